package cz.melnelin.salzella.entity;

import cz.melnelin.salzella.util.Boundary;
import cz.melnelin.salzella.validator.Validator;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link Track} represents an instrument stream inside MIDI sequence. It is composed of {@link Event Events}.
 */
public final class Track
{
    private int instrument;
    private int volume;
    private boolean mute;
    private boolean solo;
    private final List<Event> events;

    /**
     * Contructs new {@link Track}.
     * 
     * @param instrument the instrument of new {@link Track}
     * @param volume the volume of new {@link Track}
     * @param mute the mute state of new {@link Track}
     * @param solo the solo state of new {@link Track}
     * 
     * @throws IllegalArgumentException if one or both arguments {@code instrument} or {@code volume} are out of bounds
     */
    public Track(int instrument, int volume, boolean mute, boolean solo)
    {
        Validator.validateRange(instrument, Boundary.MIN_INSTRUMENT, Boundary.MAX_INSTRUMENT);
        Validator.validateRange(volume, Boundary.MIN_VOLUME, Boundary.MAX_VOLUME);
        
        this.instrument = instrument;
        this.volume = volume;
        this.mute = mute;
        this.solo = solo;
        this.events = new ArrayList<>();
    }

    /**
     * Gets the instrument of {@link Track}.
     * 
     * @return the instrument of {@link Track}
     */
    public int getInstrument()
    {
        return instrument;
    }

    /**
     * Gets the volume of {@link Track}.
     * 
     * @return the volume of {@link Track}
     */
    public int getVolume()
    {
        return volume;
    }

    /**
     * Gets the mute state of {@link Track}.
     * 
     * @return the mute state of {@link Track}
     */
    public boolean isMute()
    {
        return mute;
    }

    /**
     * Gets the solo state of {@link Track}.
     * 
     * @return the solo state of {@link Track}
     */
    public boolean isSolo()
    {
        return solo;
    }

    /**
     * Gets all the events of {@link Track}
     * 
     * @return all the events of {@link Track}
     */
    public List<Event> getEvents()
    {
        return events;
    }

    /**
     * Sets new instrument of {@link Track}.
     * 
     * @param instrument new instrument
     * 
     * @throws IllegalArgumentException if {@code instrument} is out of bounds 
     */
    public void setInstrument(int instrument)
    {
        Validator.validateRange(instrument, Boundary.MIN_INSTRUMENT, Boundary.MAX_INSTRUMENT);
        
        this.instrument = instrument;
    }

    /**
     * Sets new volume of {@link Track}.
     * 
     * @param volume new volume
     * 
     * @throws IllegalArgumentException if {@code volume} is out of bounds
     */
    public void setVolume(int volume)
    {
        Validator.validateRange(volume, Boundary.MIN_VOLUME, Boundary.MAX_VOLUME); 
        
        this.volume = volume;
    }

    /**
     * Sets new mute state of {@link Track}.
     * 
     * @param mute new mute state
     */
    public void setMute(boolean mute)
    {
        this.mute = mute;
    }

    /**
     * Sets new solo state of {@link Track}.
     * 
     * @param solo new solo state
     */
    public void setSolo(boolean solo)
    {
        this.solo = solo;
    }
    
    /**
     * Creates a copy of {@link Track}.
     * 
     * @return copy of {@link Track}
     */
    public Track copy()
    {
        Track track = new Track(instrument, volume, mute, solo);
        
        for (Event event : events)
        {
            track.events.add(event.copy());
        }
        
        return track;
    }

    @Override
    public String toString()
    {
        return "instrument: " + instrument + ", volume: " + volume + ", mute: " + mute + ", solo: " + solo + ", events: " + events.size();
    }

}
