/*
 * Tests Converter in both directions between Salzella sequences and javax.sound.midi sequences. It
 * checks channel and program assignment, tempo and tick scaling on import, and how mute and solo
 * flags turn into each track's first control-change value. Each test reads the converted MIDI
 * tracks through first, which finds the earliest short message of a given command.
 */
package cz.melnelin.salzella.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cz.melnelin.MidiFiles;
import cz.melnelin.salzella.entity.Event;
import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzella.entity.Track;

import java.nio.file.Path;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.ShortMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConverterTest {

    @TempDir
    Path folder;

    /** Returns the channel and the value of the first message of the given command in a MIDI track. */
    private static int[] first(javax.sound.midi.Track track, int command) {
        // Scans the events in track order. For a control change it returns the controller value
        // (data2); for other commands it returns data1, such as the program number or note key. It
        // returns null when no message matches, so a caller that indexes the result then throws.
        for (int i = 0; i < track.size(); i++) {
            MidiEvent event = track.get(i);
            if (event.getMessage() instanceof ShortMessage && ((ShortMessage) event.getMessage()).getCommand() == command) {
                ShortMessage message = (ShortMessage) event.getMessage();
                return new int[] {message.getChannel(), command == ShortMessage.CONTROL_CHANGE ? message.getData2() : message.getData1()};
            }
        }
        return null;
    }

    @Test
    void drumsTravelOnChannelNineAndComeBackAsInstrument128() throws Exception {
        // Instrument 128 marks a drum track: its notes are expected on channel 9, the General MIDI
        // percussion channel. The other track plays on channel 0 with a program change to 40.
        Sequence sequence = new Sequence(120);
        sequence.getTracks().add(new Track(128, 100, false, false));
        sequence.getTracks().add(new Track(40, 100, false, false));
        for (Track track : sequence.getTracks()) {
            track.getEvents().add(new Event(0, 96, 42, 100));
        }

        javax.sound.midi.Track[] tracks = Converter.convert(sequence).getTracks();
        assertEquals(9, first(tracks[0], ShortMessage.NOTE_ON)[0]);
        assertEquals(0, first(tracks[1], ShortMessage.NOTE_ON)[0]);
        assertEquals(40, first(tracks[1], ShortMessage.PROGRAM_CHANGE)[1]);

        // Round trip: channel 9 must convert back to instrument 128, and other tracks keep their
        // program number.
        Sequence back = Converter.convert(Converter.convert(sequence));
        assertEquals(128, back.getTracks().get(0).getInstrument());
        assertEquals(40, back.getTracks().get(1).getInstrument());
    }

    @Test
    void aResolutionOtherThan96IsScaledTo96TicksAQuarter() throws Exception {
        // The file is written at 480 ticks a quarter. After import, positions must be in 96 ticks
        // a quarter, so the second note of track 1 runs 96..192, one quarter.
        Sequence sequence = Converter.convert(MidiSystem.getSequence(MidiFiles.song(folder.resolve("480.mid").toFile(), 480)));

        assertEquals(100, sequence.getTempo());
        Event second = sequence.getTracks().get(1).getEvents().get(1);
        assertEquals("start: 96, end: 192, pitch: 72, velocity: 100", second.toString());
    }

    @Test
    void muteSilencesATrackAndSoloSilencesTheOthers() throws Exception {
        // Track arguments are instrument, volume, mute and solo. The first control change of each
        // converted track carries its effective volume.
        Sequence sequence = new Sequence(120);
        sequence.getTracks().add(new Track(0, 100, true, false));
        sequence.getTracks().add(new Track(0, 90, false, false));
        sequence.getTracks().add(new Track(0, 80, false, false));

        javax.sound.midi.Track[] muted = Converter.convert(sequence).getTracks();
        // The muted track sends 0 and the others their own volume.
        assertEquals(0, first(muted[0], ShortMessage.CONTROL_CHANGE)[1]);
        assertEquals(90, first(muted[1], ShortMessage.CONTROL_CHANGE)[1]);

        // With tracks 0 and 1 soloed, track 0 sends 100 even though it is still muted, and the
        // track that is not soloed sends 0.
        sequence.getTracks().get(0).setSolo(true);
        sequence.getTracks().get(1).setSolo(true);
        javax.sound.midi.Track[] solo = Converter.convert(sequence).getTracks();
        assertEquals(100, first(solo[0], ShortMessage.CONTROL_CHANGE)[1]);
        assertEquals(90, first(solo[1], ShortMessage.CONTROL_CHANGE)[1]);
        assertEquals(0, first(solo[2], ShortMessage.CONTROL_CHANGE)[1]);
    }
}
