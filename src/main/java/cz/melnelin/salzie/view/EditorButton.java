/*
 * Image-only button whose picture is loaded by file name from the shared image path.
 */
package cz.melnelin.salzie.view;

import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public final class EditorButton extends ImageView {

    public EditorButton(final String imageName) {
        setImage(new Image(Constants.IMAGE_PATH + imageName));
    }
}
