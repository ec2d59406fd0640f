/*
 * Shows a row of five buttons above a read-only text area and, as a LoggerObserver, appends each
 * reported message, error and warning as a timestamped line. Undo and Redo forward to the
 * Controller singleton. GC and Memory write their own lines through the same helper, and Clear
 * empties the area. The text area is the only state, and the logger callbacks and the buttons all
 * share it. The console is created hidden, so some other code must make it visible.
 */
package cz.melnelin.salzie.view;

import cz.melnelin.salzie.controller.Controller;
import cz.melnelin.salzie.observers.LoggerObserver;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.TextArea;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

/**
 * Represents developer console that shows log text messages.
 */
public final class DeveloperConsole extends VBox implements LoggerObserver {
    
    /**
     * Holds the whole log as one string; addLine rebuilds it on every append and the Clear button
     * resets it.
     */
    private final TextArea console;
    
    /**
     * Constructs new developer console.
     */
    public DeveloperConsole() {
        // Private initialization.
        setupStyle();
        console = buildConsole();
        
        // Inner components aggregated onto view.
        Button undoButton = buildUndoButton();
        Button redoButton = buildRedoButton();
        Button garbageButton = buildGarbageButton();
        Button memoryButton = buildMemoryButton();
        Button clearButton = buildClearButton();
        
        HBox topBar = new HBox(Constants.CONSOLE_BUTTON_SPACING);
        topBar.getChildren().add(undoButton);
        topBar.getChildren().add(redoButton);
        topBar.getChildren().add(garbageButton);
        topBar.getChildren().add(memoryButton);
        topBar.getChildren().add(clearButton);
        
        getChildren().add(topBar);
        getChildren().add(console);
    }
    
    /**
     * Creates text area containing log messages.
     * @return New text area.
     */
    private TextArea buildConsole() {
        TextArea console = new TextArea();
        // Neither the area nor any button is focus-traversable, so Tab never moves keyboard focus
        // into the console. Because editing is off, only addLine and Clear change the text.
        console.setFocusTraversable(false);
        console.setEditable(false);
        return console;
    }
    
    /**
     * Creates editor undo button.
     * @return New button.
     */
    private Button buildUndoButton() {
        Button button = new Button("Undo");
        button.setFocusTraversable(false);
        button.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                Controller.getInstance().undoPressed();
            }
        });
        return button;
    }
    
    /**
     * Creates editor redo button.
     * @return New button.
     */
    private Button buildRedoButton() {
        Button button = new Button("Redo");
        button.setFocusTraversable(false);
        button.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                Controller.getInstance().redoPressed();
            }
        });
        return button;
    }
    
    /**
     * Creates garbage collector button.
     * @return New button.
     */
    private Button buildGarbageButton() {
        Button button = new Button("GC");
        button.setFocusTraversable(false);
        button.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                // The line is logged before the request, and System.gc() is only a hint the JVM
                // may ignore, so the console reports no freed memory here.
                addLine("Garbage collection requested.");
                System.gc();
            }
        });
        return button;
    }
    
    /**
     * Creates memory info button.
     * @return New button.
     */
    private Button buildMemoryButton() {
        Button button = new Button("Memory");
        button.setFocusTraversable(false);
        button.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                Runtime runtime = Runtime.getRuntime();
                // Used heap is total minus free, divided by 1,000,000 with integer division. For
                // example, 52,750,000 used bytes shows as 52 MB, and anything under one million
                // shows as 0 MB.
                addLine("Used memory: " + ((runtime.totalMemory() - runtime.freeMemory()) / 1000000) + " MB");
            }
        });
        return button;
    }
    
    /**
     * Creates clear button.
     * @return New button.
     */
    private Button buildClearButton() {
        Button button = new Button("Clear");
        button.setFocusTraversable(false);
        button.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                // Empties the area directly rather than through addLine, so no leading space or
                // newline is left behind.
                console.setText("");
            }
        });
        return button;
    }
    
    /**
     * Sets view's style.
     */
    private void setupStyle() {
        setSpacing(Constants.CONSOLE_VERTICAL_SPACING);
        setPrefWidth(Constants.CONSOLE_WIDTH);
        // Width is fixed at 500 pixels. Min and max height follow the preferred height, which
        // comes from the button row, the text area, 10 pixels of spacing and 25 pixels of padding.
        setMinWidth(Region.USE_PREF_SIZE);
        setMaxWidth(Region.USE_PREF_SIZE);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
        setStyle(
                "-fx-background-color: "
                + Constants.CONSOLE_FILL + "; "
                + "-fx-padding: " + Constants.CONSOLE_PADDING + "px;");
        // The console starts invisible, and nothing in this class makes it visible.
        setVisible(false);
    }
    
    /**
     * Adds new line to console.
     * @param line Text to add.
     */
    private void addLine(String line) {
        // Each line gets a leading space and a trailing newline, so time 10:15:02 with text Loaded
        // appends " 10:15:02 Loaded" and a line break. The whole text is copied on each append, so
        // the cost grows with the log's length.
        console.setText(console.getText() + " " + line + "\n");
    }

    /**
     * All three observer callbacks format their lines the same way, so errors and warnings look
     * just like plain messages in this view.
     */
    @Override
    public void messageReported(String time, String text) {
        addLine(time + " " + text);
    }

    @Override
    public void errorReported(String time, String text) {
        addLine(time + " " + text);
    }

    @Override
    public void warningReported(String time, String text) {
        addLine(time + " " + text);
    }
    
}
