/*
 * Fixed-size list row that shows an instrument label in one of three looks: selected, preselected
 * or plain. Each look replaces the whole inline style, so the last call wins, and clearing either
 * state falls back to the plain transparent look even if the other state was set.
 */
package cz.melnelin.salzie.view;

import javafx.geometry.Pos;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;

public final class InstrumentItem extends StackPane {

    public InstrumentItem(final String name) {
        super();

        setupStyle();
        final Text text = buildText(name);
        getChildren().add(text);
        // Every item starts in the plain look until refresh or a press marks it.
        setSelected(false);
    }

    public void setSelected(final boolean selected) {
        if (selected) {
            // The left padding appears again in every style string because setStyle replaces the
            // previous inline style entirely, and without it the label would move to the edge.
            setStyle("-fx-background-color: " + Constants.INSTRUMENT_ITEM_SELECTED + "; -fx-padding: 0 0 0 " + Constants.INSTRUMENT_ITEM_OFFSET + "px;");
        } else {
            defaultStyle();
        }
    }

    public void setPreselected(final boolean highlighted) {
        if (highlighted) {
            setStyle("-fx-background-color: " + Constants.INSTRUMENT_ITEM_PRESELECTED + "; -fx-padding: 0 0 0 " + Constants.INSTRUMENT_ITEM_OFFSET + "px;");
        } else {
            defaultStyle();
        }
    }

    private Text buildText(final String name) {
        final Text text = new Text(name);
        text.setStyle(
                "-fx-fill: " + Constants.INSTRUMENT_ITEM_TEXT + "; "
                + "-fx-font-size: " + Constants.INSTRUMENT_ITEM_TEXT_SIZE + "pt;");

        return text;
    }

    private void defaultStyle() {
        setStyle("-fx-background-color: transparent; -fx-padding: 0 0 0 " + Constants.INSTRUMENT_ITEM_OFFSET + "px;");
    }

    private void setupStyle() {
        setAlignment(Pos.CENTER_LEFT);
        setPrefWidth(Constants.INSTRUMENT_ITEM_WIDTH);
        setPrefHeight(Constants.INSTRUMENT_ITEM_HEIGHT);
        setMinWidth(Region.USE_PREF_SIZE);
        setMinHeight(Region.USE_PREF_SIZE);
        // Min and max both equal the preferred size, so rows stay the same size in any container.
        setMaxWidth(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
    }
}
