package cz.melnelin.salzella.plugin;

import cz.melnelin.salzella.entity.Event;
import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzella.entity.Track;
import cz.melnelin.salzella.parser.Parser;
import cz.melnelin.salzella.parser.Signature;
import cz.melnelin.salzella.parser.Surface;
import cz.melnelin.salzella.util.Boundary;
import cz.melnelin.salzella.util.Generator;
import cz.melnelin.salzella.util.Sculptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This plugin generates melodies based on grid structure defined in its properties.
 */
public final class GeneralMelody extends Plugin {

    /**
     * Name of this plugin.
     */
    private static final String NAME = "General Melody";

    /**
     * Author of this plugin.
     */
    private static final String AUTHOR = "Jan Novak";

    /**
     * Description of this plugin.
     */
    private static final String DESCRIPTION = "This plugin generates melodies based on grid " +
            "structure defined in its properties.";

    /**
     * Template of this plugin. Declares what properties does this plugin require.
     */
    private static final String TEMPLATE = "    source: cz.melnelin.salzella.plugin.GeneralMelody;\n"+
            "     input: inputTrack;\n" +
            "     start: 0x1;\n" +
            "  duration: 1x1;\n" +
            "      grid: 1x16;\n" +
            " structure: 0.7 0.8 0.5,\n" +
            "            UP DOWN DOWN STEADY UP;\n" +
            "     chord: 0.9;\n" +
            "     relax: 0.5;\n" +
            "       min: 0;\n" +
            "       max: 2;\n" +
            "       low: e3;\n" +
            "      high: e5;";

