package cz.melnelin.salzie;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cz.melnelin.salzie.model.Loader;
import cz.melnelin.salzie.view.Mediator;

import org.junit.jupiter.api.Test;

class MainTest {

    @Test
    void startShowsFirstPresetInCodeEditor() {
        Fx.startIde();

        final String[] code = new String[1];
        Fx.run(() -> code[0] = Mediator.getInstance().getEditorContent());

        assertEquals(Loader.loadPresets().get(0).getCode(), code[0]);
    }
}
