/*
 * Parse result of a whole script. Tempo and tracks seed the Sequence, where any invalid value
 * becomes a SequenceException; surface and signature go to every plugin; filters run in array
 * order, each on a copy of the previous result.
 */
package cz.melnelin.salzella.parser;

public final class Program
{
    private final int tempo;
    private final Surface surface;
    private final Signature signature;
    private final Container[] tracks;
    private final Filter[] filters;

    public Program(int tempo, Surface surface, Signature signature, Container[] tracks, Filter[] filters)
    {
        this.tempo = tempo;
        this.surface = surface;
        this.signature = signature;
        this.tracks = tracks;
        this.filters = filters;
    }

    public int getTempo()
    {
        return tempo;
    }

    public Surface getSurface()
    {
        return surface;
    }

    public Signature getSignature()
    {
        return signature;
    }

    public Container[] getTracks()
    {
        return tracks;
    }

    public Filter[] getFilters()
    {
        return filters;
    }
}
