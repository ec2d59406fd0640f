/*
 * Tests the Salzella language at two levels: the parser's duration and pitch helpers with
 * Snippet's pitch-class filter, and whole programs passed to Salzella.run, whose tracks are then
 * checked event by event. Most programs are HEADER followed by a plug-in's own template or by
 * DRUMS, adjusted with exact string replacements. The plug-ins draw random choices, so those tests
 * repeat 20 times and assert only properties that must hold on every draw, such as grid positions,
 * pitch ranges, interval bounds and loop repetition.
 */
package cz.melnelin.salzella;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.melnelin.salzella.entity.Event;
import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzella.entity.Track;
import cz.melnelin.salzella.exception.ExecuteException;
import cz.melnelin.salzella.exception.ParseException;
import cz.melnelin.salzella.exception.SequenceException;
import cz.melnelin.salzella.parser.Parser;
import cz.melnelin.salzella.parser.Snippet;
import cz.melnelin.salzella.plugin.GeneralMelody;
import cz.melnelin.salzella.plugin.RhythmGuitar;
import cz.melnelin.salzella.plugin.SimpleDrums;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.RepeatedTest;
import org.junit.jupiter.api.Test;

class SalzellaTest {

    /** Two bars of 4/4 over C major then G major, tracks named as the plug-in templates name them. */
    static final String HEADER = "tempo: 120;\n"
            + "surface: 1x1 3 0 1 0 2 1 0 2 0 1 0 1, 1x1 1 0 2 0 1 1 0 3 0 1 0 2;\n"
            + "signature: 2 4 1x4;\n"
            + "tracks: inputTrack 25 100 false false, drumTrack 128 100 false false;\n"
            + "---\n";

    /**
     * Drum segment shared by several tests, which rewrite it with exact substrings such as "start:
     * 0x1; duration: 2x1; loop: 1x2" and "variety: 0". If this text changes, those replacements
     * quietly stop matching.
     */
    static final String DRUMS = "source: cz.melnelin.salzella.plugin.SimpleDrums; input: drumTrack;\n"
            + "start: 0x1; duration: 2x1; loop: 1x2; hihat: 1x8; snare: 1x4 3x4;\n"
            + "kick: 0.5; crash: 0.5; variety: 0;\n";

    /**
     * Runs the whole program and picks one track by its index in the resulting sequence; in HEADER
     * that is 0 for inputTrack and 1 for drumTrack.
     */
    private static Track run(String code, int track) throws Exception {
        return Salzella.run(code).getTracks().get(track);
    }

    @Test
    void parseDurationCountsTicksOfStraightTripletAndDottedNotes() {
        // At 96 ticks a quarter: a whole note is 384, three eighths 3 × 48 = 144, two sixteenth
        // triplets 2 × 16 = 32, and a dotted quarter 96 × 1.5 = 144. A third is not a note
        // division, so "1x3" is rejected.
        assertEquals(384, Parser.parseDuration("1x1"));
        assertEquals(144, Parser.parseDuration("3x8"));
        assertEquals(32, Parser.parseDuration("2X16T"));
        assertEquals(144, Parser.parseDuration("1x4d"));
        assertThrows(IllegalArgumentException.class, () -> Parser.parseDuration("1x3"));
    }

    @Test
    void parsePitchReadsNaturalAndSharpNotes() {
        // Here c3 is 36, so e3 is 36 + 4 = 40 and C#5 is 60 + 1 = 61; letter case does not matter.
        // "h" is not a note name, so it is rejected.
        assertEquals(40, Parser.parsePitch("e3"));
        assertEquals(61, Parser.parsePitch("C#5"));
        assertThrows(IllegalArgumentException.class, () -> Parser.parsePitch("h4"));
    }

    @Test
    void relevantIndexesListsThePitchClassesWithTheGivenMarksInOrder() {
        // These are the marks of HEADER's first snippet, C major: root 0, chord tones 4 and 7,
        // other scale tones 2, 5, 9 and 11. The outer loop runs over pitch classes, so the result
        // is ascending whatever order the marks are given in.
        Snippet snippet = new Snippet(384, new int[] {3, 0, 1, 0, 2, 1, 0, 2, 0, 1, 0, 1});

        assertArrayEquals(new int[] {0}, snippet.relevantIndexes(3));
        assertArrayEquals(new int[] {0, 4, 7}, snippet.relevantIndexes(2, 3));
        assertArrayEquals(new int[] {0, 2, 4, 5, 7, 9, 11}, snippet.relevantIndexes(3, 1, 2));
    }

    @RepeatedTest(20)
    void simpleDrumsPutsHiHatsOnTheGridSnaresKicksOnDownBeatsAndRepeatsTheLoop() throws Exception {
        // The template is stretched to both bars and given a 192-tick loop, crash and variety are
        // set to zero so the checked properties are stable, and it reads drumTrack, which is track
        // 1.
        List<Event> events = run(HEADER + new SimpleDrums().getTemplate().replace("1x1;", "2x1;")
                .replace("loop: 2x1", "loop: 1x2").replace("crash: 0.2", "crash: 0").replace("variety: 0.1", "variety: 0")
                .replace("inputTrack", "drumTrack"), 1).getEvents();

        Set<String> snares = new TreeSet<>();
        Set<Integer> kicks = new TreeSet<>();
        for (Event event : events) {
            // Two bars of 384 ticks, so every event must lie inside 0..768.
            assertTrue(event.getStart() >= 0 && event.getEnd() <= 768, event.toString());
            if (event.getPitch() == 42) {
                // Pitch 42 is the hi-hat, which must fall on the 1x8 grid of 48 ticks.
                assertEquals(0, event.getStart() % 48, event.toString());
            } else if (event.getPitch() == 40) {
                snares.add(event.getStart() + "");
            } else {
                assertEquals(35, event.getPitch(), event.toString());
                kicks.add(event.getStart());
            }
        }
        // The set must be exactly these starts: a quarter (96 ticks) into each 192-tick loop.
        // Comparing sets ignores their order.
        assertEquals(Set.of("96", "288", "480", "672"), snares);
        // Kicks are random, but both bar downbeats, 0 and 384, must be among them.
        assertTrue(kicks.containsAll(Set.of(0, 384)));

        // Every event in the first 192-tick loop must reappear exactly one loop later with the
        // same pitch and velocity.
        for (Event event : events) {
            if (event.getStart() < 192) {
                assertTrue(events.stream().anyMatch(e -> e.getStart() == event.getStart() + 192
                        && e.getPitch() == event.getPitch() && e.getVelocity() == event.getVelocity()));
            }
        }
    }

