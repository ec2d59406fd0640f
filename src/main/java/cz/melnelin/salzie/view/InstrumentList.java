/*
 * Vertical list of all instruments reported by Data, with one InstrumentItem per index. When the
 * instrument window opens, the Mediator calls refresh to mark the current instrument and store the
 * track. Pressing a row reports the choice for that track to the Controller, and releasing it
 * hides the window.
 */
package cz.melnelin.salzie.view;

import cz.melnelin.salzie.controller.Controller;
import cz.melnelin.salzie.model.Data;

import javafx.event.EventHandler;
import javafx.geometry.Orientation;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.Region;

public class InstrumentList extends FlowPane {

    /**
     * Track from the last refresh; press handlers read it when they report a choice, and it stays
     * 0 until the first refresh.
     */
    private int track;
    /**
     * Index of the highlighted item; it starts at 0, so the first refresh clears item 0 before it
     * marks the new one.
     */
    private int instrument;

    public InstrumentList() {
        super();

        setupStyle();
        for (int i = 0; i < Data.instrumentCount(); i++) {
            // Child position equals instrument id, and refresh relies on this when it looks up
            // items by index.
            final InstrumentItem item = new InstrumentItem(i + " - " + Data.instrumentName(i));
            setHandlers(item, i);
            getChildren().add(item);
        }
    }

    public void refresh(final int track, final int instrument) {
        // Both ids must be valid child indexes, otherwise get throws IndexOutOfBoundsException
        // before any highlight changes.
        final InstrumentItem oldSelection = (InstrumentItem) getChildren().get(this.instrument);
        final InstrumentItem newSelection = (InstrumentItem) getChildren().get(instrument);

        oldSelection.setSelected(false);
        newSelection.setSelected(true);

        this.track = track;
        this.instrument = instrument;
    }

    private void setHandlers(final InstrumentItem item, final int id) {
        item.setOnMousePressed(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
                Controller.getInstance().instrumentChanged(track, id);
                item.setPreselected(true);
            }
        });

        item.setOnMouseReleased(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
                Mediator.getInstance().hideInstrumentWindow();
                item.setPreselected(false);
            }
        });
    }

    private void setupStyle() {
        setOrientation(Orientation.VERTICAL);
        setPrefWidth(Constants.INSTRUMENT_LIST_WIDTH);
        setPrefHeight(Constants.INSTRUMENT_LIST_HEIGHT);
        setMinWidth(Region.USE_PREF_SIZE);
        setMaxWidth(Region.USE_PREF_SIZE);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
    }
}
