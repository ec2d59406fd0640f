/*
 * Test observer of the Controller's models. It keeps the latest sequence, the latest code and the
 * last invalid segment, and appends every log line to one list so tests can compare the exact
 * messages in order. Errors and warnings get "error: " and "warning: " prefixes, which keeps them
 * apart from plain messages in that list. Per-track and per-event content changes and loaded
 * presets are ignored.
 */
package cz.melnelin.salzie;

import cz.melnelin.salzella.entity.Event;
import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzella.entity.Track;
import cz.melnelin.salzie.controller.Controller;
import cz.melnelin.salzie.model.Preset;
import cz.melnelin.salzie.observers.EditorObserver;
import cz.melnelin.salzie.observers.LoggerObserver;
import cz.melnelin.salzie.observers.ProjectObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Observer of the models that records what they report, registered as the views register.
 */
public final class Recorder implements ProjectObserver, EditorObserver, LoggerObserver {

    /**
     * Public so tests can assert on them directly. Segment stays -1 until an invalid segment is
     * reported.
     */
    public Sequence sequence;
    public String code;
    public int segment = -1;
    public final List<String> log = new ArrayList<>();

    /**
     * Returns a new recorder added to the Controller's models as the views add their observers.
     */
    public static Recorder registered() {
        // Each call registers a new recorder with the shared Controller. Nothing here removes
        // earlier recorders.
        Recorder recorder = new Recorder();
        Controller.getInstance().addProjectObserver(recorder);
        Controller.getInstance().addEditorObserver(recorder);
        Controller.getInstance().addLoggerObserver(recorder);
        return recorder;
    }

    @Override
    public void contentChanged(Sequence newSequence) {
        sequence = newSequence;
    }

    @Override
    public void contentChanged(int trackIndex, Track newTrack) {
    }

    @Override
    public void contentChanged(int trackIndex, int eventIndex, Event newEvent) {
    }

    @Override
    public void headerChanged(Sequence newSequence) {
        // Changes the sequence already received through contentChanged in place, so that call must
        // have come first; before it, sequence is null.
        sequence.setTempo(newSequence.getTempo());
    }

    @Override
    public void headerChanged(int trackIndex, Track newTrack) {
        // Swaps in the new track at its index in the stored sequence.
        sequence.getTracks().set(trackIndex, newTrack);
    }

    @Override
    public void codeChanged(String newCode) {
        code = newCode;
    }

    @Override
    public void presetsLoaded(Preset[] presets) {
    }

    @Override
    public void invalidSegment(int invalid) {
        segment = invalid;
    }

    @Override
    public void messageReported(String time, String message) {
        log.add(message);
    }

    @Override
    public void errorReported(String time, String error) {
        log.add("error: " + error);
    }

    @Override
    public void warningReported(String time, String warning) {
        log.add("warning: " + warning);
    }
}
