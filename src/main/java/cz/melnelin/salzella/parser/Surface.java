/*
 * Ordered snippets laid end to end; getSnippet and startTime map an absolute time to its snippet
 * and back, using running sums of snippet durations.
 */
package cz.melnelin.salzella.parser;

public final class Surface
{
    private final Snippet[] snippets;

    public Surface(Snippet[] snippets)
    {
        this.snippets = snippets;
    }

    public Snippet[] getSnippets()
    {
        return snippets;
    }

    public Snippet getSnippet(int time)
    {
        int duration = 0;

        for (Snippet snippet : snippets)
        {
            duration += snippet.getDuration();

            if (time < duration)
            {
                return snippet;
            }
        }

        // The exact end time maps to the last snippet: with durations 8 and 4, time 7 gives the
        // first, 8 and 12 the second, and 13 throws.
        if (time == duration)
        {
            return snippets[snippets.length - 1];
        }

        throw new IllegalArgumentException("Time out of bounds.");
    }

    public int startTime(Snippet query)
    {
        int time = 0;

        for (Snippet snippet : snippets)
        {
            // Identity match, as in Signature.startTime.
            if (snippet == query)
            {
                return time;
            }

            time += snippet.getDuration();
        }

        throw new IllegalArgumentException("No such segment.");
    }
}
