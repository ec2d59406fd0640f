package cz.melnelin.salzella.entity;

import cz.melnelin.salzella.util.Boundary;
import cz.melnelin.salzella.validator.Validator;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link Sequence} is the root object of the object structure. It represents a complete musical score.
 */
public final class Sequence
{
    private int tempo;
    private final List<Track> tracks;

    /**
     * Constructs new {@link Sequence}.
     * 
     * @param tempo the tempo of {@link Sequence}
     * 
     * @throws IllegalArgumentException if {@code tempo} is out of bounds
     */
    public Sequence(int tempo)
    {
        Validator.validateRange(tempo, Boundary.MIN_TEMPO, Boundary.MAX_TEMPO);
        
        this.tempo = tempo;
        this.tracks = new ArrayList<>();
    }

    /**
     * Gets the tempo of {@link Sequence}
     * 
     * @return the tempo of {@link Sequence}
     */
    public int getTempo()
    {
        return tempo;
    }

    /**
     * Gets all the tracks of {@link Sequence}.
     * 
     * @return all the tracks of {@link Sequence}
     */
    public List<Track> getTracks()
    {
        return tracks;
    }

    /**
     * Sets new tempo of {@link Sequence}.
     * 
     * @param tempo new tempo
     * 
     * @throws IllegalArgumentException if {@code tempo} is out of bounds
     */
    public void setTempo(int tempo)
    {
        Validator.validateRange(tempo, Boundary.MIN_TEMPO, Boundary.MAX_TEMPO);
        
        this.tempo = tempo;
    }

    /**
     * Creates a copy of {@link Sequence}.
     * 
     * @return copy of {@link Sequence}
     */
    public Sequence copy()
    {
        Sequence sequence = new Sequence(tempo);
        
        for (Track track : tracks)
        {
            sequence.tracks.add(track.copy());
        }
        
        return sequence;
    }

    @Override
    public String toString()
    {
        return "tempo: " + tempo + ", tracks: " + tracks.size();
    }
}