    /**
     * Constructs new strategy with name {@value NAME}, author {@value AUTHOR}, description
     * {@value DESCRIPTION} and template {@value TEMPLATE}.
     */
    public GeneralMelody() {
        super(NAME, AUTHOR, DESCRIPTION, TEMPLATE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Sequence run(Sequence sequence, Surface surface, Signature signature, int[] input,
                        int start, int duration, Map<String, String> settings) {

        int grid = Parser.parseDuration(settings.get("grid"));
        double chord = Double.parseDouble(settings.get("chord"));
        double relax = Double.parseDouble(settings.get("relax"));
        int min = Integer.parseInt(settings.get("min"));
        int max = Integer.parseInt(settings.get("max"));
        int low = Parser.parsePitch(settings.get("low"));
        int high = Parser.parsePitch(settings.get("high"));
        double[] structure = parseStructure(settings.get("structure"));
        Direction[] direction = parseDirection(settings.get("structure"));

        Sequence result = Sculptor.clear(sequence, input, start, start + duration);
        Track track = result.getTracks().get(input[0]);

        List<Event> roughSketch = roughSketch(surface, start, start + duration, grid, chord, min,
                max, low, high, structure, direction);
        relaxEvents(roughSketch, relax, start, duration);
        chordFilter(roughSketch, chord, low, high, surface);
        track.getEvents().addAll(roughSketch);

        return result;
    }

    /**
     * Filter for events not in chord. Some notes are changed to notes in chord.
     *
     * @param events events to filter
     * @param chord propensity to change notes that are not in the chord
     * @param low lower bound
     * @param high higher bound
     * @param surface surface of the sequence
     */
    private void chordFilter(List<Event> events, double chord, int low, int high,
                             Surface surface) {

        for (Event event : events) {

            int[] notes = surface.getSnippet(event.getStart()).relevantIndexes(2, 3);

            if (!this.inChord(event.getPitch(), notes) && Generator.tossACoin(chord))
                event.setPitch(findClosest(event.getPitch(), notes, low, high));
        }
    }

    /**
     * Find closest note to the specified one.
     *
     * @param pitch   pitch of the note to offset
     * @param notes   notes in the chord
     * @param low     lower bound
     * @param high    higher bound
     * @return  the closest note or lower/higher bound
     */
    private int findClosest(int pitch, int[] notes, int low, int high) {

        int minUp = high;
        int minDown = low;

        for (int note : notes) {

            int roundUp = this.roundUp(pitch, note, high);
            int roundDown = this.roundDown(pitch, note, low);

            if (roundUp < minUp)
                minUp = roundUp;

            if (roundDown > minDown)
                minDown = roundDown;
        }

        if (minUp - pitch < pitch - minDown)
            return minUp;

        return minDown;
    }

    /**
     * Checks if the pitch is in the chord.
     *
     * @param pitch pitch of note
     * @param chord notes in chord
     * @return {@code true} if this pitch is in given chord, {@code false} otherwise
     */
    private boolean inChord(int pitch, int[] chord) {

        for (int note : chord)
            if (note == pitch % 12)
                return true;

        return false;
    }

    /**
     * Extends some events up to the start of the next event to relax generated melodies.
     *
     * @param events events to process
     * @param relax propensity to extend a note
     * @param start start of sequence
     * @param duration duration of sequence
     */
    private void relaxEvents(List<Event> events, double relax, int start, int duration) {

        int index = 0;

        for (Event event : events) {

            int possibleEnd = start + duration;

            if (index != events.size() - 1)
                possibleEnd = events.get(index + 1).getStart();

            if (Generator.tossACoin(relax))
                event.setDuration(event.getStart(), possibleEnd);

            index++;
        }
    }

    /**
     * Returns index in a structure representing given mm. In structure.
     *
     * @param progress relative progress = [(mm/len) - (from/len)] / [(to/len) - (from/len)]
     * @param length structure length
     * @return index on this mm
     */
    private int toIndex(double progress, int length) {

        int index = (int) (progress * length);

        if (index >= length)
            index = length - 1;

        return index;
    }

    /**
     * Generate first pitch.
     *
     * @param scale scale of this snippet
     * @param low lower bound
     * @param high higher bound
     * @return generated pitch
     */
    private int firstPitch(int[] scale, int low, int high) {

        int pitch = low + (high - low) / 2;
        int limit = (high - low) / 4;

        pitch = pitch + Generator.randomInteger(-limit, limit);

        return findClosest(pitch, scale, low, high);
    }

    /**
     * Generate next pitch based on the movement settings.
     *
     * @param previousPitch previous pitch
     * @param scale scale on this snippet
     * @param min minimum distance between two successive notes
     * @param max maximum distance between two successive notes
     * @param low lower bound
     * @param high higher bound
     * @param direction the preferred movement direction
     * @return generated pitch
     */
    private int nextPitch(int previousPitch, int[] scale, int min, int max, int low, int high,
                          Direction direction) {

        int startIndex = this.closestIndex(previousPitch % 12, scale);
        int stepSize = Generator.randomInteger(min, max);
        int roundedPitch = (previousPitch - scale[startIndex] + 12) % 12 <= 6
                ? this.roundDown(previousPitch, scale[startIndex], low)
                : this.roundUp(previousPitch, scale[startIndex], high);
        int result = this.step(startIndex, roundedPitch, stepSize, low, high, scale, direction);

        result = result < Boundary.MIN_PITCH ? Boundary.MIN_PITCH : result;
        result = result > Boundary.MAX_PITCH ? Boundary.MAX_PITCH : result;

        return result;
    }

    /**
     * Runs the step, the movement of pitch.
     *
     * @param startIndex index in scale from which to start the stepping
     * @param roundedPitch pitch that is gradually stepped
     * @param stepSize size of the step
     * @param low lower bound
     * @param high higher bound
     * @param scale scale of the snippet
     * @param direction preferred direction of the step
     * @return result of the step
     */
    private int step(int startIndex, int roundedPitch, int stepSize, int low, int high,
                     int[] scale, Direction direction) {

        if (direction == Direction.STEADY)
            return this.step(startIndex, roundedPitch, stepSize, low, high, scale,
                    Generator.tossACoin(0.5) ? Direction.UP : Direction.DOWN);

        int pointer = startIndex;
        int result = roundedPitch;
        int counter = 0;

        while (counter != stepSize) {

            if (direction == Direction.UP) {
                pointer = (pointer + 1) % scale.length;
                result = this.roundUp(result, scale[pointer], high);
            }

            if (direction == Direction.DOWN) {

                if (--pointer < 0)
                    pointer = scale.length - 1;

                result = this.roundDown(result, scale[pointer], low);
            }

            counter++;
        }

        return result;
    }

    /**
     * Round up pitch until it reaches next pitch with given root.
     *
     * @param pitch pitch to raise
     * @param root pitch class of the root
     * @param max boundary
     * @return raised pitch
     */
    private int roundUp(int pitch, int root, int max) {

        int result = pitch;

        while (result % 12 != root) {
            if (++result > max)
                return max;
        }

        return result;
    }

    /**
     * Round down pitch until it reaches next pitch with given root.
     *
     * @param pitch pitch to lower
     * @param root pitch class of the root
     * @param min boundary
     * @return lowered pitch
     */
    private int roundDown(int pitch, int root, int min) {

        int result = pitch;

        while (result % 12 != root) {
            if (--result < min)
                return min;
        }

        return result;
    }

    /**
     * Finds index of the closest to root element in some scale, counting around the octave.
     *
     * @param root root note (0-11)
     * @param scale scale to search in
     * @return index of closest element in scale to root note
     */
    private int closestIndex(int root, int[] scale) {

        int minDiff = Math.min(Math.abs(root - scale[0]), 12 - Math.abs(root - scale[0]));
        int minIndex = 0;

        for (int i = 0; i < scale.length; i++) {

            int diff = Math.min(Math.abs(root - scale[i]), 12 - Math.abs(root - scale[i]));

            if (diff < minDiff) {
                minDiff = diff;
                minIndex = i;
            }
        }

        return minIndex;
    }

    /**
     * Creates rough sketch of all events. Fills the entire surface using parameters defined by
     * user.
     *
     * @param surface surface of this sequence
     * @param from start time, inclusive
     * @param to end time, exclusive
     * @param grid grid used by melodies
     * @param chord propensity to change notes that are not in the chord
     * @param min minimum distance between two successive notes
     * @param max maximum distance between two successive notes
     * @param low lower bound
     * @param high higher bound
     * @param structure structure of the entire sequence or its part
     * @param direction preferred movement direction
     * @return rough sketch result
     */
    private List<Event> roughSketch(Surface surface, int from, int to, int grid, double chord,
                                    int min, int max, int low, int high, double[] structure,
                                    Direction[] direction) {

        List<Event> result = new ArrayList<>();
        int previousPitch = -1;

        for (int offset = from; offset + grid <= to; offset += grid) {

            double progress = (double) (offset - from) / (to - from);
            int structureIndex = toIndex(progress, structure.length);
            int directionIndex = toIndex(progress, direction.length);

            if (Generator.tossACoin(structure[structureIndex])) {

                int[] scale = surface.getSnippet(offset).relevantIndexes(1, 2, 3);
                int pitch = previousPitch == -1 ? this.firstPitch(scale, low, high) :
                        this.nextPitch(previousPitch, scale, min, max, low, high,
                                direction[directionIndex]);

                result.add(new Event(offset, offset + grid, pitch, 127));

                previousPitch = pitch;
            }
        }

        return result;
    }

    /**
     * Parse structure of this Sequence into table.
     *
     * @param settings source settings (its whole line with new-lines and whitespace characters)
     * @return parsed settings
     */
    private double[] parseStructure(String settings) {

        List<Double> list = new ArrayList<>();
        StringTokenizer tokenizer = new StringTokenizer(settings.split(",")[0].trim());

        while (tokenizer.hasMoreTokens())
            list.add(Double.parseDouble(tokenizer.nextToken()));

        double[] result = new double[list.size()];

        for (int i = 0; i < result.length; i++)
            result[i] = list.get(i);

        return result;
    }

    /**
     * Parse direction of this Sequence into table.
     *
     * @param settings source settings (its whole line with new-lines and whitespace characters)
     * @return parsed settings
     */
    private Direction[] parseDirection(String settings) {

        List<Direction> list = new ArrayList<>();
        StringTokenizer tokenizer = new StringTokenizer(settings.split(",")[1].trim());

        while (tokenizer.hasMoreTokens())
            list.add(Direction.valueOf(tokenizer.nextToken()));

        return list.toArray(new Direction[0]);
    }

    /**
     * Direction of note stepping.
     */
    private enum Direction {

        /**
         * Direction up.
         */
        UP,

        /**
         * Direction down.
         */
        DOWN,

        /**
         * Choose up or down at random for each step.
         */
        STEADY
    }
}