    @RepeatedTest(20)
    void simpleDrumsWithFullVarietyStaysInsideItsIntervalUpToTheEndOfThePiece() throws Exception {
        // Moves the segment to the second bar (start 384, length 384) with a one-bar loop and full
        // variety. Even then every event must stay within 384..768.
        String drums = DRUMS.replace("start: 0x1; duration: 2x1; loop: 1x2", "start: 1x1; duration: 1x1; loop: 1x1")
                .replace("variety: 0", "variety: 1");

        for (Event event : run(HEADER + drums, 1).getEvents()) {
            assertTrue(event.getStart() >= 384 && event.getEnd() <= 768, event.toString());
        }
    }

    @RepeatedTest(20)
    void generalMelodyPutsNotesOnTheGridWithinLowAndHigh() throws Exception {
        // Runs the melody template over both bars on track 0. Every note must start on the 24-tick
        // sixteenth grid, stay between e3 (40) and e5 (64), and end by 768.
        List<Event> events = run(HEADER + new GeneralMelody().getTemplate().replace("1x1;", "2x1;"), 0).getEvents();

        for (Event event : events) {
            assertEquals(0, event.getStart() % 24, event.toString());
            assertTrue(event.getPitch() >= 40 && event.getPitch() <= 64, event.toString());
            assertTrue(event.getEnd() <= 768, event.toString());
        }
    }

    @Test
    void rhythmGuitarStrumsTheRootLowAndTheChordTonesHighPerSnippet() throws Exception {
        // STRUM mode with only inputTrack as input, so no drum track takes part. Each note is kept
        // as a "start-end:pitch" string so the set compares the whole note.
        String strum = new RhythmGuitar().getTemplate().replace("1x1;", "2x1;").replace("RHYTHM", "STRUM")
                .replace("inputTrack drumTrack", "inputTrack");
        Set<String> notes = new TreeSet<>();
        for (Event event : run(HEADER + strum, 0).getEvents()) {
            notes.add(event.getStart() + "-" + event.getEnd() + ":" + event.getPitch());
        }

        // Bar one is C major: root c4 (48) with e5 (64) and g5 (67). Bar two is G major: root g3
        // (36 + 7 = 43) with d5 (62) and b5 (71). Each note lasts its whole snippet.
        assertEquals(Set.of("0-384:48", "0-384:64", "0-384:67", "384-768:43", "384-768:62", "384-768:71"), notes);
    }

    @RepeatedTest(20)
    void rhythmGuitarPlaysNoChordWhereTheDrumsHaveASnare() throws Exception {
        String rhythm = new RhythmGuitar().getTemplate().replace("1x1;", "2x1;");
        // Program with the drum segment as segment 2 and the rhythm template as segment 3. Track 0
        // holds the guitar and track 1 the drums.
        Sequence sequence = Salzella.run(HEADER + DRUMS + "---\n" + rhythm);

        Set<Integer> snares = new TreeSet<>();
        for (Event event : sequence.getTracks().get(1).getEvents()) {
            if (event.getPitch() == 40) {
                snares.add(event.getStart());
            }
        }
        // Without at least one snare, the check below would pass whatever the guitar played.
        assertFalse(snares.isEmpty());
        for (Event event : sequence.getTracks().get(0).getEvents()) {
            assertEquals(0, event.getStart() % 48, event.toString());
            // 48 and 43 are the roots of the two bars, as worked out in the strum test. Only roots
            // may sound on a snare start.
            boolean root = event.getPitch() == 48 || event.getPitch() == 43;
            assertTrue(root || !snares.contains(event.getStart()), event.toString());
        }
    }

    @Test
    void errorsNameTheirSegmentFromOne() {
        // Segments are separated by "---" and messages number them from 1. A non-numeric tempo
        // fails in the header, which is segment #1.
        ParseException header = assertThrows(ParseException.class, () -> Salzella.run(HEADER.replace("tempo: 120", "tempo: fast")));
        assertEquals("ParseException in segment #1", header.getMessage());

        // An unknown plug-in class in the third segment fails at execution. The message says #3,
        // but getSegment counts from zero and gives 2.
        ExecuteException missing = assertThrows(ExecuteException.class,
                () -> Salzella.run(HEADER + DRUMS + "---\n" + DRUMS.replace("SimpleDrums", "LoudDrums")));
        assertEquals("ExecuteException in segment #3", missing.getMessage());
        assertEquals(2, missing.getSegment());

        // Instrument 129 passes parsing and execution but is refused when the sequence is built.
        assertThrows(SequenceException.class, () -> Salzella.run(HEADER.replace("25 100", "129 100")));
    }
}
