package cz.melnelin.salzie.commands;

import cz.melnelin.salzie.model.Project;

/**
 * Mute flag of the given track is set by this command.
 */
public final class SetMute implements Command {

    //actual project
    private final Project project;

    //track of which mute flag should be changed
    private final int track;

    //new mute flag
    private final boolean mute;

    //mute flag before change
    private final boolean oldMute;

    /**
     * Initializes the attributes.
     *
     * @param project actual project
     * @param track   track of which mute flag should be changed
     * @param mute    new mute flag
     */
    public SetMute(Project project, int track, boolean mute) {
        this.project = project;
        this.track = track;
        this.mute = mute;
        // The old flag is captured at construction. Execute and undo therefore switch between two
        // fixed values no matter how often they are repeated.
        this.oldMute = project.getTrackHeader(track).isMute();
    }

    /**
     * Changes the mute flag of the specified track.
     */
    @Override
    public void execute() {
        project.setMute(track, mute);
    }

    /**
     * Sets the mute flag of the specified track to its original value.
     */
    @Override
    public void undo() {
        project.setMute(track, oldMute);
    }

}
