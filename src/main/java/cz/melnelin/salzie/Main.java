/*
 * Starts the JavaFX application. start builds a View as the scene root, applies the stylesheet,
 * shows the stage, then hands the root to the Mediator singleton. The Mediator resets focus once
 * at startup and again on every mouse press in the scene, and hides its completion view whenever
 * the window is resized. A close request on the window is routed to the Controller singleton's
 * closePressed.
 */
package cz.melnelin.salzie;

import cz.melnelin.salzie.controller.Controller;
import cz.melnelin.salzie.view.Constants;
import cz.melnelin.salzie.view.Mediator;
import cz.melnelin.salzie.view.View;

import javafx.application.Application;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.scene.Scene;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

/**
 * This application represents simple IDE for the Salzella language.
 */
public class Main extends Application {

    /**
     * Launches the application.
     */
    @Override
    public void start(Stage stage) {
        setHandlers(stage);

        View root = new View();
        Scene scene = new Scene(root, Constants.SCENE_WIDTH, Constants.SCENE_HEIGHT);
        scene.getStylesheets().add(Constants.STYLE_PATH);
        stage.setTitle(Constants.STAGE_TITLE);
        stage.setScene(scene);
        stage.show();

        // Runs after show, so the Mediator gets the root of the scene now on screen, and the root
        // is set before resetFocus is first called.
        Mediator.getInstance().setRoot(scene.getRoot());

        Mediator.getInstance().resetFocus();
        scene.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                Mediator.getInstance().resetFocus();
            }
        });

        // Width and height share one listener, so a change in either dimension hides the
        // completion view.
        ChangeListener<Number> action = new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                Mediator.getInstance().hideCompletionView();
            }
        };
        stage.widthProperty().addListener(action);
        stage.heightProperty().addListener(action);
    }

    /**
     * Main program method.
     *
     * @param args command line arguments
     */
    public static void main(String[] args) {
        launch(args);
    }

    /**
     * Sets handlers for window events.
     *
     * @param stage window
     */
    private void setHandlers(Stage stage) {
        stage.setOnCloseRequest(new EventHandler<WindowEvent>() {
            @Override
            public void handle(WindowEvent event) {
                // The event is not consumed here, so the window still closes after closePressed
                // returns.
                Controller.getInstance().closePressed();
            }
        });
    }

}
