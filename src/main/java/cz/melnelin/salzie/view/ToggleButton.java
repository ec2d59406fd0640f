package cz.melnelin.salzie.view;

import javafx.geometry.Pos;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;

public final class ToggleButton extends StackPane {
	
	private final Text label;

	public ToggleButton(String title) {

		setupStyle();
		
		label = buildText(title);
		
		getChildren().add(label);
		setToggle(false);
	}

	public void setToggle(boolean toggle) {
		
		if (toggle) {
			setStyle("-fx-background-color: #999999, #BBBBBB; -fx-background-insets: 0, 1px;");
			label.setStyle("-fx-font-size: 10pt; -fx-fill: #FFFFFF;");
		}
		else {
			setStyle("-fx-background-color: #DDDDDD, #E6E6E6; -fx-background-insets: 0, 1px;");
			label.setStyle("-fx-font-size: 10pt; -fx-fill: #666666;");
		}
	}
	
	private Text buildText(String title) {
		
		Text text = new Text(title);
		
		return text;
	}
	
	private void setupStyle() {

		setAlignment(Pos.CENTER);

		setPrefWidth(20);
		setPrefHeight(20);
		setMinWidth(Region.USE_PREF_SIZE);
		setMinHeight(Region.USE_PREF_SIZE);
		setMaxWidth(Region.USE_PREF_SIZE);
		setMaxHeight(Region.USE_PREF_SIZE);
	}
}
