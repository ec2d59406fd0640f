package cz.melnelin.salzie.commands;

import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzie.model.Project;

/**
 * Sequence of the project is replaced by the new sequence in this command. The previous sequence
 * is kept in the <code>oldSequence</code> attribute for undo.
 */
public final class SetSequence implements Command {

    //actual project
    private final Project project;

    //new sequence
    private final Sequence sequence;

    //old sequence
    private final Sequence oldSequence;

    /**
     * Initializes the attributes.
     *
     * @param project  actual project
     * @param sequence new sequence
     */
    public SetSequence(Project project, Sequence sequence) {
        this.project = project;
        this.sequence = sequence;
        // This keeps the sequence object the project held at construction, not a copy of it.
        this.oldSequence = project.getSequence();
    }

    /**
     * Sets the inputted sequence in the project.
     */
    @Override
    public void execute() {
        // Every execute installs a fresh copy rather than the stored object, so a redo does not
        // hand the project the same instance a second time.
        project.setSequence(sequence.copy());
    }

    /**
     * Sets the old stored sequence in the project.
     */
    @Override
    public void undo() {
        project.setSequence(oldSequence.copy());
    }

}
