package cz.melnelin.salzie.view;

import cz.melnelin.salzella.entity.Event;
import cz.melnelin.salzella.entity.Track;

import javafx.scene.layout.Region;

/**
 * Represents content view of single track. Draws the track's events.
 */
public final class ContentView extends Region {

    private final int color;
    
    /**
     * Constructs new content view.
     * @param track Track to draw.
     * @param color Track color.
     */
    public ContentView(Track track, int color) {
        // Must run before update. setupStyle resets the preferred width to 0, which would
        // overwrite the width computed from the events.
        setupStyle();
        this.color = color;
        update(track);
    }

    /**
     * Updates event list with new data.
     * @param track New track to show.
     */
    public void update(Track track) {
        // Clears the old event views first, so repeated updates replace the content instead of
        // appending to it.
        getChildren().clear();
        int maxEnd = 0;
        for (Event e : track.getEvents()) {
            getChildren().add(new EventView(e, color));
            if (e.getEnd() > maxEnd) maxEnd = e.getEnd();
        }
        // Integer division. A last event ending at 97 gives 97 / 2 = 48 px. A track with no events
        // keeps width 0.
        setPrefWidth(maxEnd / Constants.QUARTER_FACTOR);
    }
    
    /**
     * Sets view's style.
     */
    private void setupStyle() {
        setPrefWidth(0);
        setPrefHeight(Constants.CONTENT_VIEW_HEIGHT);
        // Min and max are pinned to the preferred size, so the view is exactly as wide as its
        // furthest event.
        setMinWidth(Region.USE_PREF_SIZE);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxWidth(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
        // Two backgrounds are layered. The stroke fills the whole area, and the fill is inset 1px
        // at the bottom, leaving a 1px bottom border.
        setStyle(
                "-fx-background-color: "
                + Constants.CONTENT_VIEW_STROKE + ", "
                + Constants.CONTENT_VIEW_FILL + "; "
                + "-fx-background-insets: 0, 0 0 1px 0;");
    }
    
}
