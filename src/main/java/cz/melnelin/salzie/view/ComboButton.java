package cz.melnelin.salzie.view;

import javafx.geometry.Pos;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;

/**
 * Selection button that shows the currently selected item.
 * 
 */
public final class ComboButton extends StackPane {

    /**
     * Button description.
     */
    private final Text label;

    /**
     * Creates a new instance of combo button selection that shows the currently selected item.
     * 
     * @param title
     *            button description.
     */
    public ComboButton(String title) {
        setupStyle();

        this.label = buildText(title);

        getChildren().add(label);
    }

    /**
     * Changes the description of this view.
     * 
     * @param title
     *            button description.
     */
    public void setTitle(String title) {
        label.setText(title);
    }

    /**
     * Creates and returns a new instance of selection button description.
     * 
     * @param title
     *            button description.
     * @return label.
     */
    private Text buildText(String title) {
        Text text = new Text(title);
        text.setStyle("-fx-font-size: " + Constants.COMBO_BUTTON_TEXT_SIZE + "pt; -fx-fill: " + Constants.COMBO_BUTTON_TEXT + ";");

        return text;
    }

    /**
     * Sets the style of this view. All presented numeric values and style of this view are defined here.
     */
    private void setupStyle() {
        setAlignment(Pos.CENTER_LEFT);

        setPrefWidth(Constants.COMBO_BUTTON_WIDTH);
        setPrefHeight(Constants.COMBO_BUTTON_HEIGHT);
        setMinWidth(Region.USE_PREF_SIZE);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxWidth(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);

        setStyle("-fx-background-color: " + Constants.COMBO_BUTTON_STROKE + ", " + Constants.COMBO_BUTTON_FILL
                + "; -fx-background-insets: 0, 1px; -fx-padding: 0 0 0 " + Constants.COMBO_BUTTON_TEXT_OFFSET + "px;");
    }
}
