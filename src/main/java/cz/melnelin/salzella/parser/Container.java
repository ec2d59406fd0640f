/*
 * Immutable record of a track's name and settings; Salzella.buildSequence copies all but the name
 * into a Track, which does the range checks that are absent here.
 */
package cz.melnelin.salzella.parser;

public final class Container
{
    private final String name;
    private final int instrument;
    private final int volume;
    private final boolean mute;
    private final boolean solo;

    public Container(String name, int instrument, int volume, boolean mute, boolean solo)
    {
        // Filter inputs resolve to the first track whose name equals this one.
        this.name = name;
        this.instrument = instrument;
        this.volume = volume;
        this.mute = mute;
        this.solo = solo;
    }

    public String getName()
    {
        return name;
    }

    public int getInstrument()
    {
        return instrument;
    }

    public int getVolume()
    {
        return volume;
    }

    public boolean isMute()
    {
        return mute;
    }

    public boolean isSolo()
    {
        return solo;
    }
}
