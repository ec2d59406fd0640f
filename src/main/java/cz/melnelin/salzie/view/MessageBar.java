/*
 * Stack of dismissible notices fed by the logger: errors and warnings each become a MessageView
 * coloured by severity, and plain messages are dropped. New notices go on top, and each is removed
 * when its close icon is clicked.
 */
package cz.melnelin.salzie.view;

import cz.melnelin.salzie.observers.LoggerObserver;

import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

public final class MessageBar extends VBox implements LoggerObserver {

    public MessageBar() {
        super();
        setupStyle();
    }

    @Override
    public void messageReported(String time, String message) {
        // ignored
    }

    @Override
    public void errorReported(final String time, final String message) {
        addMessage(time, message, Constants.ERROR_FILL);
    }

    @Override
    public void warningReported(final String time, final String message) {
        addMessage(time, message, Constants.WARNING_FILL);
    }

    private void addMessage(String time, String message, String color) {

        // The shown text joins the time, the separator constant and the message.
        final MessageView messageView = new MessageView(time + Constants.MESSAGE_SEPARATOR + message, color);
        messageView.setOnClose(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent t) {
                // Removes only this notice, because the handler captures its own view.
                getChildren().remove(messageView);
            }
        });
        // Index 0 puts the newest notice first in the column.
        getChildren().add(0, messageView);
    }

    private void setupStyle() {
        setSpacing(Constants.MESSAGE_BAR_SPACING);
        setAlignment(Pos.BOTTOM_RIGHT);
        setMinWidth(Region.USE_PREF_SIZE);
        setMaxWidth(Region.USE_PREF_SIZE);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
    }
}
