/*
 * Exercises the editor, code completion, developer console, editor hiding, About window and
 * message bar in one IDE window started once for the class. Each test body runs on the JavaFX
 * thread through Fx.run, so its assertion failures reach JUnit. Views are found by type in
 * scene-graph order, taking the first match, and all tests share the stage and the Controller.
 * Code or visibility left by one test is therefore still there for the next.
 */
package cz.melnelin.salzie.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.melnelin.salzie.Fx;
import cz.melnelin.salzie.controller.Controller;

import java.io.File;

import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ListView;
import javafx.scene.control.TextArea;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import org.fxmisc.richtext.CodeArea;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Code editor, completion, developer console, show/hide editor, About and messages in the running IDE.
 */
class EditorViewsTest {

    /**
     * A header with no spaces or line breaks, so highlighting can be checked at fixed offsets and
     * Format has something to reflow.
     */
    private static final String RAW = "tempo:120;surface:1x1 3 0 1 0 2 1 0 2 0 1 0 1;signature:1 4 1x4;"
            + "tracks:drums 128 100 false false";

    private static Stage stage;

    @BeforeAll
    static void startIde() {
        stage = Fx.startIde();
    }

    private static Parent root() {
        return stage.getScene().getRoot();
    }

    private static <T> T find(Class<T> type) {
        // First match in scene-graph order. If there is none, get(0) throws.
        return Fx.all(root(), type).get(0);
    }

    private static CodeArea editorArea() {
        // Searches only inside CodeEditor, because the completion view holds another CodeArea that
        // a search from the root could find first.
        return Fx.all(find(CodeEditor.class), CodeArea.class).get(0);
    }

    private static BottomView bottomView() {
        return find(BottomView.class);
    }

    @Test
    void editorHighlightsFormatsAndUndoesThroughItsBar() {
        Fx.run(() -> {
            Controller.getInstance().codeChanged(RAW);
            assertEquals(RAW, Mediator.getInstance().getEditorContent());
            // In "tempo:120", offset 2 is inside the key and offset 7 is the "2" of the value.
            assertTrue(editorArea().getStyleOfChar(2).contains("key"));
            assertTrue(editorArea().getStyleOfChar(7).contains("value"));
            // Keeps the code change and the format as separate undo steps, so one undo returns
            // exactly to RAW.
            editorArea().getUndoManager().preventMerge();

            Fx.menuItem(stage, "Format").fire();
            String formatted = SyntaxFactory.formatCode(RAW);
            assertEquals(formatted, Mediator.getInstance().getEditorContent());
            assertTrue(formatted.contains("\n   surface: 1x1"), formatted);

            EditorBar bar = find(EditorBar.class);
            // The bar's first button must undo the format and the second must redo it.
            Fx.mouse(Fx.all(bar, EditorButton.class).get(0), MouseEvent.MOUSE_CLICKED, 1, 1);
            assertEquals(RAW, Mediator.getInstance().getEditorContent());
            Fx.mouse(Fx.all(bar, EditorButton.class).get(1), MouseEvent.MOUSE_CLICKED, 1, 1);
            assertEquals(formatted, Mediator.getInstance().getEditorContent());
        });
    }

