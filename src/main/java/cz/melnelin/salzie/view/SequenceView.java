/*
 * A vertical stack of ContentView rows, one per track, rebuilt from scratch whenever the whole
 * sequence content changes. The finer-grained content and header notifications have empty bodies
 * here.
 */
package cz.melnelin.salzie.view;

import cz.melnelin.salzella.entity.Event;
import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzella.entity.Track;
import cz.melnelin.salzie.observers.ProjectObserver;

import javafx.scene.layout.VBox;

public final class SequenceView extends VBox implements ProjectObserver {

	public SequenceView() {
		
		setupStyle();
	}
	
	public void update(Sequence sequence) {
		
		// Old rows are removed first, so each update shows only the current tracks.
		getChildren().clear();
		
		// This counter is passed to each ContentView as its color, so tracks get 0, 1, 2 and so on
		// in track order.
		int color = 0;
		
		for (Track track : sequence.getTracks()) {
			getChildren().add(new ContentView(track, color));
			color++;
		}
	}
	
	public void contentChanged(Sequence update) {
		update(update);
	}
	
	public void contentChanged(int track, Track update) {
		
	}
	
	public void contentChanged(int track, int event, Event update) {
		
	}
	
	public void headerChanged(Sequence update) {
		
	}
	
	public void headerChanged(int track, Track update) {
		
	}
	
	private void setupStyle() {
		
		setMinWidth(Constants.SEQUENCE_VIEW_MIN_WIDTH);
	}
}
