/*
 * A fixed-width row of controls for one track: an instrument button, mute and solo toggles, and a
 * volume control, all tied to the track index given at construction. update copies the track's
 * instrument name, mute and solo flags and volume into the controls and remembers the instrument
 * number. Clicks never change the controls directly; they send the index to the Controller or the
 * Mediator, so what is shown changes only when update is called again.
 */
package cz.melnelin.salzie.view;

import cz.melnelin.salzella.entity.Track;
import cz.melnelin.salzella.util.Boundary;
import cz.melnelin.salzie.controller.Controller;
import cz.melnelin.salzie.model.Data;

import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;

public final class TrackView extends HBox {
	
	/**
	 * The track's index; every handler passes it on so the Controller or the Mediator knows which
	 * track is meant.
	 */
	private final int id;
	/**
	 * The last instrument number from update; the instrument window is opened with it.
	 */
	private int instrument;
	
	private final ComboButton instrumentButton;
	private final ToggleButton muteButton, soloButton;
	private final VolumeControl volumeControl;
	
	public TrackView(Track track, int id) {
		
		setupStyle();
		
		this.id = id;
		
		instrumentButton = buildInstrumentButton();
		muteButton = buildMuteButton();
		soloButton = buildSoloButton();
		volumeControl = buildVolumeControl();
		
		getChildren().add(instrumentButton);
		getChildren().add(muteButton);
		getChildren().add(soloButton);
		getChildren().add(volumeControl);
		
		// This must run after all four controls are built, because it writes into each of them.
		update(track);
	}
	
	public void update(Track track) {
		
		instrumentButton.setTitle(Data.instrumentName(track.getInstrument()));
		
		muteButton.setToggle(track.isMute());
		soloButton.setToggle(track.isSolo());
		
		volumeControl.setVolume(track.getVolume());
		
		instrument = track.getInstrument();
	}
	
	private ComboButton buildInstrumentButton() {
		
		// A placeholder title that update replaces during construction.
		ComboButton comboButton = new ComboButton("N/A");
		
		comboButton.setOnMouseClicked(new EventHandler<MouseEvent>() {
			public void handle(MouseEvent event) {
				// The window receives both the track index and the current instrument number, read
				// when the click happens.
				Mediator.getInstance().showInstrumentWindow(id, instrument);
			}
		});
		
		return comboButton;
	}
	
	private ToggleButton buildMuteButton() {
		
		ToggleButton toggleButton = new ToggleButton("M");
		
		toggleButton.setOnMouseClicked(new EventHandler<MouseEvent>() {
			public void handle(MouseEvent event) {
				// Only the index is sent; the toggle's look changes when update later receives the
				// new mute flag.
				Controller.getInstance().mutePressed(id);
			}
		});
		
		return toggleButton;
	}
	
	private ToggleButton buildSoloButton() {
		
		ToggleButton toggleButton = new ToggleButton("S");
		
		toggleButton.setOnMouseClicked(new EventHandler<MouseEvent>() {
			public void handle(MouseEvent event) {
				// Works the same way as mute: the solo look changes only through update.
				Controller.getInstance().soloPressed(id);
			}
		});
		
		return toggleButton;
	}
	
	private VolumeControl buildVolumeControl() {
		
		VolumeControl volumeControl = new VolumeControl();
		
		volumeControl.setTranslateX(Constants.VOLUME_CONTROL_OFFSET);
		
		volumeControl.setOnMousePressed(new EventHandler<MouseEvent>() {
			public void handle(MouseEvent event) {
				
				// The click's x position, truncated and doubled, becomes the volume. For example,
				// a press at x = 40.7 gives 80. The result is then clamped to the Boundary range,
				// so it is always even before clamping.
				int volume = 2 * (int)event.getX();
				
				volume = volume < Boundary.MIN_VOLUME ? Boundary.MIN_VOLUME : volume;
				volume = volume > Boundary.MAX_VOLUME ? Boundary.MAX_VOLUME : volume;
				
				Controller.getInstance().volumeChanged(id, volume);
			}
		});
		
		return volumeControl;
	}
	
	private void setupStyle() {

		setSpacing(Constants.TRACK_VIEW_SPACING);
		setAlignment(Pos.CENTER_LEFT);

		// The width is a fixed 273 pixels, while the height comes from a constant.
		setPrefWidth(273);
		setPrefHeight(Constants.TRACK_VIEW_HEIGHT);
		setMinWidth(Region.USE_PREF_SIZE);
		setMinHeight(Region.USE_PREF_SIZE);
		setMaxWidth(Region.USE_PREF_SIZE);
		setMaxHeight(Region.USE_PREF_SIZE);

		// The fill is inset 1px at the bottom, leaving a stroke-colored line under each row.
		setStyle("-fx-background-color: " + Constants.TRACK_VIEW_STROKE + ", " + Constants.TRACK_VIEW_FILL + "; "
				+ "-fx-background-insets: 0, 0 0 1px 0; "
				+ "-fx-padding: 0 0 0 " + Constants.TRACK_VIEW_OFFSET + "px;");
	}
}
