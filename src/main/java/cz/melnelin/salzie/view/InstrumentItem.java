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
        setSelected(false);
    }

    public void setSelected(final boolean selected) {
        if (selected) {
            setStyle("-fx-background-color: #FFE19D; -fx-padding: 0 0 0 15px;");
        } else {
            defaultStyle();
        }
    }

    public void setPreselected(final boolean highlighted) {
        if (highlighted) {
            setStyle("-fx-background-color: #DDDDDD; -fx-padding: 0 0 0 15px;");
        } else {
            defaultStyle();
        }
    }

    private Text buildText(final String name) {
        final Text text = new Text(name);
        text.setStyle(
                "-fx-fill: #333333; "
                + "-fx-font-size: 12pt;");

        return text;
    }

    private void defaultStyle() {
        setStyle("-fx-background-color: transparent; -fx-padding: 0 0 0 15px;");
    }

    private void setupStyle() {
        setAlignment(Pos.CENTER_LEFT);
        setPrefWidth(150);
        setPrefHeight(20);
        setMinWidth(Region.USE_PREF_SIZE);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxWidth(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
    }
}
