package cz.melnelin.salzie.model;

import cz.melnelin.salzie.commands.Command;
import cz.melnelin.salzie.observers.ExecutorObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * This class has been designed according to Command pattern.
 */
public final class Executor {

    /** Undo command stack. */
    private final LinkedList<Command> undoList;

    /** Redo command stack. */
    private final LinkedList<Command> redoList;

    /** Observer stack. */
    private final List<ExecutorObserver> observers;

    /**
     * Creates new Executor.
     */
    public Executor() {
        undoList = new LinkedList<Command>();
        redoList = new LinkedList<Command>();
        observers = new LinkedList<ExecutorObserver>();
    }

    /**
     * Executes command.
     * 
     * @param command {@link Command}
     */
    public void execute(final Command command) {
        // The command runs before it is recorded; if it throws, neither stack changes.
        command.execute();
        undoList.add(command);
        // A new command empties the redo stack, so redo never replays a command onto a state it
        // was not undone from.
        redoList.clear();
        notifyObservers();
    }

    /**
     * Undoes executed command.
     */
    public void undo() {
        if (!undoList.isEmpty()) {
            // The tail is the most recent command. An empty stack makes undo and redo do nothing
            // and notify no one.
            Command command = undoList.removeLast();
            command.undo();
            redoList.add(command);
            notifyObservers();
        }
    }

    /**
     * Redoes undone command.
     */
    public void redo() {
        if (!redoList.isEmpty()) {
            Command command = redoList.removeLast();
            command.execute();
            undoList.add(command);
            notifyObservers();
        }
    }

    /**
     * Adds observer.
     * 
     * @param observer {@link ExecutorObserver}
     */
    public void addObserver(final ExecutorObserver observer) {
        observers.add(observer);
        // A new observer is told both stack sizes immediately.
        observer.sizeChanged(undoList.size(), redoList.size());
    }

    private void notifyObservers() {
        for (ExecutorObserver observer : observers) {
            observer.sizeChanged(undoList.size(), redoList.size());
        }
    }

}
