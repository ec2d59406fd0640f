/*
 * Fixed-height ruler with one tick mark and one number label per quarter. Each pair is placed by
 * absolute coordinates and shifted right by its index times the quarter width, because a plain
 * Region does not position its children.
 */
package cz.melnelin.salzie.view;

import javafx.geometry.VPos;
import javafx.scene.layout.Region;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;

public final class NavigationBar extends Region {

    public NavigationBar() {
        super();

        setupStyle();

        for (int i = 0; i < Constants.QUARTER_COUNT; i++) {
            final Rectangle r = buildRectangle(i);
            final Text text = buildText(i);

            getChildren().add(r);
            getChildren().add(text);
        }
    }

    private Rectangle buildRectangle(final int index) {
        final Rectangle r = new Rectangle();
        r.setX((index * Constants.QUARTER_WIDTH) + Constants.NAVIGATION_BAR_MARK_OFFSET);
        // The mark and its label both start at vertical offset 30, and because the text origin is
        // TOP, their top edges line up.
        r.setY(30);
        r.setWidth(Constants.NAVIGATION_BAR_MARK_WIDTH);
        r.setHeight(Constants.NAVIGATION_BAR_MARK_HEIGHT);
        r.setStyle("-fx-fill: " + Constants.NAVIGATION_BAR_MARK);

        return r;
    }

    private Text buildText(final int index) {
        // Labels count from 1, so index 0 shows "1".
        final Text text = new Text("" + (index + 1));
        text.setTextOrigin(VPos.TOP);
        // Mark and label share the index times QUARTER_WIDTH and add their own offsets; for index
        // 2, the label starts at twice the quarter width plus the text offset.
        text.setTranslateX((index * Constants.QUARTER_WIDTH) + Constants.NAVIGATION_BAR_TEXT_OFFSET);
        text.setTranslateY(30);
        text.setStyle(
                "-fx-fill: " + Constants.NAVIGATION_BAR_TEXT + "; "
                + "-fx-font-size: " + Constants.NAVIGATION_BAR_TEXT_SIZE + "pt;");

        return text;
    }

    private void setupStyle() {
        setPrefHeight(Constants.NAVIGATION_BAR_HEIGHT);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
        setStyle(
                "-fx-background-color: "
                + Constants.NAVIGATION_BAR_STROKE + ", "
                + Constants.NAVIGATION_BAR_FILL + "; "
                + "-fx-background-insets: 0, 0 0 1px 0;");
    }
}
