package cz.melnelin.salzie.view;

import cz.melnelin.salzie.controller.Controller;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ScrollPane;

/**
 * Canvas for graphical programming.
 * 
 */
public final class CenterView extends ScrollPane {

    /**
     * Creates a new instance of canvas.
     */
    public CenterView() {
        setupStyle();
        setHandlers();

        SequenceView sequenceView = buildSequenceView();

        setContent(sequenceView);
    }

    /**
     * Creates and returns a new instance of sequence view.
     * 
     * @return sequence view.
     */
    private SequenceView buildSequenceView() {
        SequenceView sequenceView = new SequenceView();

        Controller.getInstance().addProjectObserver(sequenceView);

        return sequenceView;
    }

    /**
     * Initializes the event handlers.
     */
    private void setHandlers() {
        vvalueProperty().addListener(new ChangeListener<Number>() {

            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                Mediator.getInstance().verticalScrollChanged(newValue.doubleValue());
            }
        });

        hvalueProperty().addListener(new ChangeListener<Number>() {

            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                Mediator.getInstance().horizontalScrollChanged(newValue.doubleValue());
            }
        });
    }

    /**
     * Sets the style of this view. All presented numeric values and style of this view are defined here.
     */
    private void setupStyle() {
        setFocusTraversable(false);
        setHbarPolicy(ScrollBarPolicy.ALWAYS);
        setVbarPolicy(ScrollBarPolicy.ALWAYS);
        setStyle("-fx-background-color: " + Constants.CENTER_VIEW_STROKE + ", " + Constants.CENTER_VIEW_FILL
                + "; -fx-background-insets: 0, 0 0 1px 0; -fx-padding: 0;");
    }
}
