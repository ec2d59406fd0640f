package cz.melnelin.salzie.commands;

import cz.melnelin.salzie.model.Project;

/**
 * Instrument of the given track is set in this command.
 */
public final class SetInstrument implements Command {

    //actual project
    private final Project project;

    //track of which instrument should be changed
    private final int track;

    //new instrument
    private final int instrument;

    //instrument before change
    private final int oldInstrument;

    /**
     * Initializes the attributes.
     *
     * @param project    actual project
     * @param track      track of which instrument should be changed
     * @param instrument new instrument
     */
    public SetInstrument(Project project, int track, int instrument) {
        this.project = project;
        this.track = track;
        this.instrument = instrument;
        // The previous instrument is read when the command is built, not in execute. Undo restores
        // the value seen at construction, and a redo repeats the same change.
        this.oldInstrument = project.getTrackHeader(track).getInstrument();
    }

    /**
     * Changes the instrument of the specified track.
     */
    @Override
    public void execute() {
        project.setInstrument(track, instrument);
    }

    /**
     * Sets the instrument of the specified track to its original value.
     */
    @Override
    public void undo() {
        // This restores the exact value captured at construction, whatever the track held just
        // before undo.
        project.setInstrument(track, oldInstrument);
    }

}
