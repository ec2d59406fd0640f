package cz.melnelin.salzie.observers;

/**
 * Observer of Executor model.
 */
public interface ExecutorObserver {
    
    /**
     * Called when undo or redo stack size changes.
     * 
     * @param undoSize undo stack size.
     * @param redoSize redo stack size.
     */
    void sizeChanged(final int undoSize, final int redoSize);

}
