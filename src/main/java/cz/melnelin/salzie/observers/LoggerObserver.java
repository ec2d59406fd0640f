package cz.melnelin.salzie.observers;

/**
 * Observer of Logger model.
 */
public interface LoggerObserver {

    /**
     * Called when new message reported.
     * 
     * @param time in form "HH:mm:ss".
     * @param message message content.
     */
    void messageReported(final String time, final String message);

    /**
     * Called when new error reported.
     * 
     * @param time in form "HH:mm:ss".
     * @param error error message.
     */
    void errorReported(final String time, final String error);

    /**
     * Called when new warning reported.
     * 
     * @param time in form "HH:mm:ss".
     * @param warning warning message.
     */
    void warningReported(final String time, final String warning);

}
