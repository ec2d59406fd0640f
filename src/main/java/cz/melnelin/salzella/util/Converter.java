/*
 * Converts between the application's sequence model and javax.sound.midi sequences, and formats
 * pitches and tick durations as text. Export gives tracks a channel, a program change and a volume
 * controller at tick 0, note-on/note-off pairs, and a tempo meta event on the first MIDI track.
 * Import derives tempo from the total length, sorts each MIDI track's events by tick, and pairs
 * each sounding note-on with the next unused note-off of the same pitch. Ticks are rescaled to
 * Duration.QUARTER_REGULAR resolution, and any failure is rethrown as SequenceException.
 */
package cz.melnelin.salzella.util;

import cz.melnelin.salzella.entity.Event;
import cz.melnelin.salzella.entity.Track;
import cz.melnelin.salzella.exception.SequenceException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;

/**
 * Helping conversions and MIDI data parsing.
 */
public final class Converter {

	/**
	 * Instrument value that marks a drum track; such tracks are sent on DRUMS_CHANNEL with program
	 * 0, and imported channel-9 tracks get this value.
	 */
	private static final int DRUMS_IDENTIFIER = 128;
	/**
	 * Zero-based index of the General MIDI percussion channel.
	 */
	private static final int DRUMS_CHANNEL = 9;
	private static final int CHANNELS_COUNT = 16;
	private static final String[] NOTE_NAMES = { "c", "c#", "d", "d#", "e", "f",
			"f#", "g", "g#", "a", "a#", "b" };

	private Converter() {
		// prevents any call of a constructor
	}

	/**
	 * Converts pitch to string representation.
	 * 
	 * @param value - integer value between 0 and 127
	 * @return String containing note name and octave specification
	 */
	public static String toPitch(int value) {
		value = (value > Boundary.MAX_PITCH) ? Boundary.MAX_PITCH : value;
		value = (value < Boundary.MIN_PITCH) ? Boundary.MIN_PITCH : value;
		// After clamping, the note name comes from the remainder and the octave from the quotient,
		// e.g. 61 gives "c#" and 5, so "c#5".
		return NOTE_NAMES[value % 12] + value / 12;
	}
	
	/**
	 * Converts duration represented by number of ticks to string representation.<br>
	 * If not exactly representable, the duration is rounded down to sixteenths.
	 * 
	 * @param duration - number of ticks
	 * @return String containing note duration specification
	 */
	public static String toDuration(int duration) {
		if (duration < 0) return "0x16";
		// Regular sixteenths are tested first, so a duration divisible by several units is always
		// reported in regular sixteenths.
		if (duration % Duration.SIXTEENTH_REGULAR == 0) return (duration / Duration.SIXTEENTH_REGULAR) + "x16";
		if (duration % Duration.SIXTEENTH_TRIPLET == 0) return (duration / Duration.SIXTEENTH_TRIPLET) + "x16t";
		if (duration % Duration.SIXTEENTH_DOT == 0) return (duration / Duration.SIXTEENTH_DOT) + "x16d";
		// Not a multiple of any unit: integer division rounds down to whole regular sixteenths.
		return (duration / Duration.SIXTEENTH_REGULAR) + "x16";
	}
	
