package cz.melnelin.salzie.view;

import cz.melnelin.salzella.entity.Event;

import javafx.scene.shape.Rectangle;

public final class EventView extends Rectangle {

    /**
     * color is an index that Constants.trackColor turns into a CSS fill.
     */
    public EventView(Event event, int color) {
        setupStyle(color);
        update(event);
    }

    public void update(final Event event) {
        // half scale on both axes; higher pitches are drawn higher up
        setWidth((event.getEnd() - event.getStart()) / 2);
        setX(event.getStart() / 2);
        // Pitch 60 gives y = 85 - 30 - 14 = 41. An odd pitch lands on a half pixel.
        setY(85 - (event.getPitch() / 2.0) - 14);
    }

    private void setupStyle(final int color) {
        setHeight(5);
        setStyle("-fx-fill: " + Constants.trackColor(color) + ";");
    }
}
