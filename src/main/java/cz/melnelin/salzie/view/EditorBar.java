/*
 * Fixed-height toolbar with three image buttons for undo, redo and formatting in the code editor.
 * Each click handler calls the shared Mediator, which passes the action to the CodeEditor
 * registered with it, so the bar holds no reference to the editor. The buttons sit left-aligned in
 * an HBox stacked inside the bar.
 */
package cz.melnelin.salzie.view;

import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

public final class EditorBar extends StackPane {

    public EditorBar() {
        setupStyle();

        final EditorButton undoButton = buildUndoButton();
        final EditorButton redoButton = buildRedoButton();
        final EditorButton formatButton = buildFormatButton();

        // Buttons are added in display order from left to right: undo, redo, format.
        final HBox hBox = new HBox(Constants.EDITOR_BAR_SPACING);
        hBox.setAlignment(Pos.CENTER_LEFT);
        hBox.getChildren().add(undoButton);
        hBox.getChildren().add(redoButton);
        hBox.getChildren().add(formatButton);

        getChildren().add(hBox);
    }

    private EditorButton buildUndoButton() {
        final EditorButton button = new EditorButton("undo.png");
        button.setOnMouseClicked(new EventHandler<MouseEvent>() {

            @Override
            public void handle(final MouseEvent event) {
                // Goes through the Mediator singleton, so a CodeEditor must be registered there
                // before the first click or the call fails on a null editor.
                Mediator.getInstance().undoEditor();
            }
        });

        return button;
    }

    private EditorButton buildRedoButton() {
        final EditorButton button = new EditorButton("redo.png");
        button.setOnMouseClicked(new EventHandler<MouseEvent>() {

            @Override
            public void handle(final MouseEvent event) {
                Mediator.getInstance().redoEditor();
            }
        });

        return button;
    }

    private EditorButton buildFormatButton() {
        final EditorButton button = new EditorButton("format.png");
        button.setOnMouseClicked(new EventHandler<MouseEvent>() {

            @Override
            public void handle(final MouseEvent event) {
                Mediator.getInstance().formatEditor();
            }
        });

        return button;
    }

    private void setupStyle() {
        setPrefHeight(Constants.EDITOR_BAR_HEIGHT);
        // Min and max both follow the preferred height, so a parent layout cannot stretch or
        // squeeze the bar vertically.
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
        // The stroke colour paints the whole area and the fill is inset one pixel at the bottom,
        // which leaves a one-pixel bottom line in the stroke colour.
        setStyle(
                "-fx-background-color: "
                + Constants.EDITOR_BAR_STROKE + ", "
                + Constants.EDITOR_BAR_FILL + "; "
                + "-fx-background-insets: 0, 0 0 1px 0; "
                + "-fx-padding: 0 0 0 " + Constants.EDITOR_BAR_OFFSET + "px;");
    }
}