	/**
	 * Converts Salzella Sequence to Java Sequence.
	 * 
	 * @param sequence - Salzella object
	 * @return a Sequence for playing
	 * @see javax.sound.midi.Sequence
	 * @throws SequenceException
	 */
	public static Sequence convert(cz.melnelin.salzella.entity.Sequence sequence)
			throws SequenceException {

		try {
			List<Track> soloTracks = soloTracks(sequence);
			Sequence midiSequence = new Sequence(Sequence.PPQ, Duration.QUARTER_REGULAR);

			int counter = 0;
			for (Track track : sequence.getTracks()) {
				javax.sound.midi.Track midiTrack = midiSequence.createTrack();
				// Drum tracks share channel 9 and do not advance counter, so melodic tracks take
				// consecutive channels.
				int channel = (track.getInstrument() == DRUMS_IDENTIFIER) ? DRUMS_CHANNEL : counter;
				int instrument = (track.getInstrument() == DRUMS_IDENTIFIER) ? 0 : track
						.getInstrument();
				int volume = (track.isMute()) ? 0 : track.getVolume();
				// Solo overrides mute: when any track is solo, solo tracks play at their own
				// volume even if muted, and all others get 0.
				volume = (soloTracks.isEmpty()) ? volume : (soloTracks.contains(track)) ? track.getVolume() : 0;

				ShortMessage instrumentMessage = new ShortMessage(
						ShortMessage.PROGRAM_CHANGE, channel, instrument, 0);
				ShortMessage volumeMessage = new ShortMessage(
						ShortMessage.CONTROL_CHANGE, channel, 7, volume);
				midiTrack.add(new MidiEvent(instrumentMessage, 0));
				midiTrack.add(new MidiEvent(volumeMessage, 0));

				for (Event event : track.getEvents()) {
					ShortMessage onMessage = new ShortMessage(ShortMessage.NOTE_ON,
							channel, event.getPitch(), event.getVelocity());
					ShortMessage offMessage = new ShortMessage(ShortMessage.NOTE_OFF,
							channel, event.getPitch(), event.getVelocity());
					midiTrack.add(new MidiEvent(onMessage, event.getStart()));
					// The note-off reuses the note-on velocity.
					midiTrack.add(new MidiEvent(offMessage, event.getEnd()));
				}
				
				if (track.getInstrument() != DRUMS_IDENTIFIER) counter++;
				// Channel 9 is skipped for melodic tracks, so after the ninth one counter goes
				// from 9 to 10.
				if (counter == DRUMS_CHANNEL) counter++;
				// With channels 0-8 and 10-15 used, counter reaches 16 and any remaining tracks,
				// drums included, are dropped.
				if (counter == CHANNELS_COUNT) break;
			}

			// Track 0 exists only if at least one track was created.
			if (!sequence.getTracks().isEmpty()) {
				// Microseconds per minute divided by beats per minute; 120 gives 500000, split
				// big-endian into three bytes for the 0x51 set-tempo meta event. A tempo of 0
				// throws ArithmeticException, which ends up as SequenceException.
				int tempoInMPQ = 60000000 / sequence.getTempo();
				byte[] data = new byte[3];
				data[0] = (byte) ((tempoInMPQ >> 16) & 0xFF);
				data[1] = (byte) ((tempoInMPQ >> 8) & 0xFF);
				data[2] = (byte) (tempoInMPQ & 0xFF);

				MetaMessage tempoMessage = new MetaMessage(0x51, data, data.length);
				midiSequence.getTracks()[0].add(new MidiEvent(tempoMessage, 0));
			}
			
			return midiSequence;

		} catch (Exception exception) {
			// Only the exception's class name survives; its message and cause are not passed on.
			throw new SequenceException("SequenceException caused by "
					+ exception.getClass().getSimpleName());
		}
	}

