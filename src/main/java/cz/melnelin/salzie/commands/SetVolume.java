package cz.melnelin.salzie.commands;

import cz.melnelin.salzie.model.Project;

/**
 * Volume of the given track is set in this command.
 */
public final class SetVolume implements Command {

    //actual project
    private final Project project;

    //track of which volume should be changed
    private final int track;

    //new volume
    private final int volume;

    //volume before change
    private final int oldVolume;

    /**
     * Initializes the attributes.
     *
     * @param project actual project
     * @param track   track of which volume should be changed
     * @param volume  new volume
     */
    public SetVolume(Project project, int track, int volume) {
        this.project = project;
        this.track = track;
        this.volume = volume;
        // The old volume is captured at construction. Execute and undo therefore switch between
        // two fixed values no matter how often they are repeated.
        this.oldVolume = project.getTrackHeader(track).getVolume();
    }

    /**
     * Changes the volume of the specified track.
     */
    @Override
    public void execute() {
        project.setVolume(track, volume);
    }

    /**
     * Sets the volume of the specified track to its original value.
     */
    @Override
    public void undo() {
        project.setVolume(track, oldVolume);
    }

}
