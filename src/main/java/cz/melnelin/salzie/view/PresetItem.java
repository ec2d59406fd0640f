package cz.melnelin.salzie.view;

import javafx.geometry.Pos;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

public final class PresetItem extends HBox {

	public PresetItem(String name, String description) {
	
		setupStyle();
		
		getChildren().add(buildName(name));
		getChildren().add(buildDescription(description));
		
		setSelected(false);
	}
	
	public void setSelected(boolean selected) {
		
		if (selected) {
			setStyle("-fx-background-color: #FFE19D; -fx-padding: 0 0 0 10px;");
		}
		else {
			setStyle("-fx-background-color: transparent; -fx-padding: 0 0 0 10px;");
		}
	}
	
	private Text buildName(String name) {
		
		Text text = new Text(name);
		text.setWrappingWidth(130);
		text.setStyle("-fx-fill: #000000; -fx-font-size: 12pt;");
		
		return text;
	}
	
	private Text buildDescription(String description) {
		
		Text text = new Text(description);
		text.setStyle("-fx-fill: #333333; -fx-font-size: 12pt;");
		
		return text;
	}
	
	private void setupStyle() {
		
		setAlignment(Pos.CENTER_LEFT);
		setSpacing(10);
		
		setPrefWidth(750);
		setPrefHeight(20);
		setMinWidth(Region.USE_PREF_SIZE);
		setMinHeight(Region.USE_PREF_SIZE);
		setMaxWidth(Region.USE_PREF_SIZE);
		setMaxHeight(Region.USE_PREF_SIZE);
	}
}
