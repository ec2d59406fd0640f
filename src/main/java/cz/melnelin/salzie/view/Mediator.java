/*
 * Process-wide singleton that lets views and controllers reach each other without direct
 * references. Setup code registers the root node, windows, scroll panes, editor, console, file
 * chooser and other views through the setters, and the action methods then pass calls on to the
 * registered object. Only updateScrollPane checks for null, so every other target must be set
 * before its method is first called. Vertical scrolling is copied between the left and center
 * panes, and horizontal scrolling is copied to the navigation pane.
 */
package cz.melnelin.salzie.view;

import java.io.File;

import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Region;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

public final class Mediator {

    private static Mediator instance;
    private Node root;
    private Stage instrumentWindow;
    private Stage presetWindow;
    private Stage aboutWindow;
    private ScrollPane leftView;
    private ScrollPane centerView;
    private ScrollPane navigationView;
    private DeveloperConsole developerConsole;
    private CodeEditor codeEditor;
    private FileChooser fileChooser;
    private CompletionView completionView;
    private BottomView bottomView;

    /**
     * The instance is created on the first call, and every later call returns that same instance.
     */
    public static Mediator getInstance() {
        if (Mediator.instance == null) {
            Mediator.instance = new Mediator();
        }

        return Mediator.instance;
    }

    private Mediator() {
    }

    public void completeCode(final String code) {
        codeEditor.insertSegment(code);
    }

    public void showCompletionView() {
        // Completions are shown only while the code editor is visible; otherwise the request does
        // nothing.
        if (bottomView.isCodeEditorVisible()) {
            completionView.setVisible(true);
            completionView.focusList();

            // Places the popup at the scene's width minus its own width and the scene's height
            // minus the editor height; for a 1000 by 700 scene, a width of 200 and an editor
            // height of 250, it lands at 800, 450.
            completionView.setTranslateX(root.getScene().getWidth() - Constants.COMPLETION_CODE_WIDTH);
            completionView.setTranslateY(root.getScene().getHeight() - Constants.CODE_EDITOR_HEIGHT);
        }
    }

    public void hideCompletionView() {
        completionView.setVisible(false);
    }

    public File saveFile() {
        // Returns null when the user cancels the dialog; the root must already be in a scene that
        // has a window.
        return fileChooser.showSaveDialog(root.getScene().getWindow());
    }

    public File openFile() {
        return fileChooser.showOpenDialog(root.getScene().getWindow());
    }

    public String getEditorContent() {
        return codeEditor.getCode();
    }

    public void undoEditor() {
        codeEditor.undo();
    }

    public void redoEditor() {
        codeEditor.redo();
    }

    public void formatEditor() {
        codeEditor.format();
    }

    public void consoleButtonPressed() {
        developerConsole.setVisible(!developerConsole.isVisible());
    }

    public void editorButtonPressed() {
        if (bottomView.isCodeEditorVisible()) {
            bottomView.hideCodeEditor();
        } else {
            bottomView.showCodeEditor();
        }
    }

    public void showInstrumentWindow(final int track, final int instrument) {
        // The window's scene root must be an InstrumentList or the cast throws; refresh moves the
        // highlight to the given instrument and stores the track.
        instrumentWindow.show();
        ((InstrumentList) instrumentWindow.getScene().getRoot()).refresh(track, instrument);
    }

    public void hideInstrumentWindow() {
        instrumentWindow.hide();
    }

    public void showPresetWindow() {
        presetWindow.show();
    }

    public void hidePresetWindow() {
        presetWindow.hide();
    }

    public void showAboutWindow() {
        aboutWindow.show();
    }

    public void resetFocus() {
        root.requestFocus();
    }

    public void focusEditor() {
        codeEditor.focusEditor();
    }

    public void verticalScrollChanged(final double newVvalue) {
        updateScrollPane(leftView, newVvalue);
        updateScrollPane(centerView, newVvalue);
    }

    public void horizontalScrollChanged(final double newHvalue) {
        final double centerWidth = centerView.getContent().getLayoutBounds().getWidth();
        final double navigationWidth = navigationView.getContent().getLayoutBounds().getWidth();

        // Making the navigation content as wide as the center content lets the same hvalue
        // fraction map to the same horizontal offset in both panes when their viewports are
        // equally wide.
        if (centerWidth != navigationWidth) {
            ((Region) navigationView.getContent()).setPrefWidth(centerWidth);
        }

        navigationView.setHvalue(newHvalue);
    }

    public void setRoot(final Node root) {
        this.root = root;
    }

    public void setInstrumentWindow(final Stage instrumentWindow) {
        this.instrumentWindow = instrumentWindow;
    }

    public void setPresetWindow(final Stage presetWindow) {
        this.presetWindow = presetWindow;
    }

    public void setAboutWindow(final Stage aboutWindow) {
        this.aboutWindow = aboutWindow;
    }

    public void setLeftView(final ScrollPane leftView) {
        this.leftView = leftView;
    }

    public void setCenterView(final ScrollPane centerView) {
        this.centerView = centerView;
    }

    public void setNavigationView(final ScrollPane navigationView) {
        this.navigationView = navigationView;
    }

    public void setDeveloperConsole(final DeveloperConsole developerConsole) {
        this.developerConsole = developerConsole;
    }

    public void setCodeEditor(final CodeEditor codeEditor) {
        this.codeEditor = codeEditor;
    }

    public void setFileChooser(final FileChooser fileChooser) {
        this.fileChooser = fileChooser;
    }

    public void setCompletionView(final CompletionView completionView) {
        this.completionView = completionView;
    }

    public void setBottomView(final BottomView bottomView) {
        this.bottomView = bottomView;
    }

    private void updateScrollPane(final ScrollPane scrollPane, final double value) {
        // Skips panes that are not registered and panes already at the value, so a change that
        // started in one pane does not set that pane again.
        if (scrollPane != null && scrollPane.getVvalue() != value) {
            scrollPane.setVvalue(value);
        }
    }
}
