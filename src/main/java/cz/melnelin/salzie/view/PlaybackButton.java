/*
 * Fixed-size framed button holding one image. enable and disable change only the image's opacity,
 * so the button still gets mouse events in both states.
 */
package cz.melnelin.salzie.view;

import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

public final class PlaybackButton extends StackPane {

    public PlaybackButton(final String imageName) {
        super();

        setupStyle();
        getChildren().add(new ImageView(new Image(Constants.IMAGE_PATH + imageName)));
        enable();
    }

    public void enable() {
        // Relies on the image being child 0, as the constructor adds it; a child inserted before
        // it would change which node fades.
        getChildren().get(0).setOpacity(Constants.PLAYBACK_BUTTON_ENABLED);
    }

    public void disable() {
        getChildren().get(0).setOpacity(Constants.PLAYBACK_BUTTON_DISABLED);
    }

    private void setupStyle() {
        setAlignment(Pos.CENTER);
        setPrefWidth(Constants.PLAYBACK_BUTTON_WIDTH);
        setPrefHeight(Constants.PLAYBACK_BUTTON_HEIGHT);
        setMinWidth(Region.USE_PREF_SIZE);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxWidth(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
        // The stroke fills the full area and the fill is inset 1px on every side, which gives a
        // one-pixel border.
        setStyle(
                "-fx-background-color: "
                + Constants.PLAYBACK_BUTTON_STROKE + ", "
                + Constants.PLAYBACK_BUTTON_FILL + "; "
                + "-fx-background-insets: 0, 1px; "
                + "-fx-padding: 0;");
    }
}
