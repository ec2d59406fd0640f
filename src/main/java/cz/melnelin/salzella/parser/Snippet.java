package cz.melnelin.salzella.parser;

import java.util.LinkedList;
import java.util.List;

public final class Snippet
{
    private final int duration;
    private final int[] values;

    /**
     * Constructs a new {@link Snippet}.
     * 
     * @param duration the duration in ticks
     * @param values the values of the twelve pitch classes: 3 chord root, 2 other chord tone, 1 other scale tone, 0 outside the key
     */
    public Snippet(int duration, int[] values)
    {
        this.duration = duration;
        this.values = values;
    }

    public int getDuration()
    {
        return duration;
    }

    /**
     * Gets the pitch classes whose value is one of the given marks.
     * 
     * @param marks the values to look for
     * 
     * @return the pitch classes (0-11) in ascending order
     */
    public int[] relevantIndexes(int... marks)
    {
        List<Integer> list = new LinkedList<>();

        for (int i = 0; i < values.length; i++)
        {
            for (int mark : marks)
            {
                if (values[i] == mark)
                {
                    list.add(i);
                    break;
                }
            }
        }

        int[] result = new int[list.size()];

        for (int i = 0; i < result.length; i++)
        {
            result[i] = list.get(i);
        }

        return result;
    }
}
