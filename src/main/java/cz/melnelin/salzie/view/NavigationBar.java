package cz.melnelin.salzie.view;

import javafx.geometry.VPos;
import javafx.scene.layout.Region;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;

public final class NavigationBar extends Region {

    public NavigationBar() {
        super();

        setupStyle();

        for (int i = 0; i < 10 * 10 * 10; i++) {
            final Rectangle r = buildRectangle(i);
            final Text text = buildText(i);

            getChildren().add(r);
            getChildren().add(text);
        }
    }

    private Rectangle buildRectangle(final int index) {
        final Rectangle r = new Rectangle();
        r.setX((index * 48) - 1);
        r.setY(30);
        r.setWidth(1);
        r.setHeight(24);
        r.setStyle("-fx-fill: #CCCCCC");

        return r;
    }

    private Text buildText(final int index) {
        final Text text = new Text("" + (index + 1));
        text.setTextOrigin(VPos.TOP);
        text.setTranslateX((index * 48) + 6);
        text.setTranslateY(30);
        text.setStyle(
                "-fx-fill: #AAAAAA; "
                + "-fx-font-size: 10pt;");

        return text;
    }

    private void setupStyle() {
        setPrefHeight(55);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
        setStyle(
                "-fx-background-color: #CCCCCC, #FFFFFF; "
                + "-fx-background-insets: 0, 0 0 1px 0;");
    }
}
