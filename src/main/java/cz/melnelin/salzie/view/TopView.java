/*
 * Builds the top of the window: a menu bar above a row holding the playback bar and a scrollable
 * navigation bar. Each menu item forwards its action either to the Controller singleton (project,
 * editing, playback and conversion commands) or to the Mediator singleton (windows, dialogs and
 * the editor). Actions that need a file first ask the Mediator for one and call the Controller
 * only when the result is not null. Building the navigation view also registers its ScrollPane
 * with the Mediator.
 */
package cz.melnelin.salzie.view;

import cz.melnelin.salzie.controller.Controller;

import java.io.File;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public final class TopView extends VBox {

	public TopView() {

		MenuBar menuBar = buildMenuBar();
		PlaybackBar playbackBar = new PlaybackBar();
		StackPane navigationView = buildNavigationView();

		HBox hBox = new HBox();
		
		hBox.getChildren().add(playbackBar);
		hBox.getChildren().add(navigationView);
		
		getChildren().add(menuBar);
		getChildren().add(hBox);
	}

	private StackPane buildNavigationView() {

		ScrollPane navigationView = new ScrollPane();
		
		// The scroll pane is kept out of keyboard focus traversal.
		navigationView.setFocusTraversable(false);
		
		// The vertical bar is always shown and the horizontal one never is, so the content scrolls
		// only vertically.
		navigationView.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
		navigationView.setVbarPolicy(ScrollPane.ScrollBarPolicy.ALWAYS);
		navigationView.setStyle("-fx-background-color: transparent; -fx-background-insets: 0; -fx-padding: 0;");
		navigationView.setContent(new NavigationBar());

		// The scroll pane is registered so the Mediator can reach it later; this happens every
		// time a TopView is constructed.
		Mediator.getInstance().setNavigationView(navigationView);

		Region blockRectangle = new Region();

		// Fixed width of 13 pixels, paired with the navigation bar's height.
		blockRectangle.setPrefWidth(13);
		blockRectangle.setPrefHeight(Constants.NAVIGATION_BAR_HEIGHT);
		blockRectangle.setMinWidth(Region.USE_PREF_SIZE);
		blockRectangle.setMinHeight(Region.USE_PREF_SIZE);
		blockRectangle.setMaxWidth(Region.USE_PREF_SIZE);
		blockRectangle.setMaxHeight(Region.USE_PREF_SIZE);
		// Two layers, with the fill inset 1px at the bottom, leave a bottom border in the stroke
		// color.
		blockRectangle.setStyle("-fx-background-color: " + Constants.BLOCK_RECTANGLE_STROKE + ", "
				+ Constants.BLOCK_RECTANGLE_FILL + "; -fx-background-insets: 0, 0 0 1px 0;");

		// The rectangle is pinned to the top-right corner, on the side where the always-visible
		// vertical scroll bar runs.
		StackPane.setAlignment(blockRectangle, Pos.TOP_RIGHT);

		// Later children of a StackPane are drawn on top, so the rectangle covers the scroll pane
		// beneath it.
		return new StackPane(navigationView, blockRectangle);
	}

	private MenuBar buildMenuBar() {

		Menu file = new Menu("File");

		MenuItem export = new MenuItem("Export MIDI...");
		export.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent event) {

				// A null result ends the action without calling the Controller.
				File file = Mediator.getInstance().saveFile();

				if (file != null) {
					Controller.getInstance().exportProjectRequested(file);
				}
			}
		});
		export.setAccelerator(new KeyCodeCombination(KeyCode.E, KeyCombination.CONTROL_DOWN));

		MenuItem open = new MenuItem("Import MIDI...");
		open.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent event) {

				// Uses the same null check as export: importing runs only when a file was
				// returned.
				File file = Mediator.getInstance().openFile();

				if (file != null) {
					Controller.getInstance().importProjectRequested(file);
				}
			}
		});
		open.setAccelerator(new KeyCodeCombination(KeyCode.I, KeyCombination.CONTROL_DOWN));

		MenuItem exit = new MenuItem("Exit");
		exit.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent event) {

				// The Controller is notified before Platform.exit, so its closing work runs before
				// JavaFX starts shutting down.
				Controller.getInstance().closePressed();
				Platform.exit();
			}
		});
		exit.setAccelerator(new KeyCodeCombination(KeyCode.F4, KeyCombination.ALT_DOWN));

		// The menu order is open, export, exit, which differs from the order the items were
		// created in.
		file.getItems().addAll(open, export, exit);

		Menu edit = new Menu("Edit");

		MenuItem undo = new MenuItem("Undo");
		undo.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent event) {
				// Undo and redo only forward the request; the Controller decides what they change.
				Controller.getInstance().undoPressed();
			}
		});
		undo.setAccelerator(new KeyCodeCombination(KeyCode.Z, KeyCombination.CONTROL_DOWN));

		MenuItem redo = new MenuItem("Redo");
		redo.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent event) {
				Controller.getInstance().redoPressed();
			}
		});
		redo.setAccelerator(new KeyCodeCombination(KeyCode.Y, KeyCombination.CONTROL_DOWN));

		edit.getItems().addAll(undo, redo);

		Menu view = new Menu("View");
		MenuItem console = new MenuItem("Developer console");
		console.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent event) {
				// Showing or hiding the console is left entirely to the Mediator.
				Mediator.getInstance().consoleButtonPressed();
			}
		});
		console.setAccelerator(new KeyCodeCombination(KeyCode.D, KeyCombination.CONTROL_DOWN));

		view.getItems().addAll(console);

		Menu source = new Menu("Source");

		MenuItem format = new MenuItem("Format");
		format.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent event) {
				// Formatting runs in the Mediator, which owns the editor.
				Mediator.getInstance().formatEditor();
			}
		});
		format.setAccelerator(new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN));
		
		MenuItem completion = new MenuItem("Code completion");
		completion.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent event) {
				// The completion view is opened by the Mediator; this item only supplies the
				// Ctrl+Space shortcut.
				Mediator.getInstance().showCompletionView();
			}
		});
		completion.setAccelerator(new KeyCodeCombination(KeyCode.SPACE, KeyCombination.CONTROL_DOWN));

		source.getItems().addAll(format, completion);

		Menu playback = new Menu("Playback");

		MenuItem play = new MenuItem("Play");
		play.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent event) {
				Controller.getInstance().playProjectPressed();
			}
		});
		// Play and stop use bare function keys with no modifier.
		play.setAccelerator(new KeyCodeCombination(KeyCode.F9));

		MenuItem stop = new MenuItem("Stop");
		stop.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent event) {
				Controller.getInstance().stopPressed();
			}
		});
		stop.setAccelerator(new KeyCodeCombination(KeyCode.F10));

		playback.getItems().addAll(play, stop);

		Menu salzella = new Menu("Salzella");
		
		MenuItem run = new MenuItem("Run program");
		run.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent event) {
				// The editor text is read from the Mediator at the moment the item fires, so the
				// latest contents are sent.
				Controller.getInstance().salzellaPressed(Mediator.getInstance().getEditorContent());
			}
		});
		run.setAccelerator(new KeyCodeCombination(KeyCode.F6));
		
		MenuItem load = new MenuItem("Load program");
		load.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent event) {
				// Opens the preset window. A preset chosen there is reported by PresetList, which
				// also hides the window.
				Mediator.getInstance().showPresetWindow();
			}
		});
		
		// Like Load program, this item has no accelerator and is reachable only from the menu.
		MenuItem conversion = new MenuItem("MIDI -> Salzella");
		conversion.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent event) {
				
				// Uses the same open dialog as Import MIDI, but the chosen file goes to
				// binkyPressed instead.
				File file = Mediator.getInstance().openFile();

				if (file != null) {
					Controller.getInstance().binkyPressed(file);
				}
			}
		});

		salzella.getItems().addAll(run, load, conversion);

		Menu help = new Menu("Help");

		MenuItem about = new MenuItem("About");
		about.setOnAction(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent event) {
				Mediator.getInstance().showAboutWindow();
			}
		});

		help.getItems().addAll(about);

		MenuBar menuBar = new MenuBar();
		// Menus appear left to right in this order.
		menuBar.getMenus().addAll(file, edit, view, source, playback, salzella, help);
		
		// The fill layer is inset 1px at the bottom, so a stroke-colored line runs under the menu
		// bar.
		menuBar.setStyle("-fx-font-size: " + Constants.MENU_BAR_TEXT_SIZE + "pt; "
				+ "-fx-background-color: " + Constants.MENU_BAR_STROKE + ", " + Constants.MENU_BAR_FILL + "; "
				+ "-fx-background-insets: 0, 0 0 1px 0;");

		return menuBar;
	}
}
