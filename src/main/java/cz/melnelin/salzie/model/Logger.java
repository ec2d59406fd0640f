package cz.melnelin.salzie.model;

import cz.melnelin.salzie.observers.LoggerObserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Reports messages, errors and warnings to observers.
 */
public final class Logger {

    /** Observer stack. */
    private final List<LoggerObserver> observers;

    /**
     * Constructs new Logger.
     */
    public Logger() {
        observers = new LinkedList<LoggerObserver>();
    }

    /**
     * Reports message.
     * 
     * @param message message content.
     */
    public void reportMessage(final String message) {
        // The time is taken once per report, so every observer sees the same string.
        notifyMessage(currentTime(), message);
    }

    /**
     * Reports error.
     * 
     * @param error error message.
     */
    public void reportError(final String error) {
        notifyError(currentTime(), error);
    }

    /**
     * Reports warning.
     * 
     * @param warning warning message.
     */
    public void reportWarning(final String warning) {
        notifyWarning(currentTime(), warning);
    }

    /**
     * Adds observer.
     * 
     * @param observer {@link LoggerObserver}
     */
    public void addObserver(final LoggerObserver observer) {
        // Unlike the other models, a new observer receives nothing on registration, only later
        // reports.
        observers.add(observer);
    }

    private void notifyMessage(final String time, final String message) {
        for (LoggerObserver observer : observers) {
            observer.messageReported(time, message);
        }
    }

    private void notifyError(final String time, final String error) {
        for (LoggerObserver observer : observers) {
            observer.errorReported(time, error);
        }
    }

    private void notifyWarning(final String time, final String warning) {
        for (LoggerObserver observer : observers) {
            observer.warningReported(time, warning);
        }
    }

    private String currentTime() {
        // SimpleDateFormat is not thread-safe, so a new one is made per call. The output is
        // 24-hour time without a date, e.g. 14:05:09.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new Date());
    }

}
