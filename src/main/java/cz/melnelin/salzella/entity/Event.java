package cz.melnelin.salzella.entity;

import cz.melnelin.salzella.util.Boundary;
import cz.melnelin.salzella.validator.Validator;

/**
 * {@link Event} is a representation of a MIDI event.
 */
public final class Event
{
    private int start;
    private int end;
    private int pitch;
    private int velocity;
    
    /**
     * Constructs new {@link Event}.
     * 
     * @param start the start time of new {@link Event}
     * @param end the end time of new {@link Event}
     * @param pitch the pitch of new {@link Event}
     * @param velocity the velocity of new {@link Event}
     */
    public Event(int start, int end, int pitch, int velocity)
    {
        Validator.validateOrder(start, end);
        Validator.validateRange(pitch, Boundary.MIN_PITCH, Boundary.MAX_PITCH);
        Validator.validateRange(velocity, Boundary.MIN_VELOCITY, Boundary.MAX_VELOCITY);
        
        this.start = start;
        this.end = end;
        this.pitch = pitch;
        this.velocity = velocity;
    }
    
    /**
     * Gets the start time of {@link Event}.
     * 
     * @return the start time of {@link Event}
     */
    public int getStart()
    {
        return start;
    }
    
    /**
     * Gets the end time of {@link Event}.
     * 
     * @return the end time of {@link Event}
     */
    public int getEnd()
    {
        return end;
    }
    
    /**
     * Gets the pitch of {@link Event}.
     * 
     * @return the pitch of {@link Event}
     */
    public int getPitch()
    {
        return pitch;
    }
    
    /**
     * Gets the velocity of {@link Event}.
     * 
     * @return the velocity of {@link Event}
     */
    public int getVelocity()
    {
        return velocity;
    }
    
    /**
     * Sets new lifetime of {@link Event}.
     * 
     * @param start new start time
     * @param end new end time
     * 
     * @throws IllegalArgumentException if {@code start > end}
     */
    public void setDuration(int start, int end)
    {
        Validator.validateOrder(start, end);

        this.start = start;
        this.end = end;
    }
    
    /**
     * Sets new pitch of {@link Event}.
     * 
     * @param pitch new pitch 
     * 
     * @throws IllegalArgumentException if {@code pitch} is out of bounds.
     */
    public void setPitch(int pitch)
    {
        Validator.validateRange(pitch, Boundary.MIN_PITCH, Boundary.MAX_PITCH);

        this.pitch = pitch;
    }
    
    /**
     * Sets new velocity of {@link Event}.
     * 
     * @param velocity new velocity 
     * 
     * @throws IllegalArgumentException if {@code velocity} is out of bounds.
     */
    public void setVelocity(int velocity)
    {
        Validator.validateRange(velocity, Boundary.MIN_VELOCITY, Boundary.MAX_VELOCITY);

        this.velocity = velocity;
    }
    
    /**
     * Creates a copy of {@link Event}.
     * 
     * @return copy of {@link Event}.
     */
    public Event copy()
    {
        return new Event(start, end, pitch, velocity);
    }
    
    @Override
    public String toString()
    {
        return "start: " + start + ", end: " + end + ", pitch: " + pitch + ", velocity: " + velocity;
    }
}
