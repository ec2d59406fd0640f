package cz.melnelin.salzie.view;

import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.shape.Rectangle;

/**
 * Volume slider of a track: a track, an indicator as wide as half the volume and a head at its end.
 */
public final class VolumeControl extends Pane {

    /**
     * Part of the track that shows the volume.
     */
    private final Rectangle indicator;

    /**
     * Head at the end of the indicator.
     */
    private final Rectangle head;

    /**
     * Creates a new instance of volume control.
     */
    public VolumeControl() {
        setupStyle();

        Rectangle track = buildRectangle(Constants.VOLUME_TRACK_WIDTH, Constants.VOLUME_TRACK_HEIGHT,
                Constants.VOLUME_TRACK_FILL);
        indicator = buildRectangle(0, Constants.VOLUME_TRACK_HEIGHT, Constants.VOLUME_INDICATOR_FILL);
        head = buildRectangle(Constants.VOLUME_HEAD_WIDTH, Constants.VOLUME_HEAD_HEIGHT, Constants.VOLUME_HEAD_FILL);
        head.setY(Constants.VOLUME_HEAD_OFFSET);

        getChildren().add(track);
        getChildren().add(indicator);
        getChildren().add(head);
    }

    /**
     * Shows the given volume.
     * 
     * @param volume
     *            volume (0-127).
     */
    public void setVolume(int volume) {
        double width = volume / Constants.VOLUME_RESIZE_FACTOR;

        indicator.setWidth(width);
        head.setX(width - Constants.VOLUME_HEAD_WIDTH / 2);
    }

    /**
     * Creates and returns a new rectangle.
     * 
     * @param width
     *            width.
     * @param height
     *            height.
     * @param fill
     *            fill color.
     * @return rectangle.
     */
    private Rectangle buildRectangle(double width, double height, String fill) {
        Rectangle rectangle = new Rectangle(width, height);
        rectangle.setStyle("-fx-fill: " + fill + ";");

        return rectangle;
    }

    /**
     * Sets the style of this view.
     */
    private void setupStyle() {
        setPrefWidth(Constants.VOLUME_TRACK_WIDTH);
        setPrefHeight(Constants.VOLUME_TRACK_HEIGHT);
        setMinWidth(Region.USE_PREF_SIZE);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxWidth(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
    }
}
