package cz.melnelin.salzie.view;

import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

/**
 * Represents control button with icon and text describing it.
 */
public final class ControlButton extends HBox {
    
    /**
     * Constructs new control button. 
     * @param imageName Name of icon that has to be shown on button.
     * @param title Text description of button.
     * @param color Background color of button.
     */
    public ControlButton(String imageName, String title, String color) {
        // Private initialization.
        setupStyle(color);
        
        // Inner components aggregated onto view.
        getChildren().add(new ImageView(new Image(Constants.IMAGE_PATH + imageName)));
        // Icon first, then text. The HBox spacing separates them.
        getChildren().add(buildText(title));
    }
    
    /**
     * Creates text description on button.
     * @param title Text to show.
     * @return New text.
     */
    private Text buildText(String title) {
        Text text = new Text(title);
        text.setStyle("-fx-font-size: " + Constants.CONTROL_BUTTON_TEXT_SIZE + "pt; "
                + "-fx-fill: " + Constants.CONTROL_BUTTON_TEXT + ";");
        // Shifts the text 1px up relative to the icon.
        text.setTranslateY(Constants.CONTROL_BUTTON_TEXT_OFFSET);
        return text;
    }
    
    /**
     * Sets view's style.
     * @param color Background color of button.
     */
    private void setupStyle(String color) {
        setSpacing(Constants.CONTROL_BUTTON_SPACING);
        setAlignment(Pos.CENTER);
        setPrefHeight(Constants.CONTROL_BUTTON_HEIGHT);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
        // The right padding equals the icon-text spacing. There is no left padding, so the icon
        // sits flush with the left edge.
        setStyle(
                "-fx-background-color: " + color + "; "
                + "-fx-padding: 0 "
                + Constants.CONTROL_BUTTON_SPACING + "px "
                + "0 0;");
    }
    
}
