/*
 * Starts the IDE and, on the JavaFX thread, checks that the editor holds the code of the first
 * loaded preset and that the first code area is scrolled to paragraph 0.
 */
package cz.melnelin.salzie;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cz.melnelin.salzie.model.Loader;
import cz.melnelin.salzie.view.Mediator;

import javafx.stage.Stage;

import org.fxmisc.richtext.CodeArea;
import org.junit.jupiter.api.Test;

class MainTest {

    @Test
    void startShowsFirstPresetFromItsFirstLineInCodeEditor() {
        Stage stage = Fx.startIde();

        Fx.run(() -> {
            // Forces layout first, so the code area's visible paragraph index has been computed
            // before it is read.
            stage.getScene().getRoot().layout();
            assertEquals(Loader.loadPresets().get(0).getCode(), Mediator.getInstance().getEditorContent());
            assertEquals(0, Fx.all(stage.getScene().getRoot(), CodeArea.class).get(0).firstVisibleParToAllParIndex());
        });
    }
}
