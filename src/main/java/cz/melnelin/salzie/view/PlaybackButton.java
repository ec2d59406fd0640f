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
        getChildren().add(new ImageView(new Image("cz/melnelin/salzie/images/" + imageName)));
        enable();
    }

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
        setMinWidth(Region.USE_PREF_SIZE);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxWidth(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
        setStyle(
                "-fx-background-color: #DDDDDD, #FFFFFF; "
                + "-fx-background-insets: 0, 1px; "
                + "-fx-padding: 0;");
    }
}
