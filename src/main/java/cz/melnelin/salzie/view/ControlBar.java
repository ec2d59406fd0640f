/*
 * Builds a fixed-height bar with three colored buttons in a row on the left and a text link on the
 * right, each with a mouse handler that forwards to the Controller or Mediator singletons. Run
 * sends the editor's current text to the controller. Load asks the mediator for the preset window.
 * Convert gets a file from the mediator and hands it to the controller, and the link reports a
 * press to the mediator. The bar keeps no state, and each handler looks up its singleton only when
 * it fires.
 */
package cz.melnelin.salzie.view;

import cz.melnelin.salzie.controller.Controller;

import java.io.File;

import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

/**
 * Represents control buttons to run Salzella, load a preset or to convert MIDI file to Salzella code.
 */
public final class ControlBar extends StackPane {
    
    /**
     * Constructs view.
     */
    public ControlBar() {
        // Private initialization.
        setupStyle();
        ControlButton salzellaButton = buildSalzellaButton();
        ControlButton loadButton = buildLoadButton();
        ControlButton convertButton = buildConvertButton();
        LinkButton consoleButton = buildConsoleButton();
        
        // Inner panel aggregated onto view.
        HBox buttonsBox = new HBox(Constants.CONTROL_BAR_SPACING);
        buttonsBox.setAlignment(Pos.CENTER_LEFT);
        buttonsBox.getChildren().add(salzellaButton);
        buttonsBox.getChildren().add(loadButton);
        buttonsBox.getChildren().add(convertButton);
        
        // Buttons box on the left, console button on the right.
        StackPane.setAlignment(buttonsBox, Pos.CENTER_LEFT);
        // Both children sit in the same StackPane, so these alignments keep the button row at the
        // left edge and the link at the right edge.
        StackPane.setAlignment(consoleButton, Pos.CENTER_RIGHT);
        
        // Add views.
        getChildren().add(buttonsBox);
        getChildren().add(consoleButton);
    }
    
    /**
     * Creates Salzella run button.
     * @return New button.
     */
    private ControlButton buildSalzellaButton() {
        ControlButton button = new ControlButton("run.png", "Run", Constants.RUN_BUTTON_FILL);
        button.setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                // The editor content is read when the click happens, so Run acts on the text in
                // the editor at that moment, not on the text present when the bar was built.
                Controller.getInstance().salzellaPressed(Mediator.getInstance().getEditorContent());
            }
        });
        return button;
    }
    
    /**
     * Creates load button.
     * @return New button.
     */
    private ControlButton buildLoadButton() {
        ControlButton button = new ControlButton("load.png", "Load", Constants.LOAD_BUTTON_FILL);
        button.setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                Mediator.getInstance().showPresetWindow();
            }
        });
        return button;
    }
    
    /**
     * Creates Binky convert button.
     * @return New button.
     */
    private ControlButton buildConvertButton() {
        ControlButton button
                = new ControlButton("convert.png", "MIDI -> Salzella", Constants.CONVERT_BUTTON_FILL);
        button.setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                File file = Mediator.getInstance().openFile();
                // The controller is called only with a non-null file; if the mediator returns
                // null, the click does nothing.
                if (file != null) {
                    Controller.getInstance().binkyPressed(file);
                }
            }
        });
        return button;
    }
    
    /**
     * Creates button that shows or hides the code editor.
     * @return New button.
     */
    private LinkButton buildConsoleButton() {
        LinkButton button = new LinkButton("Show/hide code editor");
        // Shifts the link 15 pixels left from the right edge, matching the 15-pixel left padding
        // that setupStyle gives the button row.
        button.setTranslateX(Constants.CONSOLE_BUTTON_OFFSET);
        // Unlike the other three buttons, which react to a full click, this link reacts as soon as
        // the mouse button goes down.
        button.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                Mediator.getInstance().editorButtonPressed();
            }
        });
        return button;
    }
    
    /**
     * Sets view's style.
     */
    private void setupStyle() {
        setPrefHeight(Constants.CONTROL_BAR_HEIGHT);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
        // The stroke color fills the whole bar and the fill color is inset by 1px at the bottom,
        // which leaves a 1-pixel bottom border. Because min and max height both use the preferred
        // 50 pixels, the bar's height is fixed.
        setStyle(
                "-fx-background-color: "
                + Constants.CONTROL_BAR_STROKE + ", "
                + Constants.CONTROL_BAR_FILL + "; "
                + "-fx-background-insets: 0, 0 0 1px 0; "
                + "-fx-padding: 0 0 0 " + Constants.CONTROL_BAR_OFFSET + "px;");
    }
    
}
