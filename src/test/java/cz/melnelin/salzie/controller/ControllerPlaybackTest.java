/*
 * Runs a program through the Controller, then reads its private player field and that Player's
 * sequencer field by reflection. It checks that play starts the sequencer and stop halts it, and
 * closes the player at the end.
 */
package cz.melnelin.salzie.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.melnelin.salzie.Recorder;
import cz.melnelin.salzie.model.Player;

import java.lang.reflect.Field;
import java.util.List;

import javax.sound.midi.Sequencer;

import org.junit.jupiter.api.Test;

class ControllerPlaybackTest {

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not in a superclass. setAccessible allows reading a private field.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    void playSoundsTheProjectThroughTheSynthesizerAndStopHaltsIt() throws Exception {
        Controller controller = Controller.getInstance();
        Recorder recorder = Recorder.registered();
        controller.salzellaPressed(ControllerSalzellaTest.PROGRAM);
        Sequencer sequencer = (Sequencer) field((Player) field(controller, "player"), "sequencer");

        controller.playProjectPressed();
        assertTrue(sequencer.isRunning());
        // The recorder was registered just before the run, so it holds only the two run messages;
        // playing adds no log line.
        assertEquals(List.of("Salzella started...", "Salzella finished. OK."), recorder.log);

        controller.stopPressed();
        assertFalse(sequencer.isRunning());
        controller.closePressed();
    }
}
