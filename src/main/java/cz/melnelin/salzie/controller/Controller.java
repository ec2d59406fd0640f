package cz.melnelin.salzie.controller;

import cz.melnelin.binky.Binky;
import cz.melnelin.binky.exception.ConvertException;
import cz.melnelin.salzella.Salzella;
import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzella.exception.ExecuteException;
import cz.melnelin.salzella.exception.ParseException;
import cz.melnelin.salzella.exception.SequenceException;
import cz.melnelin.salzella.util.Converter;
import cz.melnelin.salzie.commands.Command;
import cz.melnelin.salzie.commands.SetInstrument;
import cz.melnelin.salzie.commands.SetMute;
import cz.melnelin.salzie.commands.SetSequence;
import cz.melnelin.salzie.commands.SetSolo;
import cz.melnelin.salzie.commands.SetTempo;
import cz.melnelin.salzie.commands.SetVolume;
import cz.melnelin.salzie.model.Editor;
import cz.melnelin.salzie.model.Executor;
import cz.melnelin.salzie.model.Logger;
import cz.melnelin.salzie.model.Player;
import cz.melnelin.salzie.model.Project;
import cz.melnelin.salzie.model.Storage;
import cz.melnelin.salzie.observers.EditorObserver;
import cz.melnelin.salzie.observers.ExecutorObserver;
import cz.melnelin.salzie.observers.LoggerObserver;
import cz.melnelin.salzie.observers.ProjectObserver;
import cz.melnelin.salzie.view.SyntaxFactory;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;

/**
 * This class represents the core of the application. It is designed using the Singleton design pattern, no
 * other instance of this class can be created.
 *
 * The Controller keeps a track of all model classes. It implements the Command design pattern as well.
 * Control of the application workflow is managed by invocation of its methods which are called in response
 * to different events from the View layer. This also starts routine for change's propagation and maintaining
 * consistency in the whole application.
 */
public final class Controller {

    //singleton instance
    private static Controller instance;

    //objects
    private final Project project;
    private final Executor executor;
    private final Editor editor;
    private final Player player;
    private final Logger logger;

    /**
     * Returns the singleton instance.
     *
     * @return singleton instance
     */
    public static Controller getInstance() {
        // The instance is created on the first call, and that call also builds every model object.
        if (instance == null) {
            instance = new Controller();
        }
        return instance;
    }

    //No instance can be created, singleton instance getter reserved for creating it.
    private Controller() {
        // Each model object exists once for the life of the singleton. Observers are attached
        // later through the add*Observer methods.
        this.project = new Project();
        this.executor = new Executor();
        this.editor = new Editor();
        this.player = new Player();
        this.logger = new Logger();
    }

    /**
     * This method is called every time when a sequence is loaded.
     *
     * @param file file to be loaded
     */
    public void sequenceLoaded(File file) {

    }

    /**
     * This method is called every time when start marker is moved.
     *
     * @param start changed value
     */
    public void startChanged(int start) {

    }

    /**
     * This method is called every time when end marker is moved.
     *
     * @param end changed value
     */
    public void endChanged(int end) {

    }

    /**
     * This method is called every time when resemblance is changed.
     *
     * @param resemblance changed value
     */
    public void resemblanceChanged(double resemblance) {

    }

    /**
     * This method is called every time when the play marker is pressed.
     */
    public void playMarkerPressed() {

    }

    /**
     * This method is called every time when import project function is requested.
     *
     * @param file file for opening
     */
    public void importProjectRequested(File file) {
        try {
            // An unreadable MIDI file, a failed read and a failed conversion all produce the same
            // error message.
            javax.sound.midi.Sequence midiSequence = MidiSystem.getSequence(file);
            Sequence sequence = Converter.convert(midiSequence);
            // The command is created only after conversion succeeds, so a failed import leaves the
            // project unchanged. A successful import can be undone.
            Command command = new SetSequence(project, sequence);
            executor.execute(command);
        } catch (SequenceException | InvalidMidiDataException | IOException e) {
            logger.reportError("MIDI file could not be loaded.");
        }
    }

    /**
     * This method is called every time when export project function is requested.
     *
     * @param file file for export
     */
    public void exportProjectRequested(File file) {
        Sequence sequence = project.getSequence();
        // A project with no tracks is only warned about, and no file is written.
        if (sequence.getTracks().isEmpty()) {
            logger.reportWarning("Empty project can not be exported.");
            return;
        }

        // A failed store is reported through the return value, not an exception.
        if (!Storage.store(sequence, file)) {
            logger.reportError("Exporting project failed.");
        }
    }

    /**
     * This method is called every time when play project button is pressed.
     */
    public void playProjectPressed() {
        // When playback is unavailable the user gets only a warning and the project is not
        // touched.
        if (!player.play(project.getSequence())) {
            logger.reportWarning("MIDI playback is not available.");
        }
    }

    /**
     * This method is called every time when stop is pressed.
     */
    public void stopPressed() {
        player.stop();
    }

    /**
     * This method is called every time the code in workspace changes.
     *
     * @param code edited code
     */
    public void codeChanged(String code) {
        // Code edits go straight to the Editor and are not commands, so undo and redo do not cover
        // them.
        editor.setCode(code);
    }

