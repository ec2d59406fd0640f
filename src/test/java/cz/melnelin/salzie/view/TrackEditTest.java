/*
 * Drives the running IDE through its JavaFX views to check that tempo, instrument, volume, mute
 * and solo edits reach the recorded sequence and show up again in the views, and that undo and
 * redo replay them. Before each test the controller runs a fixed program on the shared stage, and
 * the assertions read the tracks and tempo that the program produced. Helpers find controls by
 * type and by child index in the scene graph. Each interaction and assertion runs inside Fx.run.
 */
package cz.melnelin.salzie.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.melnelin.salzella.entity.Track;
import cz.melnelin.salzie.Fx;
import cz.melnelin.salzie.Recorder;
import cz.melnelin.salzie.controller.Controller;
import cz.melnelin.salzie.controller.ControllerSalzellaTest;

import javafx.event.ActionEvent;
import javafx.scene.Parent;
import javafx.scene.input.MouseEvent;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Tempo, instrument, volume, mute, solo, undo and redo through the views of the running IDE.
 */
class TrackEditTest {

    /**
     * Static because JUnit makes a new instance for each test method, so the IDE is started once
     * and then reused.
     */
    private static Stage stage;
    /**
     * Each test instance registers its own Recorder, and the assertions read its sequence.
     */
    private final Recorder recorder = Recorder.registered();

    @BeforeEach
    void runProgram() {
        if (stage == null) {
            stage = Fx.startIde();
        }
        // Runs on every test, the first included, so the sequence each test checks comes from this
        // run of the program.
        Fx.run(() -> Controller.getInstance().salzellaPressed(ControllerSalzellaTest.PROGRAM));
    }

    private Parent root() {
        return stage.getScene().getRoot();
    }

    private TempoControl tempoControl() {
        // Takes the first TempoControl found under the root.
        return Fx.all(root(), TempoControl.class).get(0);
    }

    /** The track's row: instrument button, M, S and volume control. */
    private TrackView trackView(int track) {
        // The index follows scene order and matches the index that track(int) uses in the
        // sequence's track list.
        return Fx.all(root(), TrackView.class).get(track);
    }

    private static String text(Parent node) {
        // Reads the label of the first Text node under the given node.
        return Fx.all(node, Text.class).get(0).getText();
    }

    private Track track(int track) {
        return recorder.sequence.getTracks().get(track);
    }

    private void typeTempo(String text) {
        tempoControl().setText(text);
        // Setting the text only fills the field, so firing the ActionEvent makes the control act
        // on the new value.
        tempoControl().fireEvent(new ActionEvent());
    }

    @Test
    void tempoIsSetFromTheFieldClampedAndRestoredForText() {
        Fx.run(() -> {
            typeTempo("150");
            assertEquals(150, recorder.sequence.getTempo());
            assertEquals("150", tempoControl().getText());

            // 0 is raised to 1 and 1200 is lowered to 999, so the tempo stays between 1 and 999.
            typeTempo("0");
            assertEquals(1, recorder.sequence.getTempo());
            typeTempo("1200");
            assertEquals(999, recorder.sequence.getTempo());

            // Text that is not a number leaves the tempo at 999 and puts "999" back in the field.
            typeTempo("fast");
            assertEquals(999, recorder.sequence.getTempo());
            assertEquals("999", tempoControl().getText());
        });
    }

    @Test
    void instrumentWindowListsAllMarksTheCurrentOneAndSetsTheClickedOne() {
        Fx.run(() -> {
            Fx.mouse(trackView(1).getChildren().get(0), MouseEvent.MOUSE_CLICKED, 5, 5);
            Stage window = Fx.window(Constants.INSTRUMENT_WINDOW_TITLE);
            assertTrue(window.isShowing());

            InstrumentList list = (InstrumentList) window.getScene().getRoot();
            // There are 129 entries, for instruments 0 to 128, and entry 128 is labelled Drums.
            assertEquals(129, list.getChildren().size());
            assertEquals("128 - Drums", text((Parent) list.getChildren().get(128)));
            // Entry 33 is marked because it is track 1's instrument in the program.
            assertTrue(list.getChildren().get(33).getStyle().contains("#FFE19D"));

            // Both a press and a release are sent, the way a real click would send them.
            Fx.mouse(list.getChildren().get(73), MouseEvent.MOUSE_PRESSED, 5, 5);
            Fx.mouse(list.getChildren().get(73), MouseEvent.MOUSE_RELEASED, 5, 5);
            assertEquals(73, track(1).getInstrument());
            assertFalse(window.isShowing());
            assertEquals("Flute", text((Parent) trackView(1).getChildren().get(0)));
        });
    }

