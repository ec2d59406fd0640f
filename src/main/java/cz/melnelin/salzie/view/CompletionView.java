/*
 * A pop-up panel lists every loaded plugin by its canonical class name, previews the selected
 * plugin's template in a syntax-highlighted code area, and shows the plugin's name and description
 * next to it. The constructor loads plugins before building the list, because the list builder
 * reads that field. A list position is used directly as an index into plugins, so both must stay
 * in the same order. A selection change rewrites the preview, Enter or a click sends the template
 * to the Mediator, and losing focus hides the panel.
 */
package cz.melnelin.salzie.view;

import cz.melnelin.salzella.plugin.Plugin;
import cz.melnelin.salzie.model.Loader;

import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.ListView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

import org.fxmisc.richtext.CodeArea;
import org.fxmisc.richtext.model.RichTextChange;

/**
 * Auto-completion panel.
 */
public final class CompletionView extends StackPane {

    /**
     * Modules that can be used to create a new instance of objects.
     */
    private final List<Plugin> plugins;

    /**
     * Selection list of available modules.
     */
    private final ListView<String> filterList;

    /**
     * Code highlighting area of template.
     */
    private final CodeArea codeArea;

    /**
     * Description view of the currently selected item.
     */
    private final DescriptionView descriptionView;

    /**
     * Creates a new instance of auto-completion panel.
     */
    public CompletionView() {
        setupStyle();

        // Must be assigned before buildFilterList runs, since that method iterates this field to
        // fill the list.
        this.plugins = Loader.loadPlugins();
        this.filterList = buildFilterList();
        this.codeArea = buildCodeArea();
        this.descriptionView = buildDescriptionView();

        // With TOP_LEFT alignment all three children start at the corner; the translate offsets
        // set in the builders move the list right of the description and the code area below the
        // list.
        getChildren().add(filterList);
        getChildren().add(codeArea);
        getChildren().add(descriptionView);
        setListHandlers();

        // The selection listener is already registered, so selecting index 0 runs refresh and
        // fills the preview; refresh ignores an index of -1.
        filterList.getSelectionModel().clearAndSelect(0);
    }

    /**
     * Focuses the completion view.
     */
    public void focusList() {
        filterList.requestFocus();
        filterList.getSelectionModel().clearAndSelect(0);
    }

    /**
     * Creates and returns a new instance of description view with description of selected item.
     * 
     * @return view.
     */
    private DescriptionView buildDescriptionView() {
        return new DescriptionView();
    }

    /**
     * Creates and returns a new instance of selection list with all available modules.
     * 
     * @return view.
     */
    private ListView<String> buildFilterList() {
        ListView<String> filterList = new ListView<>();

        for (Plugin plugin : plugins) {
            // Item i must correspond to plugins.get(i); sorting, filtering or inserting items
            // would make refresh and requestCompletion pick the wrong plugin.
            filterList.getItems().add(plugin.getClass().getCanonicalName());
        }

        filterList.setPrefHeight(Constants.COMPLETION_VIEW_HEIGHT);
        filterList.setPrefWidth(Constants.COMPLETION_VIEW_WIDTH);
        filterList.setMinHeight(Region.USE_PREF_SIZE);
        filterList.setMaxHeight(Region.USE_PREF_SIZE);
        filterList.setMinWidth(Region.USE_PREF_SIZE);
        filterList.setMaxWidth(Region.USE_PREF_SIZE);
        filterList.setStyle("-fx-font-size: " + Constants.COMPLETION_TEXT_SIZE + "pt;");
        // Shifted right by the description view's width so the list sits beside the description.
        filterList.setTranslateX(Constants.DESCRIPTION_VIEW_WIDTH);

        return filterList;
    }

    /**
     * Initializes the event handlers.
     */
    private void setListHandlers() {
        filterList.focusedProperty().addListener(new ChangeListener<Boolean>() {

            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                // A false value means focus was lost, which hides the whole panel, including after
                // Escape moves focus to the editor.
                if (!newValue) {
                    Mediator.getInstance().hideCompletionView();
                }
            }
        });

        filterList.setOnKeyPressed(new EventHandler<KeyEvent>() {

            @Override
            public void handle(KeyEvent event) {
                if (event.getCode() == KeyCode.ENTER) {
                    requestCompletion();
                }

                // Escape only refocuses the editor; the focus listener above then hides the panel.
                if (event.getCode() == KeyCode.ESCAPE) {
                    Mediator.getInstance().focusEditor();
                }
            }
        });

