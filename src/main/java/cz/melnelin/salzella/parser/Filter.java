/*
 * Immutable description of one filter step: Salzella loads source as a class that must implement
 * Plugin, turns the input track names into indices, and passes start, duration and settings
 * unchanged to Plugin.run.
 */
package cz.melnelin.salzella.parser;

import java.util.Map;

public final class Filter
{
    private final String source;
    private final String[] input;
    private final int start;
    private final int duration;
    private final Map<String, String> settings;

    public Filter(String source, String[] input, int start, int duration, Map<String, String> settings)
    {
        this.source = source;
        // The array and map references are kept as given, so later changes by the caller show
        // through.
        this.input = input;
        this.start = start;
        this.duration = duration;
        this.settings = settings;
    }

    public String getSource()
    {
        return source;
    }

    public String[] getInput()
    {
        return input;
    }

    public int getStart()
    {
        return start;
    }

    public int getDuration()
    {
        return duration;
    }

    public Map<String, String> getSettings()
    {
        return settings;
    }
}
