package cz.melnelin.salzella.exception;

/**
 * {@link ExecuteException} is a runtime exception. It will be thrown if an illegal Salzella script will be run.
 */
public final class ExecuteException extends Exception
{
    private final int segment;
    
    /**
     * Constructs a new {@link ExecuteException}.
     * 
     * @param segment the segment of Salzella script where the illegal statement occured
     */
    public ExecuteException(int segment)
    {
        // The segment is zero-based and the message adds one, so segment 1 (the first filter)
        // reads "#2".
        super("ExecuteException in segment #" + (segment + 1));
        
        this.segment = segment;
    }
    
    /**
     * Gets the segment of Salzella script where the illegal statement occured.
     * 
     * @return the segment where the illegal statement occured
     */
    public int getSegment()
    {
        return segment;
    }
    
}
