package cz.melnelin.salzella.exception;

/**
 * {@link ParseException} is a parsing-time exception. It will be thrown if a Salzella script with bad syntax will be parsed.
 */
public final class ParseException extends Exception
{
    private final int segment;
    
    /**
     * Constructs a new {@link ParseException}.
     * 
     * @param segment the segment of Salzella script where the syntax error occured
     */
    public ParseException(int segment)
    {
        // The segment is zero-based and the message adds one, so the program header (segment 0)
        // reads "#1".
        super("ParseException in segment #" + (segment + 1));
        
        this.segment = segment;
    }
    
    /**
     * Gets the segment of Salzella script in which the syntax error occured.
     * 
     * @return the segment in which the syntax error occured
     */
    public int getSegment()
    {
        return segment;
    }
    
}
