/*
 * Rectangle that draws one track event, filled with the colour for a track index and sized and
 * placed from the event's start, end and pitch; calling update again moves it.
 */
package cz.melnelin.salzie.view;

import cz.melnelin.salzella.entity.Event;

import javafx.scene.shape.Rectangle;

public final class EventView extends Rectangle {

    public EventView(Event event, int color) {
        setupStyle(color);
        update(event);
    }

    public void update(final Event event) {
        // half scale on both axes; higher pitches are drawn higher up
        setWidth((event.getEnd() - event.getStart()) / Constants.QUARTER_FACTOR);
        // For example, with a QUARTER_FACTOR of 2, an event from 480 to 960 gets x 240 and width
        // 240.
        setX(event.getStart() / Constants.QUARTER_FACTOR);
        setY(Constants.CONTENT_VIEW_HEIGHT - (event.getPitch() / Constants.EVENT_RESIZE_FACTOR) + Constants.EVENT_VIEW_OFFSET);
    }

    private void setupStyle(final int color) {
        setHeight(Constants.EVENT_VIEW_HEIGHT);
        setStyle("-fx-fill: " + Constants.trackColor(color) + ";");
    }
}
