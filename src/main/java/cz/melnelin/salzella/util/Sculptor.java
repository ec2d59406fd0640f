package cz.melnelin.salzella.util;

import cz.melnelin.salzella.entity.Event;
import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzella.entity.Track;

import java.util.LinkedList;
import java.util.List;

/**
 * Sequence and track editing.
 */
public final class Sculptor {

	private Sculptor() {
		// prevents any call of a constructor
	}

	/**
	 * Clears selected tracks between given ticks.<br>
	 * Does not modify provided Sequence.
	 * 
	 * @param sequence - Salzella Sequence object
	 * @param trackNumbers - track index number(s)
	 * @param fromTick - beginning tick of selected area
	 * @param toTick - ending tick of selected area
	 * @return cleared Salzella Sequence
	 */
	public static Sequence clear(Sequence sequence, int[] trackNumbers,
			int fromTick, int toTick) {

		// All edits go to this copy.
		Sequence result = sequence.copy();

		for (int t = 0; t < trackNumbers.length; t++) {
			// Track numbers are list indexes, and one out of range throws.
			Track track = result.getTracks().get(trackNumbers[t]);
			List<Event> cleanList = new LinkedList<>();

			for (Event event : track.getEvents()) {
				// This check comes first, so an event exactly filling the range, e.g. 10..20 with
				// range 10..20, is removed.
				if (event.getStart() >= fromTick && event.getEnd() <= toTick)
					continue; // removed
				if (event.getEnd() <= fromTick || event.getStart() >= toTick)
					cleanList.add(event); // untouched
				else if (event.getStart() < fromTick && event.getEnd() > toTick) {
					cleanList.add(new Event(event.getStart(), fromTick, event.getPitch(), event
							.getVelocity())); // cut-1
					cleanList.add(new Event(toTick, event.getEnd(), event.getPitch(), event
							.getVelocity())); // cut-2
				} else { // cut
					// The event overlaps one bound, so only the outside part is kept. With range
					// 10..20, 5..15 becomes 5..10 and 15..25 becomes 20..25.
					int start = (event.getStart() >= fromTick) ? toTick : event.getStart();
					int end = (event.getEnd() <= toTick) ? fromTick : event.getEnd();
					event.setDuration(start, end);
					cleanList.add(event); // cut
				}
			}

			// The list is rebuilt instead of removing during iteration, and event order is kept.
			track.getEvents().clear();
			for (Event event : cleanList) track.getEvents().add(event);
		}

		return result;
	}

	/**
	 * Makes a hard cut of Salzella Track between given ticks.<br>
	 * Does not modify provided Track.
	 * 
	 * @param track - Salzella Track object
	 * @param fromTick - beginning tick of selected area
	 * @param toTick - ending tick of selected area
	 * @return cut Salzella Track
	 */
	public static Track cut(Track track, int fromTick, int toTick) {
		Track result = track.copy();
		List<Event> cutList = new LinkedList<>();

		for (Event event : result.getEvents()) {
			// Events only touching a bound are dropped. Overlapping ones are trimmed, e.g. 5..15
			// with range 10..20 becomes 10..15. Ticks are not shifted to start at zero.
			if (event.getEnd() <= fromTick || event.getStart() >= toTick)
				continue; // dropped
			else if (event.getStart() >= fromTick && event.getEnd() <= toTick)
				cutList.add(event); // untouched
			else { // cut
				int start = (event.getStart() <= fromTick) ? fromTick : event.getStart();
				int end = (event.getEnd() >= toTick) ? toTick : event.getEnd();
				event.setDuration(start, end);
				cutList.add(event); // cut
			}
		}

		result.getEvents().clear();
		for (Event event : cutList) result.getEvents().add(event);

		return result;
	}

}
