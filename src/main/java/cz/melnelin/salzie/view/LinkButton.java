/*
 * Text node styled as a hyperlink: hand cursor, fixed font size and colour, and an underline shown
 * only while the mouse is over it. It defines no click action; owners add that with the usual Node
 * handlers.
 */
package cz.melnelin.salzie.view;

import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;

public final class LinkButton extends Text {

    public LinkButton(String text) {
        setText(text);

        setupStyle();
        setHandlers();
    }

    private void setHandlers() {
        setOnMouseEntered(new EventHandler<MouseEvent>() {

            @Override
            public void handle(final MouseEvent me) {
                setUnderline(true);
            }
        });

        setOnMouseExited(new EventHandler<MouseEvent>() {

            @Override
            public void handle(final MouseEvent me) {
                setUnderline(false);
            }
        });
    }

    private void setupStyle() {
        setCursor(Cursor.HAND);
        setStyle("-fx-font-size: " + Constants.LINK_BUTTON_TEXT_SIZE + "pt; -fx-fill: " + Constants.LINK_BUTTON_TEXT + ";");
    }
}
