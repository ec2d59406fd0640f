package cz.melnelin.salzella.plugin;

import cz.melnelin.salzella.entity.Event;
import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzella.entity.Track;
import cz.melnelin.salzella.parser.Parser;
import cz.melnelin.salzella.parser.Segment;
import cz.melnelin.salzella.parser.Signature;
import cz.melnelin.salzella.parser.Surface;
import cz.melnelin.salzella.util.Beat;
import cz.melnelin.salzella.util.Generator;
import cz.melnelin.salzella.util.Sculptor;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This plugin generates simple drum beats. The beats only consist of kicks, snares and both
 * open and closed hi-hats.
 */
public class SimpleDrums extends Plugin {

    /**
     * Name of this plugin.
     */
    private static final String NAME = "Simple Drums";

    /**
     * Author of this plugin.
     */
    private static final String AUTHOR = "Jan Novak";

    /**
     * Description of this plugin.
     */
    private static final String DESCRIPTION = "This plugin generates simple drum beats. " +
            "The beats only consist of kicks, snares and both open and closed hi-hats.";

    /**
     * Template of this plugin. Declares what properties does this plugin require.
     */
    private static final String TEMPLATE = "   source: cz.melnelin.salzella.plugin.SimpleDrums;\n" +
            "    input: inputTrack;\n" +
            "    start: 0x1;\n" +
            " duration: 1x1;\n" +
            "     loop: 1x1;\n" +
            "    hihat: 1x8;\n" +
            "    snare: 1x4 3x4;\n" +
            "     kick: 0.3;\n" +
            "    crash: 0.2;\n" +
            "  variety: 0.1;";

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
    public SimpleDrums() {

        super(NAME, AUTHOR, DESCRIPTION, TEMPLATE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Sequence run(Sequence sequence, Surface surface, Signature signature, int[] input,
                        int start, int duration, Map<String, String> properties) {

        int loop = Parser.parseDuration(properties.get("loop"));
        int hihat = Parser.parseDuration(properties.get("hihat"));
        int[] snare = this.parseSnare(properties.get("snare"));
        double kick = Double.parseDouble(properties.get("kick"));
        double crash = Double.parseDouble(properties.get("crash"));
        double variety = Double.parseDouble(properties.get("variety"));

        Sequence result = Sculptor.clear(sequence, input, start, start + duration);
        Track track = result.getTracks().get(input[0]);

        List<Event> loopEvents = this.buildLoop(loop, hihat, snare, kick, crash, variety, start, signature);
        List<Event> resultEvents = this.concatLoop(loopEvents, loop, duration);
        this.applyOffset(resultEvents, start);

        track.getEvents().addAll(resultEvents);

        return result;
    }

    /**
     * Applies offset to all events in list.
     *
     * @param events list of events to process
     * @param offset offset to apply
     */
    private void applyOffset(List<Event> events, int offset) {
        for (Event event : events)
            event.setDuration(event.getStart() + offset, event.getEnd() + offset);
    }

    /**
     * Creates one long loop from duplicate loops.
     *
     * @param events list of events that represent single loop
     * @param loop loop duration
     * @param duration duration of selected interval
     * @return list of events in the entire interval
     */
    private List<Event> concatLoop(List<Event> events, int loop, int duration) {

        List<Event> result = new LinkedList<>();
        int counter = 0;

        while (loop * counter < duration) {

            int offset = counter * loop;

            for (Event event : events) {

                Event copy = event.copy();
                copy.setDuration(copy.getStart() + offset, copy.getEnd() + offset);
                result.add(copy);
            }

            counter++;
        }

        Track track = new Track(0, 0, false, false);
        track.getEvents().addAll(result);
        return Sculptor.cut(track, 0, duration).getEvents();
    }

    /**
     * Builds single loop of the beat.
     *
     * @param loop loop duration, time to build
     * @param hihat hihat grid
     * @param snare snare table
     * @param kick kick propensity
     * @param crash crash propensity
     * @param variety variety propensity
     * @param start start of the loop, offset to apply
     * @param signature signature of this sequence
     * @return one loop of the beat
     */
    private List<Event> buildLoop(int loop, int hihat, int[] snare, double kick, double crash,
                                  double variety, int start, Signature signature) {

        List<Event> events = new LinkedList<>();

        int counter = 0;
        int hihatStart;

        // The last hi-hat starts at or past the loop end and is cut off below
        do {

            hihatStart = counter * hihat;
            int hihatEnd = hihatStart + hihat / 2;
            int pitch = Generator.tossACoin(crash) ? CRASH : HIHAT;

            events.add(new Event(hihatStart, hihatEnd, pitch, 127));
            counter++;
        } while (hihatStart < loop);

        for (int s : snare)
            events.add(new Event(s, s + hihat / 2, SNARE, 127));

        this.addKick(events, kick, start, signature);
        this.applyVariety(events, hihat, variety);

        Track track = new Track(0, 0, false, false);
        track.getEvents().addAll(events);

        // Velocity only after the cut: a shifted last hi-hat may lie past the signature
        List<Event> loopEvents = Sculptor.cut(track, 0, loop).getEvents();
        this.applyVelocity(loopEvents, start, signature);

        return loopEvents;
    }

    /**
     * Applies velocity to every event.
     *
     * @param events events to process
     * @param offset offset to apply
     * @param signature signature of this sequence
     */
    private void applyVelocity(List<Event> events, int offset, Signature signature) {

        for (Event event : events) {

            Segment segment = signature.getSegment(event.getStart() + offset);
            int startTime = signature.startTime(segment);
            Beat beat = segment.classifyBeat(event.getStart() + offset - startTime);

            if (beat == Beat.DOWN_BEAT || beat == Beat.ON_BEAT)
                event.setVelocity(Generator.randomInteger(112, 127));
            else event.setVelocity(Generator.randomInteger(96, 112));

            if (event.getPitch() == HIHAT || event.getPitch() == CRASH)
                event.setVelocity(Generator.randomInteger(49, 80));
        }
    }

    /**
     * Adds kicks based on hi-hats.
     *
     * @param events events to process
     * @param kick kick probability
     * @param start start of the loop, offset to apply
     * @param signature signature of this sequence
     */
    private void addKick(List<Event> events, double kick, int start, Signature signature) {

        List<Event> addList = new LinkedList<>();

        for (Event event : events) {

            if (event.getPitch() == HIHAT) {

                Segment segment = signature.getSegment(event.getStart() + start);
                int startTime = signature.startTime(segment);
                Beat beat = segment.classifyBeat(event.getStart() + start - startTime);

                if (beat == Beat.DOWN_BEAT)
                    addList.add(new Event(event.getStart(), event.getEnd(), KICK, 127));

                if (beat == Beat.OFF_BEAT && Generator.tossACoin(kick))
                    addList.add(new Event(event.getStart(), event.getEnd(), KICK, 112));
            }
        }

        events.addAll(addList);
    }

    /**
     * Applies any variety to events contained in list.
     *
     * @param events  events to process
     * @param hihatTime  hihat grid
     * @param variety variety propensity
     */
    private void applyVariety(List<Event> events, int hihatTime, double variety) {

        List<Event> addList = new LinkedList<>();
        List<Event> removeList = new LinkedList<>();

        for (Event event : events) {

            // Shift the snare by a whole or half hi-hat step, forward or back
            if (event.getPitch() == SNARE && Generator.tossACoin(variety)) {

                int offset = Generator.tossACoin(0.5) ? hihatTime : hihatTime / 2;
                offset = Generator.tossACoin(0.5) ? -offset : offset;
                event.setDuration(event.getStart() + offset, event.getEnd() + offset);
            }

            if (event.getPitch() == HIHAT && Generator.tossACoin(variety)) {

                // Remove, shift or double the hi-hat
                if (Generator.tossACoin(0.5))
                    removeList.add(event);
                else if (Generator.tossACoin(0.5))
                    event.setDuration(event.getStart() + hihatTime / 2, event.getEnd() + hihatTime / 2);
                else addList.add(new Event(event.getStart() + hihatTime / 2, event.getEnd() + hihatTime / 2, event.getPitch(), event.getVelocity()));
            }
        }

        events.removeAll(removeList);
        events.addAll(addList);
    }

    /**
     * Parse snare into table.
     *
     * @param source source settings (its whole line with new-lines and whitespace characters)
     * @return parsed settings
     */
    private int[] parseSnare(String source) {

        List<Integer> list = new ArrayList<>();
        StringTokenizer tokenizer = new StringTokenizer(source);

        while (tokenizer.hasMoreTokens())
            list.add(Parser.parseDuration(tokenizer.nextToken()));

        int[] result = new int[list.size()];

        for (int i = 0; i < result.length; i++)
            result[i] = list.get(i);

        return result;
    }
}
