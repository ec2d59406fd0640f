package cz.melnelin.salzie.view;

import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;

public final class PlaybackButton extends StackPane {

    public PlaybackButton(final String imageName) {
        super();

        setupStyle();
        getChildren().add(new ImageView(new Image("cz/melnelin/salzie/images/" + imageName)));
        enable();
    }

    /**
     * Only the icon's opacity changes. This is not the JavaFX disabled state, so handlers still
     * fire after disable().
     */
    public void enable() {
        getChildren().get(0).setOpacity(0.7);
    }

    public void disable() {
        getChildren().get(0).setOpacity(0.3);
    }

    private void setupStyle() {
        setAlignment(Pos.CENTER);
        setPrefWidth(35);
        setPrefHeight(35);
        setMinWidth(Double.NEGATIVE_INFINITY);
        setMinHeight(Double.NEGATIVE_INFINITY);
        setMaxWidth(Double.NEGATIVE_INFINITY);
        setMaxHeight(Double.NEGATIVE_INFINITY);
        // The white layer is inset 1 px on every side, which draws a 1 px grey frame around the
        // icon.
        setStyle(
                "-fx-background-color: #DDDDDD, #FFFFFF; "
                + "-fx-background-insets: 0, 1px; "
                + "-fx-padding: 0;");
    }
}