        filterList.setOnMouseClicked(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
                // Any click completes with the current selection, even a click that does not
                // change it.
                requestCompletion();
            }
        });

        filterList.getSelectionModel().selectedIndexProperty().addListener(new ChangeListener<Number>() {

            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                // Also fires when the index becomes -1, which refresh guards against.
                refresh();
            }
        });
    }

    /**
     * Creates and returns a new instance of code highlighting area with syntax highlighting.
     * 
     * @return view.
     */
    private CodeArea buildCodeArea() {
        CodeArea codeArea = new CodeArea();

        codeArea.setPrefHeight(Constants.COMPLETION_CODE_HEIGHT);
        codeArea.setPrefWidth(Constants.COMPLETION_CODE_WIDTH);
        codeArea.setMinHeight(Region.USE_PREF_SIZE);
        codeArea.setMaxHeight(Region.USE_PREF_SIZE);
        codeArea.setMinWidth(Region.USE_PREF_SIZE);
        codeArea.setMaxWidth(Region.USE_PREF_SIZE);
        codeArea.setStyle("-fx-font-size: " + Constants.EDITOR_TEXT_SIZE + "pt;");
        // Placed directly below the list by offsetting it by the list's height.
        codeArea.setTranslateY(Constants.COMPLETION_VIEW_HEIGHT);

        codeArea.richChanges().subscribe(new Consumer<RichTextChange<Collection<String>, String, Collection<String>>>() {

            @Override
            public void accept(RichTextChange<Collection<String>, String, Collection<String>> t) {
                // Style-only changes, such as the one setStyleSpans itself emits, have an identity
                // text change and are skipped, so highlighting does not keep re-running on its own
                // output.
                if (!t.toPlainTextChange().isIdentity()) {
                    codeArea.setStyleSpans(0, SyntaxFactory.computeHighlighting(codeArea.getText()));
                }
            }
        });

        codeArea.setParagraphGraphicFactory(LineFactory.get(codeArea));

        return codeArea;
    }

    /**
     * Updates views of the currently selected module.
     */
    private void refresh() {
        int index = filterList.getSelectionModel().getSelectedIndex();

        if (index != -1) {
            // The preview shows the padded template so the area keeps a minimum number of lines,
            // while completion receives the unpadded one.
            codeArea.replaceText(appendLines(plugins.get(index).getTemplate()));
            // Moving the caret to the start and following it scrolls the preview back to the top
            // for each new selection.
            codeArea.moveTo(0);
            codeArea.requestFollowCaret();

            descriptionView.updateTitle(plugins.get(index).getName());
            descriptionView.updateDescription(plugins.get(index).getDescription());
        }
    }

    /**
     * Requests completion of object creation.
     */
    private void requestCompletion() {
        if (filterList.getSelectionModel().getSelectedIndex() != -1) {
            // The raw template is sent, without the padding used for the preview.
            Mediator.getInstance().completeCode(plugins.get(filterList.getSelectionModel().getSelectedIndex()).getTemplate());
            Mediator.getInstance().focusEditor();
        }
    }

    /**
     * Pads the template with line breaks so that it contains at least 14 of them.
     * 
     * @param code
     *            template code.
     * @return code.
     */
    private String appendLines(String code) {
        // Counts newline characters rather than lines; for example, with a minimum of 14 and a
        // template holding 3 newlines, 11 more are appended for a total of 14.
        char[] input = code.toCharArray();
        int count = 0;

        for (int i = 0; i < input.length; i++) {
            if (input[i] == '\n') {
                count++;
            }
        }

        if (count < Constants.COMPLETION_CODE_MIN_LINES) {
            return code + buildLines(Constants.COMPLETION_CODE_MIN_LINES - count);
        }

        return code;
    }

    /**
     * Builds empty lines.
     * 
     * @param count
     *            lines count.
     * @return line breaks.
     */
    private String buildLines(int count) {
        // The caller only invokes this with a positive count, the shortfall below the minimum.
        char[] lines = new char[count];

        for (int i = 0; i < lines.length; i++) {
            lines[i] = '\n';
        }

        return new String(lines);
    }

    /**
     * Sets the style of this view.
     */
    private void setupStyle() {
        setPrefHeight(Constants.CODE_EDITOR_HEIGHT);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
        setMinWidth(Region.USE_PREF_SIZE);
        setMaxWidth(Region.USE_PREF_SIZE);
        setAlignment(Pos.TOP_LEFT);

        // Two background layers: the stroke color fills everything and the fill color is inset 1px
        // on the left, leaving a 1px left border that the padding keeps children off.
        setStyle("-fx-background-color: " + Constants.COMPLETION_VIEW_STROKE + ", " + Constants.COMPLETION_VIEW_FILL
                + "; -fx-background-insets: 0, 0 0 0 1px; -fx-padding: 0 0 0 1px;");
        // The panel starts hidden.
        setVisible(false);
    }
}
