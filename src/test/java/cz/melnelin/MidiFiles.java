/*
 * Builds MIDI test files in memory with javax.sound.midi and writes them to disk. song lays out
 * three tracks on a grid of 96 ticks per quarter note. Every event goes through note and add,
 * which multiply its tick by one shared scale factor before adding it to its track.
 */
package cz.melnelin;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

/**
 * Writes the tests' MIDI files with javax.sound.midi.
 */
public final class MidiFiles {

    private MidiFiles() {
    }

    /**
     * Writes a type-1 song in 3/4 and A minor at 100 BPM, two bars long: track 0 holds the tempo and
     * an A minor chord a bar (piano, channel 0), track 1 the melody A C E A C E (flute, channel 1,
     * volume 90) whose notes end with note-ons of velocity 0, as in many files, track 2 a snare D on
     * every beat (drums, channel 9). Ticks are given at 96 per quarter and scaled to the resolution.
     */
    public static File song(File file, int resolution) throws InvalidMidiDataException, IOException {
        Sequence sequence = new Sequence(Sequence.PPQ, resolution);
        // This is integer division, so resolution 96 gives 1 and 480 gives 5. Any resolution below
        // 96 gives 0, which puts every event at tick 0.
        int scale = resolution / 96;

        Track chords = sequence.createTrack();
        // At 100 BPM a quarter note lasts 600000 microseconds. The next line packs this value
        // big-endian into the three data bytes of the 0x51 set-tempo meta event.
        int mpq = 60000000 / 100;
        chords.add(new MidiEvent(new MetaMessage(0x51, new byte[] {(byte) (mpq >> 16), (byte) (mpq >> 8), (byte) mpq}, 3), 0));
        for (int bar = 0; bar < 2; bar++) {
            for (int pitch : new int[] {57, 60, 64}) {
                // One bar of 3/4 is 288 ticks (3 × 96), so each chord starts at tick 0 or 288 and
                // lasts the whole bar.
                note(chords, 0, pitch, bar * 288, bar * 288 + 288, scale);
            }
        }

        Track melody = sequence.createTrack();
        add(melody, ShortMessage.PROGRAM_CHANGE, 1, 73, 0, 0);
        add(melody, ShortMessage.CONTROL_CHANGE, 1, 7, 90, 0);
        int[] pitches = {69, 72, 76, 69, 72, 76};
        for (int i = 0; i < pitches.length; i++) {
            // Six notes of 96 ticks each end at tick 576, which exactly fills the two bars.
            note(melody, 1, pitches[i], i * 96, i * 96 + 96, scale);
        }

        Track drums = sequence.createTrack();
        for (int beat = 0; beat < 6; beat++) {
            // Each snare hit lasts 48 ticks, half a beat, so it ends before the next beat starts.
            note(drums, 9, 38, beat * 96, beat * 96 + 48, scale);
        }

        MidiSystem.write(sequence, 1, file);
        return file;
    }

    private static void note(Track track, int channel, int pitch, int start, int end, int scale)
            throws InvalidMidiDataException {
        add(track, ShortMessage.NOTE_ON, channel, pitch, 100, start * scale);
        // Only channel 1 ends its notes with a note-on of velocity 0. Every other channel gets a
        // real note-off.
        add(track, channel == 1 ? ShortMessage.NOTE_ON : ShortMessage.NOTE_OFF, channel, pitch, 0, end * scale);
    }

    private static void add(Track track, int command, int channel, int data1, int data2, long tick)
            throws InvalidMidiDataException {
        track.add(new MidiEvent(new ShortMessage(command, channel, data1, data2), tick));
    }
}