    @Test
    void aPressOnTheVolumeControlSetsTwiceItsPositionAndDrawsIt() {
        Fx.run(() -> {
            VolumeControl volume = (VolumeControl) trackView(0).getChildren().get(3);
            // Pressing at x = 30 sets the volume to 60 (twice 30) and draws a fill 30 wide. At x =
            // 70 the double, 140, is capped at 127, the MIDI maximum.
            Fx.mouse(volume, MouseEvent.MOUSE_PRESSED, 30, 4);
            assertEquals(60, track(0).getVolume());
            assertEquals(30, ((Rectangle) volume.getChildren().get(1)).getWidth());

            Fx.mouse(volume, MouseEvent.MOUSE_PRESSED, 70, 4);
            assertEquals(127, track(0).getVolume());
        });
    }

    @Test
    void muteAndSoloToggleAndShowTheirState() {
        Fx.run(() -> {
            ToggleButton mute = (ToggleButton) trackView(0).getChildren().get(1);
            ToggleButton solo = (ToggleButton) trackView(1).getChildren().get(2);

            // #BBBBBB marks a button as on and #E6E6E6 marks it as off.
            Fx.mouse(mute, MouseEvent.MOUSE_CLICKED, 5, 5);
            Fx.mouse(solo, MouseEvent.MOUSE_CLICKED, 5, 5);
            assertTrue(track(0).isMute());
            assertTrue(track(1).isSolo());
            assertTrue(((ToggleButton) trackView(0).getChildren().get(1)).getStyle().contains("#BBBBBB"));

            Fx.mouse(trackView(0).getChildren().get(1), MouseEvent.MOUSE_CLICKED, 5, 5);
            assertFalse(track(0).isMute());
            assertTrue(trackView(0).getChildren().get(1).getStyle().contains("#E6E6E6"));
        });
    }

    @Test
    void undoAndRedoStepThroughEveryKindOfChange() {
        Fx.run(() -> {
            // Three edits are made: tempo 140, track 0 volume 40 (x = 20 doubled), and mute on
            // track 1. Undo reverses them newest first, back to the program's starting values of
            // volume 100 and tempo 90.
            typeTempo("140");
            Fx.mouse(trackView(0).getChildren().get(3), MouseEvent.MOUSE_PRESSED, 20, 4);
            Fx.mouse(trackView(1).getChildren().get(1), MouseEvent.MOUSE_CLICKED, 5, 5);

            Fx.menuItem(stage, "Undo").fire();
            assertFalse(track(1).isMute());
            assertTrue(trackView(1).getChildren().get(1).getStyle().contains("#E6E6E6"));
            Fx.menuItem(stage, "Undo").fire();
            assertEquals(100, track(0).getVolume());
            Fx.menuItem(stage, "Undo").fire();
            assertEquals(90, recorder.sequence.getTempo());
            assertEquals("90", tempoControl().getText());

            Fx.menuItem(stage, "Redo").fire();
            assertEquals("140", tempoControl().getText());
            Fx.menuItem(stage, "Redo").fire();
            assertEquals(40, track(0).getVolume());

            // Making a new edit after two redos clears what was left to redo, so the redo at the
            // next step does not bring back the mute on track 1.
            Fx.mouse(trackView(0).getChildren().get(2), MouseEvent.MOUSE_CLICKED, 5, 5);
            Fx.menuItem(stage, "Redo").fire();
            assertFalse(track(1).isMute());
            assertTrue(track(0).isSolo());
        });
    }
}
