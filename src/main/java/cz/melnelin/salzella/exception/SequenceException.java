package cz.melnelin.salzella.exception;

/**
 * {@link SequenceException} is thrown when the parameters of resulting sequence are not valid.
 */
public final class SequenceException extends Exception
{

    /**
     * Constructs new {@link SequenceException} with specified detail message.
     * 
     * @param message the detail message of {@link SequenceException}
     */
    public SequenceException(String message)
    {
        // Carries only a message and no segment index, unlike ParseException and ExecuteException.
        super(message);
    }
    
}
