package cz.melnelin.salzie.view;

import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

/**
 * Represents brief description of individual presets and instruments in preset and choice lists.
 */
public final class DescriptionView extends VBox {
    
    /**
     * Kept as fields so that updateTitle and updateDescription can change the text in place after
     * construction.
     */
    private final Text title;
    private final Text description;
    
    /**
     * Constructs new description view.
     */
    public DescriptionView() {        
        // Initialize component.
        setupStyle();
        title = buildTitle();
        description = buildDescription();
        
        // Add inner components.
        getChildren().add(title);
        getChildren().add(description);
    }
    
    /**
     * Update title text on description view.
     * @param text New title.
     */
    public void updateTitle(String text) {
        title.setText(text);
    }
    
    /**
     * Update description text on description view.
     * @param text New description.
     */
    public void updateDescription(String text) {
        description.setText(text);
    }    
    
    /**
     * Creates view's title.
     * @return New title.
     */
    private Text buildTitle() {
        Text text = new Text();
        // The wrap width is the view width minus padding on both sides: 275 - 2 * 10 = 255 px. It
        // must be kept in step with both constants.
        text.setWrappingWidth(
                  Constants.DESCRIPTION_VIEW_WIDTH
                - Constants.DESCRIPTION_VIEW_PADDING * 2);
        text.setStyle("-fx-font-size: " + Constants.DESCRIPTION_TITLE_TEXT_SIZE + "pt; "
                + "-fx-fill: " + Constants.DESCRIPTION_TITLE_TEXT_FILL + ";");
        return text;
    }
   
    /**
     * Creates view's description.
     * @return New description.
     */
    private Text buildDescription() {
        Text text = new Text();
        // Uses the same 255 px wrap width as the title, so both texts align.
        text.setWrappingWidth(
                  Constants.DESCRIPTION_VIEW_WIDTH
                - Constants.DESCRIPTION_VIEW_PADDING * 2);
        text.setStyle("-fx-font-size: " + Constants.DESCRIPTION_REGULAR_TEXT_SIZE + "pt; "
                + "-fx-fill: " + Constants.DESCRIPTION_REGULAR_TEXT_FILL + ";");
        return text;
    }    
        
    /**
     * Sets view's style.
     */
    private void setupStyle() {
        setSpacing(Constants.DESCRIPTION_VIEW_SPACING);
        // The size is fixed at 275 x 114 by pinning min and max, so longer text is not given more
        // room.
        setPrefHeight(Constants.DESCRIPTION_VIEW_HEIGHT);
        setPrefWidth(Constants.DESCRIPTION_VIEW_WIDTH);
        setMinWidth(Region.USE_PREF_SIZE);
        setMaxWidth(Region.USE_PREF_SIZE);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
        // The border color is a literal here, not a constant. The fill is inset 1px at the bottom
        // to show a 1px bottom border.
        setStyle(
                "-fx-background-color: "
                + "#CCCCCC" + ", "
                + Constants.DESCRIPTION_VIEW_FILL + "; "
                + "-fx-background-insets: 0, 0 0 1px 0; "
                + "-fx-padding: " + Constants.DESCRIPTION_VIEW_PADDING + "px;");
    }
     
}
