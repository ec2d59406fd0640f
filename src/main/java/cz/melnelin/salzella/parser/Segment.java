/*
 * One time-signature span lasting duration × top × bottom time units, which can label any time by
 * its place in the bar pattern.
 */
package cz.melnelin.salzella.parser;

import cz.melnelin.salzella.util.Beat;

public final class Segment
{
    private final int duration;
    private final int top;
    private final int bottom;

    public Segment(int duration, int top, int bottom)
    {
        this.duration = duration;
        this.top = top;
        this.bottom = bottom;
    }

    public int getDuration()
    {
        return duration;
    }

    public int getTop()
    {
        return top;
    }

    public int getBottom()
    {
        return bottom;
    }

    public int totalDuration()
    {
        // For example, duration 2, top 3 and bottom 4 give 24.
        return duration * top * bottom;
    }

    /**
     * Time is used as given, not offset by the segment start; with top 3 and bottom 4, time 12 is
     * DOWN_BEAT, 4 ON_BEAT, 2 OFF_BEAT and 1 WEIRD_BEAT. An odd bottom never yields OFF_BEAT.
     */
    public Beat classifyBeat(int time)
    {
        if (time % (top * bottom) == 0)
        {
            return Beat.DOWN_BEAT;
        }
        else if (time % bottom == 0)
        {
            return Beat.ON_BEAT;
        }
        else if (bottom % 2 == 0 && time % bottom == bottom / 2)
        {
            return Beat.OFF_BEAT;
        }
        else
        {
            return Beat.WEIRD_BEAT;
        }
    }
}
