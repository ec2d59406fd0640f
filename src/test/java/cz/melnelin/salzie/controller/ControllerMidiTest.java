/*
 * Drives the shared Controller singleton through its MIDI actions: turning a file into code with
 * Binky, importing a file as the project, and exporting the project. Results are read back from a
 * Recorder, whose log, code and sequence fields hold what the controller reported. Each test also
 * exercises a failure path, using a text file with a .mid name. It checks that the failure leaves
 * the previous code or project in place.
 */
package cz.melnelin.salzie.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.melnelin.MidiFiles;
import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzie.Recorder;
import cz.melnelin.salzie.view.SyntaxFactory;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.sound.midi.MidiSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ControllerMidiTest {

    @TempDir
    Path folder;

    private final Controller controller = Controller.getInstance();
    private final Recorder recorder = Recorder.registered();


    /**
     * Plain text saved under a .mid name, so any attempt to parse it as MIDI fails.
     */
    private File notMidi() throws Exception {
        return Files.writeString(folder.resolve("notes.mid"), "not a MIDI file").toFile();
    }

    private static List<String> notes(Sequence sequence, int track) {
        // Events are compared as sorted strings, so two tracks match whenever they hold the same
        // notes in any order.
        return sequence.getTracks().get(track).getEvents().stream().map(Object::toString).sorted().toList();
    }

    @Test
    void binkyPutsItsFormattedCodeInTheEditorAndItRuns() throws Exception {
        controller.binkyPressed(MidiFiles.song(folder.resolve("song.mid").toFile(), 96));

        assertEquals(List.of("Binky started...", "Binky finished. OK."), recorder.log);
        // Formatting the code again must change nothing, which shows that Binky's output arrives
        // already formatted by SyntaxFactory.
        assertEquals(SyntaxFactory.formatCode(recorder.code), recorder.code);
        assertTrue(recorder.code.contains("tempo: 100;"), recorder.code);

        controller.salzellaPressed(recorder.code);
        // Entries 0 and 1 are Binky's, so Salzella's finish message is the fourth entry.
        assertEquals("Salzella finished. OK.", recorder.log.get(3));
        assertEquals(2, recorder.sequence.getTracks().size());

        String code = recorder.code;
        controller.binkyPressed(notMidi());
        // The failed conversion brings the log to six entries. It must leave the editor code from
        // the first run unchanged.
        assertEquals("error: Binky error: Invalid MIDI sequence.", recorder.log.get(5));
        assertEquals(code, recorder.code);
    }

    @Test
    void importReplacesTheProjectUndoably() throws Exception {
        Sequence before = recorder.sequence;
        controller.importProjectRequested(MidiFiles.song(folder.resolve("song.mid").toFile(), 96));

        Sequence imported = recorder.sequence;
        assertEquals(100, imported.getTempo());
        assertEquals(3, imported.getTracks().size());
        assertEquals(73, imported.getTracks().get(1).getInstrument());
        assertEquals(90, imported.getTracks().get(1).getVolume());
        // The drum track on channel 9 comes back with instrument 128, which is outside the 0–127
        // program range.
        assertEquals(128, imported.getTracks().get(2).getInstrument());
        assertEquals(6, imported.getTracks().get(1).getEvents().size());
        // Event 1 is the second melody note, from tick 96 to 192. This shows that the velocity-0
        // note-on at tick 192 ended it.
        assertEquals(96, imported.getTracks().get(1).getEvents().get(1).getStart());
        assertEquals(192, imported.getTracks().get(1).getEvents().get(1).getEnd());

        controller.undoPressed();
        assertEquals(before.toString(), recorder.sequence.toString());
        controller.redoPressed();
        assertEquals(imported.toString(), recorder.sequence.toString());

        controller.importProjectRequested(notMidi());
        assertEquals("error: MIDI file could not be loaded.", recorder.log.get(0));
        // The failed import must keep the project loaded by the successful import.
        assertEquals(imported.toString(), recorder.sequence.toString());
    }

    @Test
    void exportWritesAType1FileThatImportsBackAndNothingForAnEmptyProject() throws Exception {
        File empty = folder.resolve("empty.mid").toFile();
        // Undoes until the project has no tracks, so the empty state is reached whatever earlier
        // tests left in the shared controller.
        while (!recorder.sequence.getTracks().isEmpty()) {
            controller.undoPressed();
        }
        // Exporting an empty project must only log a warning and must not create the file.
        controller.exportProjectRequested(empty);
        assertEquals(List.of("warning: Empty project can not be exported."), recorder.log);
        assertFalse(empty.exists());

        controller.salzellaPressed(ControllerSalzellaTest.PROGRAM);
        Sequence exported = recorder.sequence;
        File file = folder.resolve("exported.mid").toFile();
        controller.exportProjectRequested(file);

        // Type 1 is the multi-track MIDI format. Importing the file back must then give the same
        // sequence and the same notes in each track.
        assertEquals(1, MidiSystem.getMidiFileFormat(file).getType());
        controller.importProjectRequested(file);
        assertEquals(exported.toString(), recorder.sequence.toString());
        for (int i = 0; i < exported.getTracks().size(); i++) {
            assertEquals(notes(exported, i), notes(recorder.sequence, i));
        }
    }
}
