/*
 * Starts the IDE, checks that the Java Sound sequencer thread is running, then fires the Exit menu
 * item on the JavaFX thread. It polls up to 50 times at 100 ms, about five seconds, for that
 * thread to end before asserting it is gone.
 */
package cz.melnelin.salzie;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class ExitTest {

    private static boolean sequencerAlive() {
        // Matches the sequencer thread by its name among all live threads.
        return Thread.getAllStackTraces().keySet().stream()
                .anyMatch(thread -> thread.getName().equals("Java Sound Sequencer") && thread.isAlive());
    }

    @Test
    void fileExitClosesThePlayerSoTheProgramCanEnd() throws Exception {
        Stage stage = Fx.startIde();
        assertTrue(sequencerAlive());

        Fx.run(() -> Fx.menuItem(stage, "Exit").fire());

        for (int i = 0; i < 50 && sequencerAlive(); i++) {
            Thread.sleep(100);
        }
        assertFalse(sequencerAlive());
    }
}
