/*
 * Scrollable left column holding a HeaderView, which is registered with the Controller as a
 * project observer. Its vertical scroll position goes to the Mediator, which copies it to the
 * center view so both columns stay in step.
 */
package cz.melnelin.salzie.view;

import cz.melnelin.salzie.controller.Controller;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Region;

public final class LeftView extends ScrollPane {

    public LeftView() {
        setupStyle();
        setHandlers();

        final HeaderView headerView = buildHeaderView();
        setContent(headerView);
    }

    private HeaderView buildHeaderView() {
        final HeaderView headerView = new HeaderView();
        Controller.getInstance().addProjectObserver(headerView);

        return headerView;
    }

    /**
     * Every vvalue change is forwarded, whether the user made it or the Mediator set it; the
     * Mediator skips panes that already have that value.
     */
    private void setHandlers() {
        vvalueProperty().addListener(new ChangeListener<Number>() {

            @Override
            public void changed(ObservableValue<? extends Number> ov, Number oldValue, Number newValue) {
                Mediator.getInstance().verticalScrollChanged(newValue.doubleValue());
            }
        });
    }

    private void setupStyle() {
        setFocusTraversable(false);
        setHbarPolicy(ScrollBarPolicy.ALWAYS);
        // No vertical bar is drawn, but the position still changes through vvalue, which the
        // Mediator keeps in step with the center view.
        setVbarPolicy(ScrollBarPolicy.NEVER);
        setPrefWidth(Constants.LEFT_VIEW_WIDTH);
        setMinWidth(Region.USE_PREF_SIZE);
        setMaxWidth(Region.USE_PREF_SIZE);
        setStyle(
                "-fx-background-color: "
                + Constants.LEFT_VIEW_STROKE + ", "
                + Constants.LEFT_VIEW_FILL + "; "
                + "-fx-background-insets: 0, 0 1px 1px 0; "
                + "-fx-padding: 0 1px 0 0;");
    }
}
