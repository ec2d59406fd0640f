/*
 * Builds the main window: a border layout of the four IDE views, with a developer console, a
 * completion popup and a message bar stacked over it. It also creates the file chooser and three
 * secondary windows. Each of these is registered with the shared Mediator and, where needed, with
 * the Controller's observer lists so that other code can reach them.
 */
package cz.melnelin.salzie.view;

import cz.melnelin.salzie.controller.Controller;

import javafx.geometry.Pos;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

/**
 * Main window content: the views of the IDE, the panels over them and the secondary windows.
 */
public final class View extends StackPane {

    /**
     * Creates a new instance of the main window content.
     */
    public View() {
        BorderPane borderPane = new BorderPane();
        LeftView leftView = new LeftView();
        CenterView centerView = new CenterView();
        BottomView bottomView = new BottomView();

        borderPane.setTop(new TopView());
        borderPane.setLeft(leftView);
        borderPane.setCenter(centerView);
        borderPane.setBottom(bottomView);

        DeveloperConsole developerConsole = new DeveloperConsole();
        CompletionView completionView = new CompletionView();
        MessageBar messageBar = new MessageBar();

        StackPane.setAlignment(developerConsole, Pos.CENTER_RIGHT);
        StackPane.setAlignment(completionView, Pos.TOP_LEFT);
        StackPane.setAlignment(messageBar, Pos.BOTTOM_RIGHT);

        // StackPane paints its children in list order, so the border pane must be added first to
        // stay underneath, with the three overlays drawn on top of it.
        getChildren().add(borderPane);
        getChildren().add(developerConsole);
        getChildren().add(completionView);
        getChildren().add(messageBar);

        // Both the console and the message bar receive logger updates, so one log entry can appear
        // in both places.
        Controller.getInstance().addLoggerObserver(developerConsole);
        Controller.getInstance().addLoggerObserver(messageBar);

        // The same PresetList instance is registered as an editor observer and then becomes the
        // root of the preset window, so that window shows the list that receives editor updates.
        PresetList presetList = new PresetList();
        Controller.getInstance().addEditorObserver(presetList);

        Mediator.getInstance().setLeftView(leftView);
        Mediator.getInstance().setCenterView(centerView);
        Mediator.getInstance().setBottomView(bottomView);
        Mediator.getInstance().setDeveloperConsole(developerConsole);
        Mediator.getInstance().setCompletionView(completionView);
        // The stages built below are only created here and not shown; each node is used as the
        // root of only one scene.
        Mediator.getInstance().setFileChooser(buildFileChooser());
        Mediator.getInstance().setInstrumentWindow(buildWindow(new InstrumentList(), Constants.INSTRUMENT_WINDOW_TITLE));
        Mediator.getInstance().setPresetWindow(buildWindow(presetList, Constants.PRESET_WINDOW_TITLE));
        Mediator.getInstance().setAboutWindow(buildWindow(new AboutView(), Constants.ABOUT_WINDOW_TITLE));
    }

    /**
     * Creates and returns a new instance of MIDI file chooser.
     * 
     * @return file chooser.
     */
    private FileChooser buildFileChooser() {
        FileChooser fileChooser = new FileChooser();

        // Only .mid files are offered by the filter, and the dialog is pre-filled with the default
        // file name.
        fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter(Constants.EXTENSION_DESCRIPTION, "*.mid"));
        fileChooser.setInitialFileName(Constants.DEFAULT_FILE_NAME);

        return fileChooser;
    }

    /**
     * Creates and returns a new window showing the given content.
     * 
     * @param root
     *            window content.
     * @param title
     *            window title.
     * @return window.
     */
    private Stage buildWindow(Parent root, String title) {
        Stage stage = new Stage();

        stage.setTitle(title);
        // A new Scene is made for each root, because a node can be the root of only one scene.
        stage.setScene(new Scene(root));

        return stage;
    }
}
