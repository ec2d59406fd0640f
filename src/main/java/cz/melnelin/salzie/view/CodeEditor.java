package cz.melnelin.salzie.view;

import cz.melnelin.salzie.model.Preset;
import cz.melnelin.salzie.observers.EditorObserver;

import java.util.Collection;
import java.util.function.Consumer;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

import org.fxmisc.richtext.CodeArea;
import org.fxmisc.richtext.model.RichTextChange;

/**
 * Java source code editor for textual editing.
 * 
 */
public final class CodeEditor extends StackPane implements EditorObserver {

    /**
     * Java source code editor area with syntax highlighting.
     */
    private final CodeArea codeArea;

    /**
     * <code>true</code> if an error has occurred (error highlighting mode) otherwise <code>false</code>.
     */
    private boolean errorMode;

    /**
     * Creates a new instance of source code editor with highlighted syntax.
     */
    public CodeEditor() {
        setupStyle();

        codeArea = buildCodeArea();
        errorMode = false;

        updateStyle(Constants.HIGHLIGHT_REGULAR_FILL);

        getChildren().add(codeArea);
    }

    /**
     * Returns the editor's content.
     * 
     * @return content.
     */
    public String getCode() {
        return codeArea.getText();
    }

    /**
     * Undoes the last change.
     */
    public void undo() {
        codeArea.undo();
    }

    /**
     * Redoes the last change.
     */
    public void redo() {
        codeArea.redo();
    }

    /**
     * Focuses the editor.
     */
    public void focusEditor() {
        codeArea.requestFocus();
    }

    /**
     * Inserts a specified piece of code into the current caret position.
     * 
     * @param code
     *            piece of code.
     */
    public void insertSegment(String code) {
        code += SyntaxFactory.segmentDelimiter(code);
        int from = codeArea.getCaretPosition();
        int to = codeArea.getCaretPosition() + code.length();
        codeArea.insertText(from, code);
        codeArea.selectRange(from, to);
    }

    /**
     * Returns the caret position in the source code text.
     * 
     * @return caret position.
     */
    public int[] getCaretPosition() {
        return new int[] { codeArea.getCurrentParagraph(), codeArea.getCaretColumn() };
    }

    /**
     * Formats the source code.
     */
    public void format() {
        codeArea.replaceText(SyntaxFactory.formatCode(codeArea.getText()));
        codeArea.moveTo(0);
        codeArea.requestFollowCaret();
    }

    /**
     * Code has been changed.
     */
    @Override
    public void codeChanged(String code) {
        codeArea.replaceText(code);
        codeArea.moveTo(0);
        codeArea.requestFollowCaret();
    }

    /**
     * Presets have been loaded.
     */
    @Override
    public void presetsLoaded(Preset[] presets) {
        // Nothing to do.
    }

    /**
     * Invalid segment.
     */
    @Override
    public void invalidSegment(int segment) {
        int[] bounds = SyntaxFactory.segmentBounds(segment, codeArea.getText());

        codeArea.selectRange(bounds[0], bounds[1]);
        codeArea.requestFollowCaret();

        enableErrorMode();
    }

    /**
     * Sets the style of this view. All presented numeric values and style of this view are defined here.
     */
    private void setupStyle() {
        setPrefHeight(Constants.CODE_EDITOR_HEIGHT);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
    }

    /**
     * Creates and returns a new instance of source code editor area with syntax highlighting.
     * 
     * @return source code editor.
     */
    private CodeArea buildCodeArea() {
        CodeArea codeArea = new CodeArea();

        codeArea.richChanges().subscribe(new Consumer<RichTextChange<Collection<String>, String, Collection<String>>>() {

            @Override
            public void accept(RichTextChange<Collection<String>, String, Collection<String>> t) {
                if (!t.toPlainTextChange().isIdentity()) {
                    codeArea.setStyleSpans(0, SyntaxFactory.computeHighlighting(codeArea.getText()));
                }
            }
        });

        codeArea.selectedTextProperty().addListener(new ChangeListener<String>() {

            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                if (errorMode) {
                    updateStyle(Constants.HIGHLIGHT_REGULAR_FILL);
                    errorMode = false;
                }
            }
        });

        codeArea.setParagraphGraphicFactory(LineFactory.get(codeArea));

        return codeArea;
    }

    /**
     * Enables an error highlighting mode.
     */
    private void enableErrorMode() {
        updateStyle(Constants.HIGHLIGHT_ERROR_FILL);
        errorMode = true;
    }

    /**
     * Updates the style.
     * 
     * @param highlightColor
     *            code highlighting color.
     */
    private void updateStyle(String highlightColor) {
        codeArea.setStyle("-fx-font-size: " + Constants.EDITOR_TEXT_SIZE + "pt; -fx-highlight-fill: " + highlightColor + ";");
    }
}
