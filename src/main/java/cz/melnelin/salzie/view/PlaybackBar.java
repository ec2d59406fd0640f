/*
 * Fixed-size transport bar that lays out rewind, stop, play and forward buttons followed by a
 * tempo control, from left to right. Stop and play call the Controller singleton directly. The
 * tempo control is registered as a project observer so it can follow project changes.
 */
package cz.melnelin.salzie.view;

import cz.melnelin.salzie.controller.Controller;

import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;

public final class PlaybackBar extends HBox {

    public PlaybackBar() {
        super();
        setupStyle();

        final PlaybackButton rewindButton = buildRewindButton();
        final PlaybackButton stopButton = buildStopButton();
        final PlaybackButton playButton = buildPlayButton();
        final PlaybackButton forwardButton = buildForwardButton();
        final TempoControl tempoControl = buildTempoControl();

        getChildren().add(rewindButton);
        getChildren().add(stopButton);
        getChildren().add(playButton);
        getChildren().add(forwardButton);
        getChildren().add(tempoControl);
    }

    private PlaybackButton buildRewindButton() {
        return new PlaybackButton("rewind.png");
    }

    private PlaybackButton buildStopButton() {
        final PlaybackButton button = new PlaybackButton("stop.png");
        button.setOnMousePressed(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent t) {
                // Fires on mouse press, not on click, so the action runs at once and is not
                // cancelled by dragging off the button before release.
                Controller.getInstance().stopPressed();
            }
        });

        return button;
    }

    private PlaybackButton buildPlayButton() {
        final PlaybackButton button = new PlaybackButton("play.png");
        button.setOnMousePressed(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent t) {
                // Like stop, this runs on press and reaches the Controller without going through
                // the Mediator.
                Controller.getInstance().playProjectPressed();
            }
        });

        return button;
    }

    private PlaybackButton buildForwardButton() {
        return new PlaybackButton("forward.png");
    }

    private TempoControl buildTempoControl() {
        final TempoControl tempoControl = new TempoControl();
        // Translate moves only the drawn control, so the HBox still spaces it as if it were
        // unshifted, and it can overlap or leave the bar's fixed width.
        tempoControl.setTranslateX(Constants.TEMPO_CONTROL_OFFSET);
        Controller.getInstance().addProjectObserver(tempoControl);

        return tempoControl;
    }

    private void setupStyle() {
        setSpacing(Constants.PLAYBACK_BAR_SPACING);
        setAlignment(Pos.CENTER_LEFT);
        setPrefWidth(Constants.PLAYBACK_BAR_WIDTH);
        setPrefHeight(Constants.PLAYBACK_BAR_HEIGHT);
        setMinWidth(Region.USE_PREF_SIZE);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxWidth(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
        // The fill is inset one pixel on the right and bottom, which leaves stroke-coloured edges
        // there, and the left padding moves the first button in from the edge.
        setStyle(
                "-fx-background-color: "
                + Constants.PLAYBACK_BAR_STROKE + ", "
                + Constants.PLAYBACK_BAR_FILL + "; "
                + "-fx-background-insets: 0, 0 1px 1px 0; "
                + "-fx-padding: 0 0 0 " + Constants.PLAYBACK_BAR_OFFSET + "px;");
    }
}
