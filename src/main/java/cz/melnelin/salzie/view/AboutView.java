package cz.melnelin.salzie.view;

import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

/**
 * Popup information panel.
 * 
 */
public final class AboutView extends StackPane {

    /**
     * Creates a new instance of IDE information view.
     */
    public AboutView() {
        setupStyle();

        getChildren().add(buildText());
    }

    /**
     * Creates and returns a new instance of concatenated text.
     * 
     * @return text.
     */
    private Text buildText() {
        Text text = new Text();
        
        text.setText("Salzella IDE 1.0\nCreated by Jan Kral\njan@kral.example");
        text.setWrappingWidth(Constants.ABOUT_VIEW_WIDTH);
        text.setTextAlignment(TextAlignment.CENTER);
        text.setStyle("-fx-fill: " + Constants.ABOUT_VIEW_TEXT + "; -fx-font-size: " + Constants.ABOUT_VIEW_TEXT_SIZE + "pt;");
        
        return text;
    }

    /**
     * Sets the style of this view. All presented numeric values and style of this view are defined here.
     */
    private void setupStyle() {
        setPrefWidth(Constants.ABOUT_VIEW_WIDTH);
        setPrefHeight(Constants.ABOUT_VIEW_HEIGHT);
        setMinWidth(Region.USE_PREF_SIZE);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxWidth(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
    }
}