	/**
	 * Converts Java Sequence to Salzella Sequence.
	 * 
	 * @param sequence - Java object
	 * @return a Salzella Sequence
	 * @see cz.melnelin.salzella.entity.Sequence
	 * @see javax.sound.midi.Sequence
	 * @throws SequenceException
	 */
	public static cz.melnelin.salzella.entity.Sequence convert(Sequence sequence)
			throws SequenceException {

		try {
			// Average over the whole sequence, so tempo changes collapse into one tempo; a tick
			// length of 0 throws ArithmeticException.
			long microsecondsPerTick = sequence.getMicrosecondLength() / sequence.getTickLength();
			long microsecondsPerQuarter = microsecondsPerTick * sequence.getResolution();
			// E.g. resolution 480 and 500000 microseconds per quarter give 120.
			cz.melnelin.salzella.entity.Sequence result = new cz.melnelin.salzella.entity.Sequence(
					60000000 / (int) microsecondsPerQuarter);

			// Source ticks per normalized tick; a factor of 2.0 turns tick 1000 into 500.
			double resolutionFactor = sequence.getResolution() / (double) Duration.QUARTER_REGULAR;
			for (javax.sound.midi.Track track : sequence.getTracks()) {
				Track current = new Track(0, 127, false, false);
				List<SortableEvent> sortableEvents = buildSortableEvents(track);

				for (SortableEvent sortableEvent : sortableEvents) {
					MidiEvent midiEvent = sortableEvent.getMidiEvent();
					// High nibble is the command, low nibble the channel; meta messages (status
					// 0xFF) give 0xF0 and match no branch.
					int command = midiEvent.getMessage().getStatus() & 0xF0;
					int channel = midiEvent.getMessage().getStatus() & 0x0F;

					if (command == ShortMessage.PROGRAM_CHANGE)
						current.setInstrument(midiEvent.getMessage().getMessage()[1]);
					if (command == ShortMessage.CONTROL_CHANGE
							&& midiEvent.getMessage().getMessage()[1] == 7)
						current.setVolume(midiEvent.getMessage().getMessage()[2]);

					// A note-on with velocity 0 acts as a note-off and is consumed by findNoteOff
					// instead.
					if (command == ShortMessage.NOTE_ON && midiEvent.getMessage().getMessage()[2] != 0) {
						int pitch = midiEvent.getMessage().getMessage()[1];
						int velocity = midiEvent.getMessage().getMessage()[2];
						int start = normalizeTick(midiEvent.getTick(), resolutionFactor);
						// Matching ignores channel; with no matching note-off findNoteOff throws
						// and the whole import fails.
						int end = normalizeTick(
								findNoteOff(pitch, midiEvent.getTick(), sortableEvents),
								resolutionFactor);
						current.getEvents().add(new Event(start, end, pitch, velocity));
					}

					// Runs after the program-change check, so channel-9 activity always ends as
					// the drum identifier.
					if ((command == ShortMessage.NOTE_ON || command == ShortMessage.PROGRAM_CHANGE)
							&& channel == DRUMS_CHANNEL)
						current.setInstrument(DRUMS_IDENTIFIER);
				}

				// Tracks holding only meta events are still added, as tracks without notes.
				result.getTracks().add(current);
			}

			return result;

		} catch (Exception exception) {
			throw new SequenceException("SequenceException caused by "
					+ exception.getClass().getSimpleName());
		}

	}
	
	private static List<Track> soloTracks(cz.melnelin.salzella.entity.Sequence sequence) {
		List<Track> soloTracks = new LinkedList<>();
		for (Track track : sequence.getTracks()) if (track.isSolo()) soloTracks.add(track);
		return soloTracks;
	}

	private static int normalizeTick(long tick, double resolutionFactor) {
		// The cast truncates toward zero.
		return (int) (tick / resolutionFactor);
	}

	private static long findNoteOff(int pitch, long tick, List<SortableEvent> sortableEvents) {
		for (SortableEvent sortableEvent : sortableEvents) {
			MidiEvent midiEvent = sortableEvent.getMidiEvent();
			// A note-off on the same tick as its note-on is never matched.
			if (midiEvent.getTick() <= tick) continue;

			int command = midiEvent.getMessage().getStatus() & 0xF0;
			boolean silentNoteOn = command == ShortMessage.NOTE_ON && midiEvent.getMessage().getMessage()[2] == 0;
			if (command != ShortMessage.NOTE_OFF && !silentNoteOn) continue;
			// Already used note-offs are skipped, so repeated notes of one pitch each get their
			// own end.
			if (sortableEvent.isProcessed()) continue;

			if (midiEvent.getMessage().getMessage()[1] == pitch) {
				sortableEvent.setProcessed(true);
				return midiEvent.getTick();
			}
		}

		throw new IllegalArgumentException();
	}

	private static List<SortableEvent> buildSortableEvents(javax.sound.midi.Track track) {
		List<SortableEvent> list = new ArrayList<>();
		for (int i = 0; i < track.size(); i++) list.add(new SortableEvent(track.get(i)));
		// Collections.sort is stable, so events on the same tick keep their original track order.
		Collections.sort(list);
		return list;
	}

	private static class SortableEvent implements Comparable<SortableEvent> {
		private final MidiEvent midiEvent;
		private boolean processed;

		private SortableEvent(MidiEvent midiEvent) {
			this.midiEvent = midiEvent;
			this.processed = false;
		}

		public MidiEvent getMidiEvent() {
			return midiEvent;
		}

		public boolean isProcessed() {
			return processed;
		}

		public void setProcessed(boolean processed) {
			this.processed = processed;
		}

		@Override
		public int compareTo(SortableEvent sortableEvent) {
			// Only ticks are compared; distinct events on one tick compare equal.
			if (this.midiEvent.getTick() < sortableEvent.getMidiEvent().getTick()) return -1;
			if (this.midiEvent.getTick() > sortableEvent.getMidiEvent().getTick()) return 1;
			return 0;
		}
	}

}
