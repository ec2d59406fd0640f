package cz.melnelin.salzella.exception;

/**
 * {@link SegmentCounter} is used to count of current running segment in Salzella script. Its value is necessary for {@link ParseException} and {@link ExecuteException} to work properly.
 */
public final class SegmentCounter
{
    /**
     * Global static state. Parser and Salzella reset and advance it, and the exceptions read it
     * when they are constructed.
     */
    private static int value = 0;

    private SegmentCounter()
    {

    }

    /**
     * Resets the value of {@link SegmentCounter}.
     */
    public static void resetCounter()
    {
        value = 0;
    }

    /**
     * Increments the value of {@link SegmentCounter}.
     */
    public static void incrementCounter()
    {
        value++;
    }

    /**
     * Gets the value of {@link SegmentCounter}.
     * 
     * @return the value of {@link SegmentCounter}
     */
    public static int getValue()
    {
        return value;
    }

}
