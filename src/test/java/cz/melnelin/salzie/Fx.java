package cz.melnelin.salzie;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.event.EventType;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Runs test code on the JavaFX thread, starting the toolkit once per JVM.
 */
public final class Fx {

    /**
     * Written only under the synchronized start(), because Platform.startup may run just once per
     * JVM.
     */
    private static boolean started;

    private Fx() {
    }

    /**
     * Runs the action on the JavaFX thread and waits for it; its failure fails the caller.
     */
    public static void run(final Runnable action) {
        start();
        // An exception on the JavaFX thread would not reach the test thread, so it is carried back
        // here.
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);
        Platform.runLater(() -> {
            try {
                action.run();
            } catch (Throwable t) {
                failure.set(t);
            } finally {
                done.countDown();
            }
        });
        try {
            // A blocked JavaFX thread fails the test after 30 s instead of hanging it.
            if (!done.await(30, TimeUnit.SECONDS)) {
                throw new AssertionError("JavaFX action timed out");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Errors, including assertion failures inside the action, are rethrown as they are so
        // their message stays intact. Other throwables are wrapped.
        if (failure.get() instanceof Error) {
            throw (Error) failure.get();
        }
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
    }

    /**
     * Starts the IDE as Main does, in a new window, and returns the window.
     */
    public static Stage startIde() {
        // A one-element array carries the stage out of the lambda.
        final Stage[] stage = new Stage[1];
        run(() -> {
            stage[0] = new Stage();
            new Main().start(stage[0]);
        });
        return stage[0];
    }

    /**
     * Returns the menu item of the IDE's menu bar with the given text.
     */
    public static MenuItem menuItem(final Stage stage, final String text) {
        // Searches only the direct items of each top-level menu. A scene without a ".menu-bar"
        // node throws from the cast.
        for (Menu menu : ((MenuBar) stage.getScene().lookup(".menu-bar")).getMenus()) {
            for (MenuItem item : menu.getItems()) {
                if (item.getText().equals(text)) {
                    return item;
                }
            }
        }
        throw new AssertionError("No menu item " + text);
    }

    /**
     * Returns the nodes of the given type under the root, in scene graph order.
     */
    public static <T> List<T> all(final Parent root, final Class<T> type) {
        final List<T> found = new ArrayList<>();
        // Depth-first and pre-order, so a parent comes before its descendants.
        for (Node node : root.getChildrenUnmodifiable()) {
            if (type.isInstance(node)) {
                found.add(type.cast(node));
            }
            if (node instanceof Parent) {
                found.addAll(all((Parent) node, type));
            }
        }
        return found;
    }

    /**
     * Fires a primary button mouse event of the given type at the node's local point (x, y).
     */
    public static void mouse(final Node node, final EventType<MouseEvent> type, final double x, final double y) {
        final Point2D scene = node.localToScene(x, y);
        // The screen coordinates are 0, so handlers must use scene or local coordinates. The
        // primary button is down and the event is marked synthesized.
        node.fireEvent(new MouseEvent(type, scene.getX(), scene.getY(), 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, true, false, false, null));
    }

    /**
     * Returns the shown window with the given title.
     */
    public static Stage window(final String title) {
        // Returns the first stage whose title matches exactly.
        for (Window window : Window.getWindows()) {
            if (window instanceof Stage && title.equals(((Stage) window).getTitle())) {
                return (Stage) window;
            }
        }
        throw new AssertionError("No window " + title);
    }

    private static synchronized void start() {
        if (!started) {
            final CountDownLatch ready = new CountDownLatch(1);
            Platform.startup(ready::countDown);
            // Keeps the toolkit alive when test windows close, since it cannot be started again in
            // the same JVM.
            Platform.setImplicitExit(false);
            started = true;
        }
    }
}
