package cz.melnelin.binky.exception;

/**
 * {@link ConvertException} is thrown when an error occured during conversion to MIDI format.
 */
public final class ConvertException extends Exception
{
    /**
     * Constructs new {@link ConvertException} with specified detail message.
     * 
     * @param message the detail message of {@link ConvertException}
     */
    public ConvertException(String message)
    {
        // Carries only a message and no segment index, unlike the Salzella parse and execute
        // exceptions.
        super(message);
    }
}