    /**
     * This method is called every time when preset is selected in menu.
     *
     * @param preset preset id
     */
    public void presetSelected(int preset) {
        // Loading a preset also bypasses the executor and cannot be undone through undoPressed.
        editor.loadPreset(preset);
    }

    /**
     * This method is called every time when undo function is requested.
     */
    public void undoPressed() {
        executor.undo();
    }

    /**
     * This method is called every time when redo function is requested.
     */
    public void redoPressed() {
        executor.redo();
    }

    /**
     * This method is called every time when tempo changes.
     *
     * @param tempo tempo in BPM
     */
    public void tempoChanged(int tempo) {
        // Tempo and track settings go through commands so that each change enters the executor's
        // undo history.
        Command command = new SetTempo(project, tempo);
        executor.execute(command);
    }

    /**
     * This method is called every time when instrument changes.
     *
     * @param track      track to change
     * @param instrument new instrument
     */
    public void instrumentChanged(int track, int instrument) {
        Command command = new SetInstrument(project, track, instrument);
        executor.execute(command);
    }

    /**
     * This method is called every time when volume changes.
     *
     * @param track  track to change
     * @param volume new volume
     */
    public void volumeChanged(int track, int volume) {
        Command command = new SetVolume(project, track, volume);
        executor.execute(command);
    }

    /**
     * This method is called every time when mute changes.
     *
     * @param track track to change
     */
    public void mutePressed(int track) {
        // The new flag is the negation of the current one. SetMute reads the current flag again in
        // its constructor, so its oldMute is always the opposite of mute.
        boolean mute = !project.getTrackHeader(track).isMute();
        Command command = new SetMute(project, track, mute);
        executor.execute(command);
    }

    /**
     * This method is called every time when solo changes.
     *
     * @param track track to change
     */
    public void soloPressed(int track) {
        // The new flag is the negation of the current one. SetSolo reads the current flag again,
        // so its oldSolo is always the opposite of solo.
        boolean solo = !project.getTrackHeader(track).isSolo();
        Command command = new SetSolo(project, track, solo);
        executor.execute(command);
    }

    /**
     * This method is called every time when Salzella pressed.
     *
     * @param code working code
     */
    public void salzellaPressed(String code) {
        // The start message is always logged, but the finish message is logged only when run
        // returns normally.
        logger.reportMessage("Salzella started...");
        try {
            Sequence sequence = Salzella.run(code);
            logger.reportMessage("Salzella finished. OK.");
            // The sequence is replaced only after a successful run. On any caught failure the
            // project keeps its current sequence.
            Command command = new SetSequence(project, sequence);
            executor.execute(command);
        } catch (ParseException | ExecuteException | SequenceException e) {
            reportSalzellaError(e);
        }
    }

    /**
     * This method is called every time when Binky pressed.
     *
     * @param file file containing the sequence
     */
    public void binkyPressed(File file) {
        logger.reportMessage("Binky started...");
        try {
            // Binky produces code, not a sequence. The formatted code is set in the editor and the
            // project sequence stays unchanged.
            String code = Binky.run(file);
            logger.reportMessage("Binky finished. OK.");
            code = SyntaxFactory.formatCode(code);
            editor.setCode(code);
        } catch (ConvertException e) {
            // Only ConvertException is caught here. The error text comes from the exception
            // message.
            logger.reportError("Binky error: " + e.getMessage());
        }
    }

    /**
     * This method tasks the Controller to stop or close anything that could be still running (playing)
     * before the application ends.
     */
    public void closePressed() {
        // This is reached from the window close request registered in Main.
        player.close();
    }

    /**
     * Adds an observer of the Project model.
     *
     * @param observer objects implementing this interface
     */
    public void addProjectObserver(ProjectObserver observer) {
        project.addObserver(observer);
    }

    /**
     * Adds an observer of the Executor model.
     *
     * @param observer objects implementing this interface
     */
    public void addExecutorObserver(ExecutorObserver observer) {
        executor.addObserver(observer);
    }

    /**
     * Adds an observer of the Editor model.
     *
     * @param observer objects implementing this interface
     */
    public void addEditorObserver(EditorObserver observer) {
        editor.addObserver(observer);
    }

    /**
     * Adds an observer of the Logger model.
     *
     * @param observer objects implementing this interface
     */
    public void addLoggerObserver(LoggerObserver observer) {
        logger.addObserver(observer);
    }

    /**
     * Reports an error during Salzella's code executing.
     *
     * @param e exception
     */
    private void reportSalzellaError(Exception e) {
        logger.reportError("Salzella error: " + e.getMessage());
        // The exception types are checked independently. Parse and execute errors carry their own
        // segment for the editor to highlight.
        if (e instanceof ParseException) {
            editor.reportSegment(((ParseException) e).getSegment());
        }
        if (e instanceof ExecuteException) {
            editor.reportSegment(((ExecuteException) e).getSegment());
        }
        if (e instanceof SequenceException) {
            // A SequenceException has no segment of its own, so segment 0 is reported.
            editor.reportSegment(0);
        }
    }

}
