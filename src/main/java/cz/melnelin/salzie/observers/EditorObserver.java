package cz.melnelin.salzie.observers;

import cz.melnelin.salzie.model.Preset;

/**
 * Observer of Editor model.
 */
public interface EditorObserver {

    /**
     * Called when source code changes.
     * 
     * @param newCode new source code.
     */
    void codeChanged(final String newCode);
    
    /**
     * Called when the observer is added.
     * 
     * @param presets array of presets.
     */
    void presetsLoaded(final Preset[] presets);

    /**
     * Called when an invalid segment is reported.
     * 
     * @param segment invalid element index.
     */
    void invalidSegment(final int segment);

}
