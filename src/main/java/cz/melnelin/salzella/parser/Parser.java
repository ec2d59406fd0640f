/*
 * Turns Salzella score text into a Program and offers helpers that turn note lengths into ticks
 * and note names into MIDI pitches. parseProgram first normalizes the text, splits it into
 * segments and splits each segment into a key/value map. The PROGRAM_SEGMENT map then supplies the
 * tempo, surface, signature and tracks, and each map after the first becomes a Filter. The static
 * SegmentCounter is reset at the start of each of these two passes and advanced once per segment,
 * so it follows whichever segment is being processed.
 */
package cz.melnelin.salzella.parser;

import static cz.melnelin.salzella.parser.Constants.*;

import cz.melnelin.salzella.exception.SegmentCounter;
import cz.melnelin.salzella.util.Duration;
import cz.melnelin.salzella.util.Root;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public final class Parser
{
    private Parser()
    {

    }

    /**
     * Parses a program of Salzella score.
     * 
     * @param code The code to be parsed.
     * 
     * @return The parsed program.
     * 
     * @throws NumberFormatException If any of the numbers in the program is not valid.
     * @throws NullPointerException If some property is missing in any of the segments.
     */
    public static Program parseProgram(String code)
    {
        // The counter is static and shared, so it is reset here to keep a previous call's count
        // from carrying into this one.
        SegmentCounter.resetCounter();

        // The text must be normalized before splitting, because otherwise keys and values would
        // keep the spaces around the delimiters.
        String[] segments = prepareProgram(code).split(SEGMENT_DELIMITER);
        List<Map<String, String>> properties = new LinkedList<>();

        for (String segment : segments)
        {
            Map<String, String> records = new HashMap<>();

            // StringTokenizer skips empty tokens, so doubled or trailing record delimiters add no
            // empty records.
            StringTokenizer tokenizer = new StringTokenizer(segment, RECORD_DELIMITER);

            while (tokenizer.hasMoreTokens())
            {
                // A record with no value part splits into one element, and record[1] then throws
                // ArrayIndexOutOfBoundsException. A repeated key keeps the last value put.
                String[] record = tokenizer.nextToken().split(KEY_VALUE_DELIMITER);

                records.put(record[0], record[1]);
            }

            properties.add(records);
            SegmentCounter.incrementCounter();
        }

        // Reset again so the building pass below counts segments from zero.
        SegmentCounter.resetCounter();

        // A missing tempo reaches Integer.parseInt as null and throws NumberFormatException.
        // Missing surface, signature or tracks text fails with NullPointerException when the
        // StringTokenizer is created.
        int tempo = Integer.parseInt(properties.get(PROGRAM_SEGMENT).get("tempo"));
        Surface surface = parseSurface(properties.get(PROGRAM_SEGMENT).get("surface"));
        Signature signature = parseSignature(properties.get(PROGRAM_SEGMENT).get("signature"));
        Container[] tracks = parseTracks(properties.get(PROGRAM_SEGMENT).get("tracks"));
        // Every map after the first is a filter, whether or not it has filter keys.
        Filter[] filters = parseFilters(properties.subList(1, properties.size()));

        return new Program(tempo, surface, signature, tracks, filters);
    }

    /**
     * Parses a chunk of code representing musical duration.
     * 
     * @param code The code to be parsed.
     * 
     * @return The duration in ticks.
     * 
     * @throws NumberFormatException If the multiplicity is not a valid number.
     * @throws IllegalArgumentException If ratio is not valid.
     */
    public static int parseDuration(String code)
    {
        // Lowercasing lets "4T" match "4t". Without a DURATION_DELIMITER, result[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] result = prepareDuration(code).split(DURATION_DELIMITER);

        int multiplicity = Integer.parseInt(result[0]);

        // The ratio picks a base tick length: a bare number is straight, a "t" suffix is a triplet
        // and a "d" suffix is dotted. For example, multiplicity 3 with "8t" gives 3 *
        // EIGHTH_TRIPLET.
        switch (result[1])
        {
            //straight
            case "1":
                return multiplicity * Duration.WHOLE_REGULAR;
            case "2":
                return multiplicity * Duration.HALF_REGULAR;
            case "4":
                return multiplicity * Duration.QUARTER_REGULAR;
            case "8":
                return multiplicity * Duration.EIGHTH_REGULAR;
            case "16":
                return multiplicity * Duration.SIXTEENTH_REGULAR;
            case "32":
                return multiplicity * Duration.THIRTYSECOND_REGULAR;
            case "64":
                return multiplicity * Duration.SIXTYFOURTH_REGULAR;
            //triplet
            case "1t":
                return multiplicity * Duration.WHOLE_TRIPLET;
            case "2t":
                return multiplicity * Duration.HALF_TRIPLET;
            case "4t":
                return multiplicity * Duration.QUARTER_TRIPLET;
            case "8t":
                return multiplicity * Duration.EIGHTH_TRIPLET;
            case "16t":
                return multiplicity * Duration.SIXTEENTH_TRIPLET;
            case "32t":
                return multiplicity * Duration.THIRTYSECOND_TRIPLET;
            case "64t":
                return multiplicity * Duration.SIXTYFOURTH_TRIPLET;
            //dotted
            case "1d":
                return multiplicity * Duration.WHOLE_DOT;
            case "2d":
                return multiplicity * Duration.HALF_DOT;
            case "4d":
                return multiplicity * Duration.QUARTER_DOT;
            case "8d":
                return multiplicity * Duration.EIGHTH_DOT;
            case "16d":
                return multiplicity * Duration.SIXTEENTH_DOT;
            case "32d":
                return multiplicity * Duration.THIRTYSECOND_DOT;
            case "64d":
                return multiplicity * Duration.SIXTYFOURTH_DOT;
            // This covers ratios outside the table, such as "128" or "4x".
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Parses a chunk of code representing musical pitch.
     * 
     * @param code The code to be parsed.
     * 
     * @return The MIDI pitch.
     * 
     * @throws NumberFormatException If the octave is not a valid number.
     * @throws IllegalArgumentException If tonic is not valid.
     */
    public static int parsePitch(String code)
    {
        // preparePitch inserts PITCH_DELIMITER after the tonic, so the split gives the tonic first
        // and the octave second.
        String[] result = preparePitch(code).split(PITCH_DELIMITER);

        // Each octave adds 12 semitones, so "c#4" gives C_SHARP + 48. A negative octave parses too
        // and lowers the pitch.
        int offset = Integer.parseInt(result[1]) * 12;

        switch (result[0])
        {
            case "c":
                return Root.C_NATURAL + offset;
            case "c#":
                return Root.C_SHARP + offset;
            case "d":
                return Root.D_NATURAL + offset;
            case "d#":
                return Root.D_SHARP + offset;
            case "e":
                return Root.E_NATURAL + offset;
            case "f":
                return Root.F_NATURAL + offset;
            case "f#":
                return Root.F_SHARP + offset;
            case "g":
                return Root.G_NATURAL + offset;
            case "g#":
                return Root.G_SHARP + offset;
            case "a":
                return Root.A_NATURAL + offset;
            case "a#":
                return Root.A_SHARP + offset;
            case "b":
                return Root.B_NATURAL + offset;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Each LOCAL_DELIMITER-separated chunk becomes one Snippet, kept in source order.
     */
    private static Surface parseSurface(String code)
    {
        StringTokenizer tokenizer = new StringTokenizer(code, LOCAL_DELIMITER);
        List<Snippet> list = new LinkedList<>();

        while (tokenizer.hasMoreTokens())
        {
            list.add(parseSnippet(tokenizer.nextToken()));
        }

        return new Surface(list.toArray(new Snippet[0]));
    }

    /**
     * A snippet is a duration token followed by exactly twelve integers. Fewer tokens make
     * nextToken throw NoSuchElementException, and any extra tokens are ignored.
     */
    private static Snippet parseSnippet(String code)
    {
        StringTokenizer tokenizer = new StringTokenizer(code, SPACE_DELIMITER);

        int duration = parseDuration(tokenizer.nextToken());
        int[] values = new int[12];

        for (int i = 0; i < values.length; i++)
        {
            values[i] = Integer.parseInt(tokenizer.nextToken());
        }

        return new Snippet(duration, values);
    }

    private static Signature parseSignature(String code)
    {
        StringTokenizer tokenizer = new StringTokenizer(code, LOCAL_DELIMITER);
        List<Segment> list = new LinkedList<>();

        while (tokenizer.hasMoreTokens())
        {
            list.add(parseSegment(tokenizer.nextToken()));
        }

        return new Signature(list.toArray(new Segment[0]));
    }

    /**
     * The first two fields are plain integers, but the third goes through parseDuration. It must
     * therefore be written in multiplicity-delimiter-ratio form and ends up stored in ticks.
     */
    private static Segment parseSegment(String code)
    {
        StringTokenizer tokenizer = new StringTokenizer(code, SPACE_DELIMITER);

        int duration = Integer.parseInt(tokenizer.nextToken());
        int top = Integer.parseInt(tokenizer.nextToken());
        int bottom = parseDuration(tokenizer.nextToken());

        return new Segment(duration, top, bottom);
    }

    private static Container[] parseTracks(String code)
    {
        StringTokenizer tokenizer = new StringTokenizer(code, LOCAL_DELIMITER);
        List<Container> list = new LinkedList<>();

        while (tokenizer.hasMoreTokens())
        {
            list.add(parseTrack(tokenizer.nextToken()));
        }

        return list.toArray(new Container[0]);
    }

    /**
     * The five space-separated fields must come in this fixed order. Boolean.parseBoolean yields
     * true only for "true" in any case, so any other text means false.
     */
    private static Container parseTrack(String code)
    {
        StringTokenizer tokenizer = new StringTokenizer(code, SPACE_DELIMITER);

        String name = tokenizer.nextToken();
        int instrument = Integer.parseInt(tokenizer.nextToken()); //Note, no bounds assert here
        int volume = Integer.parseInt(tokenizer.nextToken()); //Note, no bounds assert here
        boolean mute = Boolean.parseBoolean(tokenizer.nextToken());
        boolean solo = Boolean.parseBoolean(tokenizer.nextToken());

        return new Container(name, instrument, volume, mute, solo);
    }

    private static Filter[] parseFilters(List<Map<String, String>> filters)
    {
        // Advancing once before the loop makes the count 1 for the first filter, which lines up
        // with its index in the segment list, since segment 0 is the program segment.
        SegmentCounter.incrementCounter();

        List<Filter> list = new LinkedList<>();

        for (Map<String, String> map : filters)
        {
            list.add(parseFilter(map));

            SegmentCounter.incrementCounter();
        }

        return list.toArray(new Filter[0]);
    }

    /**
     * source, input, start and duration are required. A missing one throws NullPointerException
     * through split, or through trim inside parseDuration.
     */
    private static Filter parseFilter(Map<String, String> map)
    {
        String source = map.get("source");
        String[] input = map.get("input").split(SPACE_DELIMITER);

        int start = parseDuration(map.get("start"));
        int duration = parseDuration(map.get("duration"));

        Map<String, String> settings = new HashMap<>();

        // Every key not named in FILTER_PROPERTIES is passed on unchanged as a filter-specific
        // setting.
        for (String key : map.keySet())
        {
            if (!isContained(key, FILTER_PROPERTIES))
            {
                settings.put(key, map.get(key));
            }
        }

        return new Filter(source, input, start, duration, settings);
    }

    private static String prepareProgram(String code)
    {
        // Every '!' is removed before any other step. Then whitespace runs are collapsed and
        // trimmed from around each structural delimiter, so the later splits see compact "key"
        // KEY_VALUE_DELIMITER "value" records.
        code = code.replaceAll("!", "");
        code = code.trim();
        // Tabs, newlines and runs of spaces become one SPACE_DELIMITER, which is what the field
        // tokenizers split on.
        code = code.replaceAll("\\s+", SPACE_DELIMITER);
        code = removeSpaces(code, SEGMENT_DELIMITER);
        code = removeSpaces(code, RECORD_DELIMITER);
        code = removeSpaces(code, KEY_VALUE_DELIMITER);
        code = removeSpaces(code, LOCAL_DELIMITER);

        return code;
    }

    private static String prepareDuration(String code)
    {
        return code.trim().toLowerCase();
    }

    private static String preparePitch(String code)
    {
        code = code.trim().toLowerCase();

        // For a sharp name such as "f#", the tonic takes two characters; otherwise it is the
        // single first letter. "G#3" thus becomes "g#", PITCH_DELIMITER, "3".
        int delimiter = code.contains(SHARP_MARK) ? 2 : 1;

        return code.substring(0, delimiter) + PITCH_DELIMITER + code.substring(delimiter);
    }

    private static String removeSpaces(String code, String delimiter)
    {
        // The delimiter is inserted into the regex as it stands, so it is read as a pattern rather
        // than as literal text.
        return code.replaceAll("\\s*" + delimiter + "\\s*", delimiter);
    }

    /**
     * The match is a linear, case-sensitive equals check, so "Source" does not match "source".
     */
    private static boolean isContained(String value, String[] properties)
    {
        for (String property : properties)
        {
            if (value.equals(property))
            {
                return true;
            }
        }

        return false;
    }
}
