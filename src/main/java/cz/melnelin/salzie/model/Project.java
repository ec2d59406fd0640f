package cz.melnelin.salzie.model;

import cz.melnelin.salzella.entity.Event;
import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzella.entity.Track;
import cz.melnelin.salzie.observers.ProjectObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Current project.
 */
public final class Project {
    
    /** Current sequence. */
    private Sequence sequence = new Sequence(120);
    
    /** Observer stack. */
    private final List<ProjectObserver> observers;
    
    /**
     * Constructs new Project.
     */
    public Project() {
        observers = new LinkedList<ProjectObserver>();        
    }
    
    /**
     * Copies sequence.
     * 
     * @return copy of sequence.
     */
    public Sequence getSequence() {
        // Getters return copies, so editing a returned object never reaches the project. Only the
        // setters below change it, and they notify observers.
        return sequence.copy();
    }
    
    /**
     * Copies track specified by index.
     * 
     * @param track track index.
     * @return copy of track.
     * @throws IndexOutOfBoundsException when track doesn't exist.
     */
    public Track getTrack(final int track) {
        return sequence.getTracks().get(track).copy();
    }

    /**
     * Copies event specified by track and index.
     * 
     * @param track track index.
     * @param event event index.
     * @return copy of event.
     * @throws IndexOutOfBoundsException when index is invalid.
     */
    public Event getEvent(final int track, final int event) {
        return sequence.getTracks().get(track).getEvents().get(event).copy();
    }

    /**
     * Copies only sequence header.
     * 
     * @return copy of sequence header.
     */
    public Sequence getSequenceHeader() {
        // The header copy carries the tempo only, with no tracks.
        return new Sequence(sequence.getTempo());
    }
    
    /**
     * Copies only track header.
     * 
     * @param track track index.
     * @return copy of track header.
     * @throws IndexOutOfBoundsException when index is invalid.
     */
    public Track getTrackHeader(final int track) {
        Track srcTrack = sequence.getTracks().get(track);
        // The track header keeps instrument, volume, mute and solo, without events.
        return new Track(srcTrack.getInstrument(),
                         srcTrack.getVolume(),
                         srcTrack.isMute(),
                         srcTrack.isSolo());
    }
    
    /**
     * Replaces sequence.
     * 
     * @param sequence new sequence.
     */
    public void setSequence(final Sequence sequence) {
        // The given sequence is stored as is, not copied. Changes the caller makes to it
        // afterwards alter the project without any notification.
        this.sequence = sequence;
        notifySequenceContent();
    }

    /**
     * Sets header property.
     * 
     * @param tempo unitless integer value.
     */
    public void setTempo(final int tempo) {
        // Header setters send only headerChanged, never contentChanged.
        sequence.setTempo(tempo);
        notifySequenceHeader();
    }

    /**
     * Sets track header property.
     * 
     * @param track track index.
     * @param instrument unitless integer value.
     * @throws IndexOutOfBoundsException when track is invalid.
     */
    public void setInstrument(final int track, final int instrument) {
        // An invalid index throws here, before anything changes or anyone is notified.
        sequence.getTracks().get(track).setInstrument(instrument);
        notifyTrackHeader(track);
    }

    /**
     * Sets track header property.
     * 
     * @param track track index.
     * @param volume unitless integer value.
     * @throws IndexOutOfBoundsException when track is invalid.
     */
    public void setVolume(final int track, final int volume) {
        sequence.getTracks().get(track).setVolume(volume);
        notifyTrackHeader(track);
    }

    /**
     * Sets track header property.
     * 
     * @param track track index.
     * @param mute mute flag.
     * @throws IndexOutOfBoundsException when track is invalid.
     */
    public void setMute(final int track, final boolean mute) {
        sequence.getTracks().get(track).setMute(mute);
        notifyTrackHeader(track);
    }

    /**
     * Sets track header property.
     * 
     * @param track track index.
     * @param solo solo flag.
     * @throws IndexOutOfBoundsException when track is invalid.
     */
    public void setSolo(final int track, final boolean solo) {
        sequence.getTracks().get(track).setSolo(solo);
        notifyTrackHeader(track);
    }
    
    /**
     * Adds observer.
     * 
     * @param observer {@link ProjectObserver}
     */
    public void addObserver(final ProjectObserver observer) {
        observers.add(observer);
        // A new observer receives a full content copy but no headerChanged call.
        observer.contentChanged(sequence.copy());
    }
    
    private void notifySequenceContent() {
        // One copy is shared by all observers, so if one observer changes it, the later observers
        // see that change.
        Sequence current = sequence.copy();
        for (ProjectObserver o : observers) {
            o.contentChanged(current);
        }
    }
    
    private void notifySequenceHeader() {
        Sequence current = getSequenceHeader();
        for (ProjectObserver o : observers) {
            o.headerChanged(current);
        }
    }
    
    private void notifyTrackHeader(final int index) {
        Track current = getTrackHeader(index);
        for (ProjectObserver o : observers) {
            o.headerChanged(index, current);
        }
    }
    
}