    @Test
    void completionListsThePluginsAndInsertsTheSelectedTemplateAtTheCaret() {
        Fx.run(() -> {
            // Ends with a segment separator and puts the caret at the end, so the template goes
            // into a new, empty segment.
            Controller.getInstance().codeChanged(RAW + ";\n---\n");
            editorArea().moveTo(editorArea().getLength());
            Fx.menuItem(stage, "Code completion").fire();
            CompletionView completion = find(CompletionView.class);
            assertTrue(completion.isVisible());

            @SuppressWarnings("unchecked")
            ListView<String> list = find(ListView.class);
            // Three plug-ins are expected. Selecting one must show its name and a template preview
            // that starts with its source line.
            assertEquals(3, list.getItems().size());
            list.getSelectionModel().select("cz.melnelin.salzella.plugin.RhythmGuitar");
            assertEquals("Rhythm Guitar", Fx.all(find(DescriptionView.class), Text.class).get(0).getText());
            assertTrue(Fx.all(completion, CodeArea.class).get(0).getText().startsWith("   source: cz.melnelin.salzella.plugin.RhythmGuitar;"));

            // ENTER in the list must insert the selected template at the caret. The template's
            // last line and an indented separator must end the code.
            list.fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER, false, false, false, false));
            String code = Mediator.getInstance().getEditorContent();
            assertTrue(code.startsWith(RAW + ";\n---\n   source: cz.melnelin.salzella.plugin.RhythmGuitar;"), code);
            assertTrue(code.endsWith("grid: 1x8;\n           ---"), code);

            Mediator.getInstance().hideCompletionView();
            assertFalse(completion.isVisible());
        });
    }

    @Test
    void developerConsoleShowsEveryLogLineAndItsButtonsWork() {
        Fx.run(() -> {
            Fx.menuItem(stage, "Developer console").fire();
            DeveloperConsole console = find(DeveloperConsole.class);
            assertTrue(console.isVisible());

            // A header with only a tempo fails to parse in segment #1. The console must show both
            // the start line and the error.
            Controller.getInstance().salzellaPressed("tempo: 1;");
            TextArea text = Fx.all(console, TextArea.class).get(0);
            assertTrue(text.getText().contains("Salzella started..."), text.getText());
            assertTrue(text.getText().contains("Salzella error: ParseException in segment #1"), text.getText());

            // Buttons are taken by position: the third and fourth together must add a
            // garbage-collection and memory report, and the fifth must empty the text.
            Fx.all(console, Button.class).get(2).fire();
            Fx.all(console, Button.class).get(3).fire();
            assertTrue(text.getText().contains("Garbage collection requested.\n Used memory: "), text.getText());
            Fx.all(console, Button.class).get(4).fire();
            assertEquals("", text.getText());

            // The same menu item hides the console again.
            Fx.menuItem(stage, "Developer console").fire();
            assertFalse(console.isVisible());
        });
    }

    @Test
    void linkHidesAndRestoresTheEditorAndCompletionStaysClosedWhileHidden() {
        Fx.run(() -> {
            LinkButton link = find(LinkButton.class);
            // Pressing the link must leave the bottom view with one child. While the editor is
            // hidden, a completion request must not show the completion view.
            Fx.mouse(link, MouseEvent.MOUSE_PRESSED, 1, 1);
            assertEquals(1, bottomView().getChildren().size());

            Fx.menuItem(stage, "Code completion").fire();
            assertFalse(find(CompletionView.class).isVisible());

            // A second press must restore three children, with the code editor last.
            Fx.mouse(link, MouseEvent.MOUSE_PRESSED, 1, 1);
            assertEquals(3, bottomView().getChildren().size());
            assertTrue(bottomView().getChildren().get(2) instanceof CodeEditor);
        });
    }

    @Test
    void aboutOpensItsWindow() {
        Fx.run(() -> {
            Fx.menuItem(stage, "About").fire();
            // The About window is found by title among open windows and hidden at the end, so it
            // does not stay open for the other tests.
            Stage about = Fx.window(Constants.ABOUT_WINDOW_TITLE);
            assertTrue(about.isShowing());
            assertTrue(Fx.all(about.getScene().getRoot(), Text.class).get(0).getText().startsWith("Salzella IDE 1.0"));
            about.hide();
        });
    }

    @Test
    void messagesStackNewestFirstWithTheirTimeAndCloseByTheirImage() {
        Fx.run(() -> {
            MessageBar bar = find(MessageBar.class);
            int before = bar.getChildren().size();
            // A missing import file and the export of an empty project must each add a message.
            Controller.getInstance().importProjectRequested(new File("missing.mid"));
            Controller.getInstance().exportProjectRequested(new File("empty.mid"));

            assertEquals(before + 2, bar.getChildren().size());
            String newest = Fx.all((Parent) bar.getChildren().get(0), Text.class).get(0).getText();
            // The newest message is first and starts with an HH:MM:SS time.
            assertTrue(newest.matches("\\d\\d:\\d\\d:\\d\\d Empty project can not be exported\\."), newest);

            ImageView close = Fx.all((Parent) bar.getChildren().get(0), ImageView.class).get(0);
            // The image must contain the point (8, 8), so the click fired below lands inside it.
            assertTrue(close.contains(8, 8), "a click on the close image reaches it");
            Fx.mouse(close, MouseEvent.MOUSE_CLICKED, 8, 8);
            // Closing removes only that message, leaving the import failure first.
            assertEquals(before + 1, bar.getChildren().size());
            assertTrue(Fx.all((Parent) bar.getChildren().get(0), Text.class).get(0).getText().endsWith("MIDI file could not be loaded."));
        });
    }
}
