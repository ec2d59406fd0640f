/*
 * One notice row: a text label followed by a close icon, on a background of the given colour with
 * equal left and right padding. The close icon does nothing until setOnClose attaches a handler,
 * and only clicks on the icon reach that handler.
 */
package cz.melnelin.salzie.view;

import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

public final class MessageView extends HBox {

    private final ImageView closeButton;

    public MessageView(final String title, final String color) {
        setupStyle(color);

        // Built before the label but added after it, so the close icon sits to the right of the
        // text.
        closeButton = buildCloseButton();
        getChildren().add(buildText(title));
        getChildren().add(closeButton);
    }

    public void setOnClose(final EventHandler<MouseEvent> handler) {
        closeButton.setOnMouseClicked(handler);
    }

    private ImageView buildCloseButton() {
        return new ImageView(new Image(Constants.IMAGE_PATH + "close.png"));
    }

    private Text buildText(final String title) {
        final Text text = new Text(title);
        text.setStyle("-fx-font-size: " + Constants.MESSAGE_VIEW_TEXT_SIZE + "pt; -fx-fill: " + Constants.MESSAGE_VIEW_TEXT + ";");

        return text;
    }

    private void setupStyle(final String color) {
        setSpacing(Constants.MESSAGE_VIEW_SPACING);
        setAlignment(Pos.CENTER);
        setPrefHeight(Constants.MESSAGE_VIEW_HEIGHT);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
        setMinWidth(Region.USE_PREF_SIZE);
        setMaxWidth(Region.USE_PREF_SIZE);
        // The horizontal padding reuses the spacing constant, so the gap at each edge matches the
        // gap between the label and the icon.
        setStyle("-fx-background-color: " + color + "; -fx-padding: 0 " + Constants.MESSAGE_VIEW_SPACING + "px 0 " + Constants.MESSAGE_VIEW_SPACING + "px;");
    }
}
