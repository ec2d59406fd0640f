/*
 * Keeps a vertical column of track views in step with a sequence: a full content change rebuilds
 * one view per track, and a track header change refreshes the matching view in place.
 */
package cz.melnelin.salzie.view;

import cz.melnelin.salzella.entity.Event;
import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzella.entity.Track;
import cz.melnelin.salzie.observers.ProjectObserver;

import javafx.scene.layout.VBox;

public final class HeaderView extends VBox implements ProjectObserver {

    public void update(final Sequence sequence) {
        // Clearing first keeps the child index equal to the track index, so the third track gets
        // id 2.
        getChildren().clear();
        int id = 0;
        for (final Track track : sequence.getTracks()) {
            getChildren().add(new TrackView(track, id));
            id++;
        }
    }

    @Override
    public void contentChanged(Sequence update) {
        update(update);
    }

    @Override
    public void contentChanged(int trackId, Track update) {
        // ignored
    }

    @Override
    public void contentChanged(int trackId, int eventId, Event update) {
        // ignored
    }

    @Override
    public void headerChanged(Sequence update) {
        // ignored
    }

    @Override
    public void headerChanged(int trackId, Track update) {
        // Assumes trackId matches a child from the last rebuild; an index beyond the child count
        // throws.
        final TrackView trackView = (TrackView) getChildren().get(trackId);
        trackView.update(update);
    }
}
