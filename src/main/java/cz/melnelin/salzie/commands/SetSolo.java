package cz.melnelin.salzie.commands;

import cz.melnelin.salzie.model.Project;

/**
 * Solo flag of the given track is set in this command.
 */
public final class SetSolo implements Command {

    //actual project
    private final Project project;

    //track of which solo flag should be changed
    private final int track;

    //new solo flag
    private final boolean solo;

    //solo flag before change
    private final boolean oldSolo;

    /**
     * Initializes the attributes.
     *
     * @param project actual project
     * @param track   track of which solo flag should be changed
     * @param solo    new solo flag
     */
    public SetSolo(Project project, int track, boolean solo) {
        this.project = project;
        this.track = track;
        this.solo = solo;
        // The old flag is captured at construction. Execute and undo therefore switch between two
        // fixed values no matter how often they are repeated.
        this.oldSolo = project.getTrackHeader(track).isSolo();
    }

    /**
     * Changes the solo flag of the specified track.
     */
    @Override
    public void execute() {
        project.setSolo(track, solo);
    }

    /**
     * Sets the solo flag of the specified track to its original value.
     */
    @Override
    public void undo() {
        project.setSolo(track, oldSolo);
    }

}
