/*
 * Drives the shared Controller as the IDE does and reads the outcome through a Recorder. It covers
 * a successful run, loading and running every preset, and errors of each kind with the segment
 * they report. Field initialisers register a new Recorder for each test instance.
 */
package cz.melnelin.salzie.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.melnelin.salzie.Recorder;
import cz.melnelin.salzie.model.Loader;
import cz.melnelin.salzie.model.Preset;
import cz.melnelin.salzie.view.SyntaxFactory;

import java.util.List;

import org.junit.jupiter.api.Test;

public class ControllerSalzellaTest {

    /**
     * One 4/4 bar at tempo 90 over C major, with a drum segment and a bass strum on a whole-note
     * grid. The public constant is also used by the playback test.
     */
    public static final String PROGRAM = "tempo: 90;\n"
            + "surface: 1x1 3 0 1 0 2 1 0 2 0 1 0 1;\n"
            + "signature: 1 4 1x4;\n"
            + "tracks: drums 128 100 false false, bass 33 80 false false;\n"
            + "---\n"
            + "source: cz.melnelin.salzella.plugin.SimpleDrums; input: drums; start: 0x1; duration: 1x1;\n"
            + "loop: 1x1; hihat: 1x8; snare: 1x4 3x4; kick: 0.3; crash: 0.2; variety: 0.1;\n"
            + "---\n"
            + "source: cz.melnelin.salzella.plugin.RhythmGuitar; input: bass; start: 0x1; duration: 1x1;\n"
            + "mode: STRUM; grid: 1x1;\n";

    private final Controller controller = Controller.getInstance();
    private final Recorder recorder = Recorder.registered();


    @Test
    void runHandsTheSequenceToProjectObservers() {
        controller.salzellaPressed(PROGRAM);

        assertEquals(List.of("Salzella started...", "Salzella finished. OK."), recorder.log);
        assertEquals(90, recorder.sequence.getTempo());
        assertEquals(2, recorder.sequence.getTracks().size());
        assertEquals(128, recorder.sequence.getTracks().get(0).getInstrument());
        assertEquals(33, recorder.sequence.getTracks().get(1).getInstrument());
        assertFalse(recorder.sequence.getTracks().get(0).getEvents().isEmpty());
        // The strum over the single bar gives root plus two chord tones, 3 events.
        assertEquals(3, recorder.sequence.getTracks().get(1).getEvents().size());
    }

    @Test
    void loadHandsEveryPresetsCodeToEditorObserversAndItRunsClean() {
        List<Preset> presets = Loader.loadPresets();
        assertTrue(presets.size() >= 3);

        // Each preset is selected, its code must reach editor observers, and that code is run. The
        // second log line must then report success, with the preset name as the failure message.
        for (int i = 0; i < presets.size(); i++) {
            controller.presetSelected(i);
            assertEquals(presets.get(i).getCode(), recorder.code);

            recorder.log.clear();
            controller.salzellaPressed(recorder.code);
            assertEquals("Salzella finished. OK.", recorder.log.get(1), presets.get(i).getName());
        }
    }

    @Test
    void errorsReachTheLogAndTheEditorWithTheirSegment() {
        // SWING is not a valid mode, so the third segment fails at execution. The log says #3
        // while the recorded index is 2.
        String badPlugin = PROGRAM.replace("mode: STRUM", "mode: SWING");
        controller.salzellaPressed(badPlugin);
        assertEquals("error: Salzella error: ExecuteException in segment #3", recorder.log.get(1));
        assertEquals(2, recorder.segment);

        // The bounds are used as substring start and end, and they must cover the text with the
        // bad mode.
        int[] bounds = SyntaxFactory.segmentBounds(recorder.segment, badPlugin);
        assertTrue(badPlugin.substring(bounds[0], bounds[1]).contains("mode: SWING"));

        recorder.log.clear();
        // Without the colon after loop, the first plug-in segment fails to parse and reports index
        // 1.
        controller.salzellaPressed(PROGRAM.replace("loop: 1x1", "loop 1x1"));
        assertEquals("error: Salzella error: ParseException in segment #2", recorder.log.get(1));
        assertEquals(1, recorder.segment);

        recorder.log.clear();
        // Tempo 0 gives a message without a segment number, and the recorded index is 0, the
        // header.
        controller.salzellaPressed(PROGRAM.replace("tempo: 90", "tempo: 0"));
        assertEquals("error: Salzella error: Invalid tempo and/or track matrix.", recorder.log.get(1));
        assertEquals(0, recorder.segment);
    }
}
