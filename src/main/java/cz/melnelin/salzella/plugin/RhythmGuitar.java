package cz.melnelin.salzella.plugin;

import cz.melnelin.salzella.entity.Event;
import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzella.entity.Track;
import cz.melnelin.salzella.parser.Parser;
import cz.melnelin.salzella.parser.Signature;
import cz.melnelin.salzella.parser.Snippet;
import cz.melnelin.salzella.parser.Surface;
import cz.melnelin.salzella.util.Generator;
import cz.melnelin.salzella.util.Sculptor;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Use this plugin to generate rhythm guitar complement. A drum track can be passed to this
 * plugin to get better results.
 */
public final class RhythmGuitar extends Plugin {

    /**
     * Name of this plugin.
     */
    private static final String NAME = "Rhythm Guitar";

    /**
     * Author of this plugin.
     */
    private static final String AUTHOR = "Jan Novak";

    /**
     * Description of this plugin.
     */
    private static final String DESCRIPTION = "Use this plugin to generate rhythm guitar complement. " +
            "A drum track can be passed to this plugin to get better results.";

    /**
     * Template of this plugin. Declares what properties does this plugin require.
     */
    private static final String TEMPLATE = "   source: cz.melnelin.salzella.plugin.RhythmGuitar;\n" +
            "    input: inputTrack drumTrack;\n" +
            "    start: 0x1;\n" +
            " duration: 1x1;\n" +
            "     mode: RHYTHM;\n" +
            "     grid: 1x8;";

    /**
     * High offset in pitch.
     */
    private static final int HIGH_OFFSET = 60;

    /**
     * Middle-low offset in pitch.
     */
    private static final int LOW_OFFSET = 36;

    /**
     * Hi-hat represented by its pitch.
     */
    private static final int HIHAT = 42;

    /**
     * Snare represented by its pitch.
     */
    private static final int SNARE = 40;

    /**
     * Kick represented by its pitch.
     */
    private static final int KICK = 35;

    /**
     * Crash cymbal represented by its pitch.
     */
    private static final int CRASH = 46;

    /**
     * Constructs new strategy with name {@value NAME}, author {@value AUTHOR},
     * description {@value DESCRIPTION} and template {@value TEMPLATE}.
     */
    public RhythmGuitar() {

        super(NAME, AUTHOR, DESCRIPTION, TEMPLATE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Sequence run(Sequence sequence, Surface surface, Signature signature, int[] input,
                        int start, int duration, Map<String, String> properties) {

        Mode mode = Mode.valueOf(properties.get("mode"));
        int grid = Parser.parseDuration(properties.get("grid"));

        Sequence result = Sculptor.clear(sequence, new int[]{input[0]}, start, start + duration);
        Track guitarTrack = result.getTracks().get(input[0]);
        Track drumTrack = input.length == 1 ? new Track(128, 127, false, false) :
                result.getTracks().get(input[1]);

        for (Snippet snippet : surface.getSnippets())
            guitarTrack.getEvents().addAll(this.processSnippet(surface, snippet, start,
                    duration, mode, grid, drumTrack));

        return result;
    }

    /**
     * Creates notes on selected interval on a single snippet. Snippet may not be entirely
     * covered by selected interval.
     *
     * @param surface  surface of this sequence
     * @param snippet  snippet to process
     * @param start    start of selected interval
     * @param duration duration of selected interval
     * @param mode     mode
     * @param grid     grid to use
     * @param drumTrack used drum track
     * @return list of generated notes
     */
    private List<Event> processSnippet(Surface surface, Snippet snippet, int start, int duration,
                                       Mode mode, int grid, Track drumTrack) {

        List<Event> result = new LinkedList<>();
        int snippetStart = surface.startTime(snippet);
        int snippetEnd = snippetStart + snippet.getDuration();

        if (!(snippetStart < start + duration && snippetEnd > start))
            return result;

        int from = snippetStart < start ? start : snippetStart;
        int to = snippetEnd > start + duration ? start + duration : snippetEnd;

        int[] root = snippet.relevantIndexes(3);
        int[] chord = snippet.relevantIndexes(2);

        if (mode == Mode.STRUM)
            this.applyStrum(result, from, to, root, chord);

        if (mode == Mode.RHYTHM)
            this.applyRock(result, from, to, root, chord, grid, drumTrack);

        return result;
    }

    /**
     * Generate a strum on the whole snippet in chord of this snippet.
     *
     * @param result target list of events
     * @param from   start, inclusive
     * @param to     end, exclusive
     * @param root   the root of this snippet
     * @param chord  the notes in this chord
     */
    private void applyStrum(List<Event> result, int from, int to, int[] root, int[] chord) {

        result.add(new Event(from, to, this.lowOffset(root[0]), 127));

        for (int note : chord)
            result.add(new Event(from, to, this.highOffset(note), 127));
    }

    /**
     * Generates a rock rhythm on the grid: random chords (skipped where the drum track has a
     * snare) and random root notes.
     *
     * @param result    target list of events
     * @param from      start, inclusive
     * @param to        end, exclusive
     * @param root      the root of this snippet
     * @param chord     the notes in this chord
     * @param grid      grid to use
     * @param drumTrack used drum track
     */
    private void applyRock(List<Event> result, int from, int to, int[] root, int[] chord,
                           int grid, Track drumTrack) {

        for (int offset = from; offset + grid <= to; offset += grid) {

            if (Generator.tossACoin(0.3)) {

                if (this.pitchOnTime(drumTrack, SNARE, offset))
                    continue;

                for (int note : chord)
                    result.add(new Event(offset, offset + grid, this.lowOffset(note) + 12, 127));

                result.add(new Event(offset, offset + grid, this.lowOffset(root[0]) + 12, 127));
            } else if (Generator.tossACoin(0.3))
                result.add(new Event(offset, offset + grid, this.lowOffset(root[0]), 127));
        }
    }

    /**
     * Checks if given track contains given pitch on given time.
     *
     * @param drumTrack check in this track
     * @param pitch     pitch to check
     * @param time      time to check
     * @return {@code true} if pitch is present, {@code false} otherwise
     */
    private boolean pitchOnTime(Track drumTrack, int pitch, int time) {
        for (Event event : drumTrack.getEvents())
            if (event.getPitch() == pitch && event.getStart() == time)
                return true;

        return false;
    }

    /**
     * Adds low height offset when transposing root to final pitch.
     *
     * @param rootNote note to raise
     * @return raised root note
     */
    private int lowOffset(int rootNote) {

        if (rootNote < 4)
            rootNote += 12;

        return rootNote + LOW_OFFSET;
    }

    /**
     * Adds high height offset when transposing root to final pitch.
     *
     * @param rootNote note to raise
     * @return raised root note
     */
    private int highOffset(int rootNote) {

        return rootNote + HIGH_OFFSET;
    }

    /**
     * Represents play modes.
     */
    private enum Mode {

        /**
         * Strum every chord.
         */
        STRUM,

        /**
         * Rock rhythm.
         */
        RHYTHM
    }
}
