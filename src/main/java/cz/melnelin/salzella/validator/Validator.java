package cz.melnelin.salzella.validator;

import cz.melnelin.salzella.entity.Event;
import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzella.entity.Track;

/**
 * Support class for validation of values
 */
public final class Validator {

    //utility class
    private Validator() {
    }

    /**
     * Validates if the inputted value is from the given range.
     *
     * @param value value to be checked
     * @param from  the first allowed value
     * @param to    the last allowed value
     */
    public static void validateRange(int value, int from, int to) {
        // Both bounds are inclusive, so validateRange(127, 0, 127) passes and validateRange(128,
        // 0, 127) throws.
        if (value < from || value > to) {
            throw new IllegalArgumentException(value + " is not from range <" + from + "," + to + ">");
        }
    }

    /**
     * Validates if the order in the inputted parameters is right.
     *
     * @param lowerValue  the value that is expected to be lower
     * @param higherValue the value that is expected to be higher
     */
    public static void validateOrder(int lowerValue, int higherValue) {
        // Equal values are rejected because the order must be strictly increasing:
        // validateOrder(4, 4) throws and validateOrder(3, 4) passes.
        if (lowerValue >= higherValue) {
            throw new IllegalArgumentException(lowerValue + " is not lower than " + higherValue);
        }
    }

    /**
     * Validates if the sequence was properly filled (no null tracks or events).
     *
     * @param sequence sequence that is being validated
     */
    public static void validateSequence(Sequence sequence) {
        // Only null entries are rejected. A sequence with no tracks, or a track with no events,
        // passes.
        for (Track track : sequence.getTracks()) {
            if (track == null) {
                throw new NullPointerException("Tracks can't contain null");
            }

            for (Event event : track.getEvents()) {
                if (event == null) {
                    throw new NullPointerException("Events can't contain null");
                }
            }
        }
    }

}
