package cz.melnelin.salzie;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.stage.Stage;

/**
 * Runs test code on the JavaFX thread, starting the toolkit once per JVM.
 */
public final class Fx {

    private static boolean started;

    private Fx() {
    }

    /**
     * Runs the action on the JavaFX thread and waits for it; its failure fails the caller.
     */
    public static void run(final Runnable action) {
        start();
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
            if (!done.await(30, TimeUnit.SECONDS)) {
                throw new AssertionError("JavaFX action timed out");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure.get() instanceof Error) {
            throw (Error) failure.get();
        }
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
    }

    /**
     * Starts the IDE as Main does, in a new window.
     */
    public static void startIde() {
        run(() -> new Main().start(new Stage()));
    }

    private static synchronized void start() {
        if (!started) {
            final CountDownLatch ready = new CountDownLatch(1);
            Platform.startup(ready::countDown);
            Platform.setImplicitExit(false);
            started = true;
        }
    }
}
