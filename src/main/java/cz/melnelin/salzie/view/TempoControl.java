/*
 * A right-aligned text field that shows the sequence tempo and sends edits to the Controller. It
 * remembers the last tempo received through headerChanged. When the user presses Enter, the typed
 * text is parsed, clamped to the Boundary tempo range and passed to tempoChanged; if anything in
 * that path throws, the remembered value is written back. In both cases focus is then handed back
 * through the Mediator.
 */
package cz.melnelin.salzie.view;

import cz.melnelin.salzella.entity.Event;
import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzella.entity.Track;
import cz.melnelin.salzella.util.Boundary;
import cz.melnelin.salzie.controller.Controller;
import cz.melnelin.salzie.observers.ProjectObserver;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.TextField;
import javafx.scene.layout.Region;

public final class TempoControl extends TextField implements ProjectObserver {
	
	/**
	 * The last tempo pushed in through headerChanged; it is used to restore the text after a
	 * failed edit.
	 */
	private int tempo;
	
	public TempoControl() {
		
		setupStyle();
		setHandlers();
	}
	
	private void setHandlers() {
		
		setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent event) {
				
				try {
					int value = Integer.parseInt(getText());
					
					// Out-of-range numbers are clamped rather than rejected, so the value sent
					// always lies between MIN_TEMPO and MAX_TEMPO.
					value = value < Boundary.MIN_TEMPO ? Boundary.MIN_TEMPO : value;
					value = value > Boundary.MAX_TEMPO ? Boundary.MAX_TEMPO : value;
					
					// The field keeps the typed text, even when it was clamped, until
					// headerChanged sets it again.
					Controller.getInstance().tempoChanged(value);
				}
				catch (Exception exception) {
					setText("" + tempo);
				}
				
				Mediator.getInstance().resetFocus();
			}
		});
	}

	private void setupStyle() {
		
		setAlignment(Pos.CENTER_RIGHT);

		setPrefWidth(Constants.TEMPO_CONTROL_WIDTH);
		setPrefHeight(Constants.TEMPO_CONTROL_HEIGHT);
		setMinWidth(Region.USE_PREF_SIZE);
		setMinHeight(Region.USE_PREF_SIZE);
		setMaxWidth(Region.USE_PREF_SIZE);
		setMaxHeight(Region.USE_PREF_SIZE);
		
		// The field is left out of focus traversal, so keyboard navigation skips it.
		setFocusTraversable(false);
		
		setStyle("-fx-text-fill: " + Constants.TEMPO_CONTROL_TEXT + "; -fx-font-size: " + Constants.TEMPO_CONTROL_TEXT_SIZE + "pt; "
				+ "-fx-background-color: " + Constants.TEMPO_CONTROL_STROKE + ", " + Constants.TEMPO_CONTROL_FILL + "; "
				+ "-fx-background-insets: 0, 1px; -fx-background-radius: 0; "
				+ "-fx-padding: 0 " + Constants.TEMPO_CONTROL_TEXT_OFFSET + "px 0 0;");
	}
	
	/**
	 * A full content update carries the header too, so the tempo is refreshed the same way.
	 */
	public void contentChanged(Sequence update) {
		headerChanged(update);
	}
	
	public void contentChanged(int track, Track update) {
		
	}
	
	public void contentChanged(int track, int event, Event update) {
		
	}
	
	public void headerChanged(Sequence update) {
		
		tempo = update.getTempo();
		setText("" + tempo);
	}
	
	public void headerChanged(int track, Track update) {
		
	}
}
