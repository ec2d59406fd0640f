package cz.melnelin.salzie.model;

import cz.melnelin.salzie.observers.EditorObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Source code editor.
 */
public class Editor {

    /** Current source code. */
    private String code;

    /** Loaded presets. */
    private final List<Preset> presets;

    /** Observer stack. */
    private final List<EditorObserver> observers;

    /**
     * Constructs new Editor.
     */
    public Editor() {
        presets = Loader.loadPresets();
        // Without presets the code starts as "N/A" rather than null, so observers always receive a
        // string.
        code = presets.isEmpty() ? "N/A" : presets.get(0).getCode();
        observers = new LinkedList<EditorObserver>();
    }

    /**
     * Returns current source code.
     * 
     * @return current source code.
     */
    public String getCode() {
        return code;
    }

    /**
     * Changes source code.
     * 
     * @param code new source code.
     */
    public void setCode(final String code) {
        this.code = code;
        notifyCodeChanged();
    }

    /**
     * Loads preset specified by index.
     * 
     * @param preset preset index.
     */
    public void loadPreset(final int preset) {
        // An index outside the loaded presets throws before the code changes or anyone is
        // notified.
        code = presets.get(preset).getCode();
        notifyCodeChanged();
    }

    /**
     * Reports invalid segment to observers.
     * 
     * @param segment illegal segment index.
     */
    public void reportSegment(final int segment) {
        for (EditorObserver observer : observers) {
            observer.invalidSegment(segment);
        }
    }

    /**
     * Adds observer.
     * 
     * @param observer {@link EditorObserver}
     */
    public void addObserver(final EditorObserver observer) {
        observers.add(observer);
        // A new observer is brought up to date at once: current code first, then the presets,
        // which it receives only on being added.
        observer.codeChanged(code);
        observer.presetsLoaded(presets.toArray(new Preset[] {}));
    }

    private void notifyCodeChanged() {
        for (EditorObserver observer : observers) {
            observer.codeChanged(code);
        }
    }
}
