package cz.melnelin.salzie.commands;

import cz.melnelin.salzie.model.Project;

/**
 * Tempo of the whole sequence is set in this command.
 */
public final class SetTempo implements Command {

    //actual project
    private final Project project;

    //new tempo
    private final int tempo;

    //tempo before change
    private final int oldTempo;

    /**
     * Initializes the attributes.
     *
     * @param project actual project
     * @param tempo   new tempo
     */
    public SetTempo(Project project, int tempo) {
        this.project = project;
        this.tempo = tempo;
        // Tempo belongs to the sequence header and applies to the whole sequence, not to one
        // track. The old value is captured at construction.
        this.oldTempo = project.getSequenceHeader().getTempo();
    }

    /**
     * Changes the tempo of the sequence.
     */
    @Override
    public void execute() {
        project.setTempo(tempo);
    }

    /**
     * Sets the tempo of the sequence to its original value.
     */
    @Override
    public void undo() {
        project.setTempo(oldTempo);
    }

}
