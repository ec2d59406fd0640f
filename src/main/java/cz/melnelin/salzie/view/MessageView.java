package cz.melnelin.salzie.view;

import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;

public final class MessageView extends HBox {

    private final ImageView closeButton;

    /**
     * closeButton is built before the children are added, so the text comes first and the close
     * icon is on the right.
     */
    public MessageView(final String title, final String color) {
        setupStyle(color);

        closeButton = buildCloseButton();
        getChildren().add(buildText(title));
        getChildren().add(closeButton);
    }

    /**
     * Replaces any earlier handler. Only clicks on the close icon trigger it.
     */
    public void setOnClose(final EventHandler<MouseEvent> handler) {
        closeButton.setOnMouseClicked(handler);
    }

    private ImageView buildCloseButton() {
        final ImageView close = new ImageView(new Image("cz/melnelin/salzie/images/close.png"));

        return close;
    }

    private Text buildText(final String title) {
        final Text text = new Text(title);
        text.setStyle("-fx-font-size: 11pt; -fx-fill: #000000;");

        return text;
    }

    private void setupStyle(final String color) {
        setSpacing(10);
        setAlignment(Pos.CENTER);
        setPrefHeight(30);
        setMinHeight(Double.NEGATIVE_INFINITY);
        setMaxHeight(Double.NEGATIVE_INFINITY);
        setMinWidth(Double.NEGATIVE_INFINITY);
        setMaxWidth(Double.NEGATIVE_INFINITY);
        // color goes into the CSS unchanged, so it must be a valid CSS color. Padding is 10 px on
        // the left and right.
        setStyle("-fx-background-color: " + color + "; -fx-padding: 0 " + 10 + "px 0 " + 10 + "px;");
    }
}
