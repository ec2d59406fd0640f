package cz.melnelin.salzie.view;

import java.util.function.IntFunction;

import javafx.scene.Node;

import org.fxmisc.richtext.GenericStyledArea;
import org.fxmisc.richtext.LineNumberFactory;

/**
 * Factory of line numbers shown beside the lines of a code area.
 */
public final class LineFactory {

    /**
     * Forbids instantiation.
     */
    private LineFactory() {
    }

    /**
     * Returns the paragraph graphic factory that numbers the lines of the given area.
     * 
     * @param area
     *            code area.
     * @return paragraph graphic factory.
     */
    public static IntFunction<Node> get(GenericStyledArea<?, ?, ?> area) {
        IntFunction<Node> factory = LineNumberFactory.get(area);

        return line -> {
            Node node = factory.apply(line);
            node.setStyle("-fx-font-size: " + Constants.LINE_NUMBER_TEXT_SIZE + "px; "
                    + "-fx-text-fill: " + Constants.LINE_NUMBER_TEXT + "; "
                    + "-fx-background-color: " + Constants.LINE_NUMBER_FILL + ";");
            return node;
        };
    }
}
