package cz.melnelin.salzie.observers;

import cz.melnelin.salzella.entity.Event;
import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzella.entity.Track;

/**
 * Observer of Project model.
 */
public interface ProjectObserver {

    /**
     * Called when sequence changes.
     * 
     * @param newSequence {@link Sequence}
     */
    void contentChanged(final Sequence newSequence);
    
    /**
     * Called when track changes.
     * 
     * @param trackIndex track index.
     * @param newTrack {@link Track}
     */
    void contentChanged(final int trackIndex, final Track newTrack);
    
    /**
     * Called when event changes.
     * 
     * @param trackIndex track index.
     * @param eventIndex event index.
     * @param newEvent {@link Event}
     */
    void contentChanged(final int trackIndex, final int eventIndex, final Event newEvent);

    /**
     * Called when sequence header changes.
     * 
     * @param newSequence {@link Sequence} header.
     */
    void headerChanged(final Sequence newSequence);
    
    /**
     * Called when track header changes.
     * 
     * @param trackIndex track index.
     * @param newTrack {@link Track} header.
     */
    void headerChanged(final int trackIndex, final Track newTrack);

}
