/*
 * Tests Binky, which turns a MIDI file into code, by converting the song from MidiFiles. The
 * result is judged both as text and by running it through Salzella. Each test writes its own file
 * into the temporary folder that JUnit supplies.
 */
package cz.melnelin.binky;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.melnelin.MidiFiles;
import cz.melnelin.binky.exception.ConvertException;
import cz.melnelin.salzella.Salzella;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Track;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BinkyTest {

    @TempDir
    Path folder;

    @Test
    void mainPrintsTheCodeOfTheFileNamedByItsArgument() throws Exception {
        File song = MidiFiles.song(folder.resolve("song.mid").toFile(), 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // main prints its result instead of returning it, so its output is captured in a buffer.
        // The finally block restores the real console even when main throws.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Main.main(new String[] {song.getPath()});
        } finally {
            System.setOut(console);
        }

        String code = out.toString("UTF-8");
        assertTrue(code.startsWith("tempo: 100;"), code);
        assertEquals(2, Salzella.run(code).getTracks().size());
    }

    @Test
    void headerGivesTheTempoTheBarsIn34AndTheAMinorChordOfEachBar() throws Exception {
        String code = Binky.run(MidiFiles.song(folder.resolve("song.mid").toFile(), 96));

        // Only the text before "tracks:" is compared, i.e. the header. The surface part has two
        // identical lines, one for each of the two A minor bars.
        assertEquals("tempo: 100;\n"
                + "surface: 3x4 2 0 1 0 2 1 0 1 0 3 0 1,\n3x4 2 0 1 0 2 1 0 1 0 3 0 1;\n"
                + "signature: 2 3 1x4;\n", code.substring(0, code.indexOf("tracks:")));
        // A path to a file that does not exist must make run throw ConvertException.
        assertThrows(ConvertException.class, () -> Binky.run(folder.resolve("missing.mid").toFile()));
    }

    @Test
    void aOneTrackFileGivesCodeThatRuns() throws Exception {
        Sequence song = MidiSystem.getSequence(MidiFiles.song(folder.resolve("song.mid").toFile(), 96));
        Sequence oneTrack = new Sequence(Sequence.PPQ, 96);
        Track only = oneTrack.createTrack();
        // Only tracks 0 and 1 (tempo with chords, and the melody) are merged into one track, which
        // is written as type 0. The drum track is left out. The converted code must still give two
        // Salzella tracks.
        for (int track = 0; track < 2; track++) {
            for (int i = 0; i < song.getTracks()[track].size(); i++) {
                only.add(song.getTracks()[track].get(i));
            }
        }
        File file = folder.resolve("type0.mid").toFile();
        MidiSystem.write(oneTrack, 0, file);

        assertEquals(2, Salzella.run(Binky.run(file)).getTracks().size());
    }
}
