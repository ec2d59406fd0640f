/*
 * A fixed-size box with a centered text label that switches between an on look and an off look. It
 * holds no toggle state and handles no clicks itself; owners attach handlers and call setToggle to
 * mirror their model.
 */
package cz.melnelin.salzie.view;

import javafx.geometry.Pos;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;

public final class ToggleButton extends StackPane {
	
	/**
	 * Kept as a field so setToggle can restyle the text along with the background.
	 */
	private final Text label;

	public ToggleButton(String title) {

		setupStyle();
		
		label = buildText(title);
		
		getChildren().add(label);
		// The button starts with the off look.
		setToggle(false);
	}

	public void setToggle(boolean toggle) {
		
		if (toggle) {
			// There are two background layers: the stroke color fills the box and the fill color
			// is inset by 1px, which draws a 1px border.
			setStyle("-fx-background-color: " + Constants.TOGGLE_BUTTON_STROKE_ENABLED + ", "
					+ Constants.TOGGLE_BUTTON_FILL_ENABLED + "; -fx-background-insets: 0, 1px;");
			label.setStyle("-fx-font-size: " + Constants.TOGGLE_BUTTON_TEXT_SIZE + "pt; -fx-fill: "
					+ Constants.TOGGLE_BUTTON_TEXT_ENABLED + ";");
		}
		else {
			setStyle("-fx-background-color: " + Constants.TOGGLE_BUTTON_STROKE_DISABLED + ", "
					+ Constants.TOGGLE_BUTTON_FILL_DISABLED + "; -fx-background-insets: 0, 1px;");
			label.setStyle("-fx-font-size: " + Constants.TOGGLE_BUTTON_TEXT_SIZE + "pt; -fx-fill: "
					+ Constants.TOGGLE_BUTTON_TEXT_DISABLED + ";");
		}
	}
	
	private Text buildText(String title) {
		
		return new Text(title);
	}
	
	private void setupStyle() {

		setAlignment(Pos.CENTER);

		setPrefWidth(Constants.TOGGLE_BUTTON_WIDTH);
		setPrefHeight(Constants.TOGGLE_BUTTON_HEIGHT);
		setMinWidth(Region.USE_PREF_SIZE);
		setMinHeight(Region.USE_PREF_SIZE);
		setMaxWidth(Region.USE_PREF_SIZE);
		setMaxHeight(Region.USE_PREF_SIZE);
	}
}
