package cz.melnelin.salzie.view;

import cz.melnelin.salzie.controller.Controller;

import javafx.scene.layout.VBox;

/**
 * Java source code editor with adjacent toolbars ({@link ControlBar} and {@link EditorBar}).
 * 
 */
public final class BottomView extends VBox {

    /**
     * Toolbar.
     */
    private final EditorBar editorBar;

    /**
     * Java source code editor.
     */
    private final CodeEditor codeEditor;

    /**
     * Creates a new instance of merged code editor and toolbar panel.
     */
    public BottomView() {
        editorBar = new EditorBar();
        codeEditor = buildCodeEditor();

        // Insertion order is the vertical order: control bar on top, then the editor bar, then the
        // editor.
        getChildren().add(new ControlBar());
        getChildren().add(editorBar);
        getChildren().add(codeEditor);
    }

    /**
     * Returns <code>true</code> if the code editor is visible, otherwise returns <code>false</code>.
     * 
     * @return true or false.
     */
    public boolean isCodeEditorVisible() {
        // Visibility means the editor is in the children list, not the node's visible flag.
        return getChildren().contains(codeEditor);
    }

    /**
     * Shows the code editor together with its toolbar.
     */
    public void showCodeEditor() {
        // Call only while hidden, because JavaFX rejects adding a node that is already a child.
        // Appending puts the pair back below the control bar.
        getChildren().add(editorBar);
        getChildren().add(codeEditor);
    }

    /**
     * Hides the code editor together with its toolbar.
     */
    public void hideCodeEditor() {
        getChildren().remove(editorBar);
        getChildren().remove(codeEditor);
    }

    /**
     * Creates and returns a new instance of source code editor.
     * 
     * @return source code editor.
     */
    private CodeEditor buildCodeEditor() {
        CodeEditor codeEditor = new CodeEditor();

        // Registration happens once, at construction. Hiding removes only the nodes, so the editor
        // keeps receiving updates while hidden.
        Controller.getInstance().addEditorObserver(codeEditor);
        Mediator.getInstance().setCodeEditor(codeEditor);

        return codeEditor;
    }
}
