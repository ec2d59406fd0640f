/*
 * A fixed-size row in a preset list that shows a preset's name in a wrapped column, followed by
 * its description. The constructor builds the two text nodes and then calls setSelected(false), so
 * the row starts with a transparent background. Callers switch the highlight later through
 * setSelected.
 */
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
	
	/**
	 * Each call replaces the whole inline style, so both branches must repeat the left padding or
	 * it would be lost when the highlight changes.
	 */
	public void setSelected(boolean selected) {
		
		if (selected) {
			setStyle("-fx-background-color: " + Constants.PRESET_ITEM_SELECTED + "; -fx-padding: 0 0 0 " + Constants.PRESET_LIST_SPACING + "px;");
		}
		else {
			setStyle("-fx-background-color: transparent; -fx-padding: 0 0 0 " + Constants.PRESET_LIST_SPACING + "px;");
		}
	}
	
	private Text buildName(String name) {
		
		Text text = new Text(name);
		// Long names wrap at this width instead of making the row wider.
		text.setWrappingWidth(Constants.PRESET_ITEM_NAME_WIDTH);
		text.setStyle("-fx-fill: " + Constants.PRESET_ITEM_NAME_TEXT + "; -fx-font-size: " + Constants.PRESET_ITEM_TEXT_SIZE + "pt;");
		
		return text;
	}
	
	private Text buildDescription(String description) {
		
		Text text = new Text(description);
		text.setStyle("-fx-fill: " + Constants.PRESET_ITEM_DESCRIPTION_TEXT + "; -fx-font-size: " + Constants.PRESET_ITEM_TEXT_SIZE + "pt;");
		
		return text;
	}
	
	private void setupStyle() {
		
		setAlignment(Pos.CENTER_LEFT);
		setSpacing(Constants.PRESET_LIST_SPACING);
		
		setPrefWidth(Constants.PRESET_ITEM_WIDTH);
		setPrefHeight(Constants.PRESET_ITEM_HEIGHT);
		// Min and max are pinned to the preferred size, so the row stays at exactly the constant
		// dimensions whatever its parent does.
		setMinWidth(Region.USE_PREF_SIZE);
		setMinHeight(Region.USE_PREF_SIZE);
		setMaxWidth(Region.USE_PREF_SIZE);
		setMaxHeight(Region.USE_PREF_SIZE);
	}
}
