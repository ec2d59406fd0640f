/*
 * Plays model sequences through the default Java Sound synthesizer and sequencer, which the
 * constructor opens and wires together once. If a device is unavailable, both fields are left
 * null; play then returns false, and stop and close do nothing. Each play call converts the
 * Sequence to MIDI; stop pauses the sequencer, and close stops it and releases both devices, so it
 * belongs after the last use.
 */
package cz.melnelin.salzie.model;

import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzella.exception.SequenceException;
import cz.melnelin.salzella.util.Converter;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Transmitter;

/**
 * Sequence player.
 */
public final class Player {

    /** Synthesizer. */
    private Synthesizer synthesizer;

    /** Sequencer. */
    private Sequencer sequencer;

    /**
     * Constructs new Player.
     */
    public Player() {
        try {
            synthesizer = MidiSystem.getSynthesizer();
            sequencer = MidiSystem.getSequencer();
            synthesizer.open();
            sequencer.open();
            synthesizer.loadAllInstruments(synthesizer.getDefaultSoundbank());
            // The default sequencer may already feed another receiver, so its existing
            // transmitters are closed before a new one is routed to this synthesizer's receiver.
            for (Transmitter tr : sequencer.getTransmitters()) {
                tr.close();
            }
            sequencer.getTransmitter().setReceiver(synthesizer.getReceiver());
        } catch (MidiUnavailableException ex) {
            // Whichever device was obtained before the failure is closed, then both references are
            // cleared so later calls treat the player as unusable.
            if (sequencer != null) {
                sequencer.close();
            }
            if (synthesizer != null) {
                synthesizer.close();
            }
            synthesizer = null;
            sequencer = null;
            System.out.println("MidiUnavailableException: " + ex.getMessage());
        }
    }

    /**
     * Plays sequence.
     * 
     * @param sequence {@link Sequence}
     * @return true if success, false otherwise.
     */
    public boolean play(final Sequence sequence) {
        if (sequencer == null || synthesizer == null) {
            return false;
        }
        try {
            // Conversion errors and invalid MIDI data are reported as a false return rather than
            // thrown.
            sequencer.setSequence(Converter.convert(sequence));
            sequencer.start();
            return true;
        } catch (SequenceException | InvalidMidiDataException ex) {
            return false;
        }
    }

    /**
     * Stops playing.
     */
    public void stop() {
        if (sequencer != null) {
            sequencer.stop();
        }
    }

    /**
     * Closes player.
     */
    public void close() {
        if (sequencer != null) {
            sequencer.stop();
            sequencer.close();
        }
        if (synthesizer != null) {
            synthesizer.close();
        }
    }

}
