/*
 * A vertical list of preset rows that listens to editor events but only acts on presetsLoaded.
 * Each preset becomes a PresetItem. Pressing a row highlights it; releasing it reports the
 * preset's index to the Controller, hides the preset window through the Mediator and clears the
 * highlight.
 */
package cz.melnelin.salzie.view;

import cz.melnelin.salzie.controller.Controller;
import cz.melnelin.salzie.model.Preset;
import cz.melnelin.salzie.observers.EditorObserver;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

public class PresetList extends VBox implements EditorObserver {
	
	public PresetList() {
		
		setupStyle();
	}
	
	public void codeChanged(String code) {
		
	}
	
	/**
	 * New rows are appended after any existing children. Each preset's position in the array
	 * becomes the id later passed to presetSelected.
	 */
	public void presetsLoaded(Preset[] presets) {
		
		for (int i = 0; i < presets.length; i++) {
			
			PresetItem item = new PresetItem(
					presets[i].getName(),
					presets[i].getDescription());
			
			setHandlers(item, i);
			getChildren().add(item);
		}
	}
	
	public void invalidSegment(int segment) {
		
	}
	
	/**
	 * Both parameters are final so the anonymous handlers below can capture them.
	 */
	private void setHandlers(final PresetItem item, final int id) {
		
		item.setOnMousePressed(new EventHandler<MouseEvent>() {
			public void handle(MouseEvent event) {
				item.setSelected(true);
			}
		});
		
		item.setOnMouseReleased(new EventHandler<MouseEvent>() {
			public void handle(MouseEvent event) {
				// The selection is committed on release, not on press; the press only gives visual
				// feedback.
				Controller.getInstance().presetSelected(id);
				Mediator.getInstance().hidePresetWindow();
				item.setSelected(false);
			}
		});
	}
	
	private void setupStyle() {
		
		setPrefWidth(Constants.PRESET_LIST_WIDTH);
		setPrefHeight(Constants.PRESET_LIST_HEIGHT);
		setMinWidth(Region.USE_PREF_SIZE);
		setMaxWidth(Region.USE_PREF_SIZE);
		setMinHeight(Region.USE_PREF_SIZE);
		setMaxHeight(Region.USE_PREF_SIZE);
	}
}
