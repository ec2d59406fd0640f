package cz.melnelin.salzie.commands;

/**
 * This interface should be implemented by every command in the Command pattern.
 */
public interface Command {

    /**
     * This method should hold the main implementation of the command, it should implement what do
     * I want to do when I execute a command.
     * It is recommended to have references to all necessary objects as method fields, don't use
     * non-public attributes of the class.
     */
    public void execute();

    /**
     * This method should undo whatever was done by method <code>execute</code>.
     */
    public void undo();

}
