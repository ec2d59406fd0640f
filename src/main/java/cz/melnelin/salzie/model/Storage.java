package cz.melnelin.salzie.model;

import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzella.exception.SequenceException;
import cz.melnelin.salzella.util.Converter;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.MidiSystem;

/**
 * I/O manager.
 */
public final class Storage {

    /** Forbid instantiation. */
    private Storage() {
    }

    /**
     * Store sequence to file as MIDI.
     * 
     * @param sequence sequence to save.
     * @param file file to write.
     * @return true if success, false otherwise.
     */
    public static boolean store(final Sequence sequence, final File file) {
        try {
            javax.sound.midi.Sequence converted = Converter.convert(sequence);
            // Type 1 is the standard MIDI file format that holds several simultaneous tracks.
            MidiSystem.write(converted, 1, file);
            return true;
        } catch (SequenceException | IOException ex) {}
        // A conversion or write failure is reported only by this false result.
        return false;
    }

}
