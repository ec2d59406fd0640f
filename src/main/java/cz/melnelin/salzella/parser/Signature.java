/*
 * Ordered segments laid end to end; getSegment and startTime convert between an absolute time and
 * its segment using running totals of totalDuration.
 */
package cz.melnelin.salzella.parser;

public final class Signature
{
    private final Segment[] segments;

    public Signature(Segment[] segments)
    {
        this.segments = segments;
    }

    public Segment[] getSegments()
    {
        return segments;
    }

    /**
     * With totals 24 and 16, time 23 gives the first segment, 24 and 40 the second, and 41 throws;
     * an empty array fails for every time.
     */
    public Segment getSegment(int time)
    {
        int duration = 0;

        for (Segment segment : segments)
        {
            duration += segment.totalDuration();

            if (time < duration)
            {
                return segment;
            }
        }

        if (time == duration)
        {
            return segments[segments.length - 1];
        }

        throw new IllegalArgumentException("Time out of bounds.");
    }

    public int startTime(Segment query)
    {
        int time = 0;

        for (Segment segment : segments)
        {
            // Matches by identity, so an equal but distinct Segment is not found.
            if (segment == query)
            {
                return time;
            }

            time += segment.totalDuration();
        }

        throw new IllegalArgumentException("No such segment.");
    }
}
