/*
 * Reads a MIDI file and renders it as text: a header with the tempo, a surface line for each
 * 288-tick snippet, a signature and fixed tracks, then one harmony plugin record and one melody
 * plugin record for each melody window that holds events. The key is detected once from every
 * event on tracks whose instrument is not 128. Each snippet's chord is then scored relative to
 * that key and turned into a 12-slot pitch-class weight line. Melody records describe the melody
 * track cut to each window: its rhythmic grid, on-grid ratio and trend, held-note ratio, interval
 * range and pitch range.
 */
package cz.melnelin.binky;

import cz.melnelin.binky.exception.ConvertException;
import cz.melnelin.salzella.entity.Event;
import cz.melnelin.salzella.entity.Sequence;
import cz.melnelin.salzella.entity.Track;
import cz.melnelin.salzella.parser.Parser;
import cz.melnelin.salzella.util.Converter;
import cz.melnelin.salzella.util.Duration;
import cz.melnelin.salzella.util.Generator;
import cz.melnelin.salzella.util.Sculptor;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.sound.midi.MidiSystem;

public final class Binky {

  private static final int MELODY_TRACK = 1;
  private static final int QUARTER_PER_MEASSURE = 3;
  /**
   * Snippet length in ticks, used for the surface lines, the signature count and the harmony
   * duration.
   */
  private static final int SNIPPET_DURATION = 288;
  private static final String SIGNATURE_FLAG = QUARTER_PER_MEASSURE + " 1x4";
  private static final String SURFACE_FLAG = QUARTER_PER_MEASSURE + "x4";

  private Binky() {
  }

  public static String run(File file) throws ConvertException {
    Sequence sequence = Binky.loadSequence(file);
    StringBuilder result = new StringBuilder();
    //build header
    result.append("tempo: " + sequence.getTempo() + ";\n");
    result.append("surface: " + Binky.buildSurface(sequence) + ";\n");
    result.append("signature: " + Binky.buildSignature(sequence) + ";\n");
    result.append("tracks: " + Binky.buildTracks() + ";\n");

    //build harmony plugin record
    result.append("---");
    result.append("source: cz.melnelin.salzella.plugin.RhythmGuitar;\n");
    result.append("input: harmony;\n");
    result.append("start: 0x1;\n");
    // The harmony record spans the whole piece. For example, a latest event end of 600 gives 3
    // snippets of 288 ticks.
    result.append("duration: " + Binky.snippetCount(sequence, Binky.SNIPPET_DURATION) + "x1;\n");
    result.append("mode: STRUM;\n");
    result.append("grid: 1x1;\n");

    //build melody plugin records
    int grid = Duration.SIXTEENTH_REGULAR;
    // Melody windows are 24 grid units long and are counted independently of SNIPPET_DURATION.
    int duration = grid * 24;
    for (int x = 0; x < Binky.snippetCount(sequence, duration); x++) {
      int start = x * duration;
      int end = start + duration;
      // A sequence with a single track uses track 0 as the melody.
      List<Event> relevantEvents = Sculptor.cut(sequence.getTracks().get(Math.min(Binky.MELODY_TRACK, sequence.getTracks().size() - 1)), start, end).getEvents();
      // Empty windows emit nothing, so every analysis method below receives a non-empty list and
      // may read index 0.
      if (!relevantEvents.isEmpty()) {
        //grid
        result.append("---");
        result.append("source: cz.melnelin.salzella.plugin.GeneralMelody;\n");
        result.append("input: melody;\n");
        result.append("start: " + Converter.toDuration(start) + ";\n");
        result.append("duration: " + Converter.toDuration(duration) + ";\n");
        // The grid string is parsed back to ticks so that structure and relax use the same grid
        // value that was printed.
        String durationString = Binky.analyzeGrid(relevantEvents);
        result.append("grid: " + durationString + ";\n");
        //structure
        result.append("structure: " + Binky.analyzeStructure(relevantEvents, start, end, Parser.parseDuration(durationString)) + ";\n");
        //chord
        result.append("chord: 0.9;\n");
        //relax
        result.append("relax: " + Binky.analyzeRelax(relevantEvents, Parser.parseDuration(durationString)) + ";\n");
        //min & max
        int[] intervals = Binky.findMinMax(relevantEvents);
        // The min value may have been forced to 0 by findMinMax.
        result.append("min: " + intervals[0] + ";\n");
        result.append("max: " + intervals[1] + ";\n");
        //low & high
        result.append("low: " + Binky.findLowest(relevantEvents) + ";\n");
        result.append("high: " + Binky.findHighest(relevantEvents) + ";\n");
      }
    }
    return result.toString();
  }

  /**
   * Returns the share of events lasting longer than one grid step. For example, with 4 events and
   * 1 longer than the grid, the result is 0.25.
   */
  private static String analyzeRelax(List<Event> events, int grid) {
    int maxScore = events.size();
    int counter = 0;
    for (Event event : events) {
      if (event.getEnd() - event.getStart() > grid) {
        counter++;
      }
    }
    double probability = (double) counter / maxScore;
    return "" + probability;
  }

  private static String analyzeStructure(List<Event> events, int from, int to, int grid) {
    //get the hits ratio
    int maxScore = (to - from) / grid;
    int counter = 0;
    for (Event event : events) {
      if ((event.getStart() - from) % grid == 0) {
        counter++;
      }
    }
    // Capping the count at the slot count keeps the on-grid ratio at or below 1.
    counter = Math.min(counter, maxScore);
    double probability = (double) counter / maxScore;
    //get the trend
    int sum = 0;
    // The sum of successive differences telescopes to the last pitch minus the first, in list
    // order.
    if (events.size() > 1) {
      for (int i = 1; i < events.size(); i++) {
        sum += (events.get(i).getPitch() - events.get(i - 1).getPitch());
      }
    }
    String direction = "STEADY";
    if (sum < 0) {
      direction = "DOWN";
    }
    if (sum > 0) {
      direction = "UP";
    }
    return probability + ", " + direction;
  }

  /**
   * Takes the smallest gap between consecutive starts in list order, or the note's own length when
   * there is one event, and raises it to at least a sixteenth.
   */
  private static String analyzeGrid(List<Event> events) {
    if (events.size() == 1) {
      int duration = events.get(0).getEnd() - events.get(0).getStart();
      if (duration <= Duration.SIXTEENTH_REGULAR) {
        duration = Duration.SIXTEENTH_REGULAR;
      }
      return Converter.toDuration(duration);
    }
    //compute deltas in between starts
    int min = Integer.MAX_VALUE;
    for (int i = 1; i < events.size(); i++) {
      int diff = events.get(i).getStart() - events.get(i - 1).getStart();
      if (diff < min) {
        min = diff;
      }
    }
    if (min <= Duration.SIXTEENTH_REGULAR) {
      min = Duration.SIXTEENTH_REGULAR;
    }
    return Converter.toDuration(min);
  }

  /**
   * Pitch steps between neighbours are halved with integer division, so 60 to 67 gives 7/2 = 3. A
   * single event yields {0, 0}.
   */
  private static int[] findMinMax(List<Event> events) {
    if (events.size() == 1) {
      return new int[]{0, 0};
    }
    //compute pitch deltas in between neighbouring events
    int min = Integer.MAX_VALUE;
    int max = Integer.MIN_VALUE;
    for (int i = 1; i < events.size(); i++) {
      int diff = events.get(i).getPitch() - events.get(i - 1).getPitch();
      diff = Math.abs(diff) / 2;
      if (diff < min) {
        min = diff;
      }
      if (diff > max) {
        max = diff;
      }
    }
    // When tossACoin(0.5) returns true, min is reported as 0 regardless of the measured steps.
    if (Generator.tossACoin(0.5)) {
      min = 0;
    }
    return new int[]{min, max};
  }

  /**
   * Seeds the search with the first event, which relies on the caller's non-empty list.
   */
  private static String findLowest(List<Event> events) {
    int min = events.get(0).getPitch();
    for (Event event : events) {
      if (event.getPitch() < min) {
        min = event.getPitch();
      }
    }
    return Converter.toPitch(min);
  }

  private static String findHighest(List<Event> events) {
    int max = events.get(0).getPitch();
    for (Event event : events) {
      if (event.getPitch() > max) {
        max = event.getPitch();
      }
    }
    return Converter.toPitch(max);
  }

  /**
   * Each snippet line is prefixed by SURFACE_FLAG and uses the one key detected for the whole
   * piece. Lines are joined with a comma and newline, with none after the last.
   */
  private static String buildSurface(Sequence sequence) {
    int[] key = Binky.determineKey(Binky.allEvents(sequence), false);
    int count = Binky.snippetCount(sequence, SNIPPET_DURATION);
    StringBuilder result = new StringBuilder();
    for (int x = 0; x < count; x++) {
      int start = x * SNIPPET_DURATION;
      int end = start + SNIPPET_DURATION;
      result.append(Binky.SURFACE_FLAG + " ");
      result.append(Binky.buildRecord(sequence, key, start, end));
      if (x != count - 1) {
        result.append(",\n");
      }
    }
    return result.toString();
  }

  private static String buildSignature(Sequence sequence) {
    return Binky.snippetCount(sequence, SNIPPET_DURATION) + " " + SIGNATURE_FLAG;
  }

  private static String buildTracks() {
    return "melody 0 120 false false,\nharmony 0 120 false false";
  }

  /**
   * Pools the events of every track except instrument 128 within the window and scores the best
   * chord relative to the key.
   */
  private static String buildRecord(Sequence sequence, int[] key, int from, int to) {
    List<Event> relevantEvents = new LinkedList<>();
    for (Track track : sequence.getTracks()) {
      // Tracks with instrument 128 are skipped here and in allEvents, so key and chord detection
      // draw on the same event pool.
      if (track.getInstrument() != 128) {
        relevantEvents.addAll(Sculptor.cut(track, from, to).getEvents());
      }
    }
    int[] chord = Binky.determineChord(relevantEvents, key[0], key[1]);
    return Binky.processChord(chord, key);
  }

  /**
   * Builds weights indexed by absolute pitch class: 3 for the chord root, 2 for other chord tones,
   * 1 for remaining scale tones of the key, and 0 otherwise. The order matters: the root
   * overwrites its 2, and scale tones fill only zeros. For example, key[0]=2 and chord[0]=0 put
   * the 3 at index 2.
   */
  private static String processChord(int[] chord, int[] key) {
    int[] result = new int[12];
    //add chord tones
    for (int x = 0; x < Matrix.CHORD_MATRIX[chord[1]].length; x++) {
      // The chord root is relative to the key, so the key's transposition is added before wrapping
      // to 12.
      result[(Matrix.CHORD_MATRIX[chord[1]][x] + chord[0] + key[0]) % 12] = 2;
    }
    //add chord root
    result[(chord[0] + key[0]) % 12] = 3;
    //add rest of the tones
    for (int x = 0; x < Matrix.KEY_TEMPLATE[key[1]].length; x++) {
      // Template index x is a degree above the tonic, shifted by the key's transposition to an
      // absolute class.
      int pointer = (x + key[0]) % 12;
      if (result[pointer] == 0 && Matrix.KEY_TEMPLATE[key[1]][x] == 1) {
        result[pointer] = 1;
      }
    }
    StringBuilder stringResult = new StringBuilder();
    for (int x = 0; x < result.length; x++) {
      stringResult.append(result[x]);
      if (x != result.length - 1) {
        stringResult.append(" ");
      }
    }
    return stringResult.toString();
  }

  private static List<Event> allEvents(Sequence sequence) {
    List<Event> result = new LinkedList<>();
    for (Track track : sequence.getTracks()) {
      if (track.getInstrument() != 128) {
        result.addAll(track.getEvents());
      }
    }
    return result;
  }

  /**
   * Tries all 12 tonics for each key type in KEY_MATRIX, summing the weight of each event's pitch
   * class relative to the tonic. The strict comparison keeps the first best candidate. If no score
   * exceeds 0, {0, 0} is returned.
   */
  private static int[] determineKey(List<Event> events, boolean printScore) {
    int max = 0;
    int keyType = 0;
    int transposition = 0;
    for (int x = 0; x < 12; x++) {
      for (int y = 0; y < Matrix.KEY_MATRIX.length; y++) {
        int score = 0;
        for (Event event : events) {
          // Adding 12 - x before the modulo avoids negatives. For example, pitch 62 with x=2 gives
          // (2+10)%12 = 0, the tonic.
          score += Matrix.KEY_MATRIX[y][(event.getPitch() % 12 + (12 - x)) % 12];
        }
        if (printScore) {
          System.out.println(Matrix.pitchToString(x) + " " + Matrix.keyToString(y) + ": " + score);
        }
        if (score > max) {
          max = score;
          keyType = y;
          transposition = x;
        }
      }
    }
    return new int[]{transposition, keyType};
  }

  /**
   * Scores every root and chord type listed for the key type. Rows without 12 weights are skipped.
   * Returns the key-relative root and the chord type index, defaulting to {0, 0} when no score is
   * positive.
   */
  private static int[] determineChord(List<Event> events, int transposition, int keyType) {
    int max = 0;
    int bestRoot = 0;
    int bestChordType = 0;
    for (int chordType = 0; chordType < Matrix.RELATION_MATRIX[keyType].length; chordType++) {
      for (int root = 0; root < Matrix.RELATION_MATRIX[keyType][chordType].length; root++) {
        if (Matrix.RELATION_MATRIX[keyType][chordType][root].length == 12) {
          int score = 0;
          for (Event event : events) {
            int pitchIndex = event.getPitch() - transposition;
            // A result is negative only when the pitch is below the transposition, and then adding
            // 12 suffices. For example, pitch 64 with transposition 2 gives 62 % 12 = 2.
            pitchIndex = pitchIndex < 0 ? pitchIndex + 12 : (pitchIndex % 12);
            score += Matrix.RELATION_MATRIX[keyType][chordType][root][pitchIndex];
          }
          if (score > max) {
            max = score;
            bestRoot = root;
            bestChordType = chordType;
          }
        }
      }
    }
    return new int[]{bestRoot, bestChordType};
  }

  /**
   * Returns the ceiling of the latest event end, taken over all tracks including instrument 128,
   * divided by the snippet length. For example, 600/288 gives 2 plus 1 for the remainder, so 3. An
   * eventless sequence yields 0.
   */
  private static int snippetCount(Sequence sequence, int snippetDuration) {
    //get the length in ticks
    int duration = 0;
    for (Track track : sequence.getTracks()) {
      for (Event event : track.getEvents()) {
        if (event.getEnd() > duration) {
          duration = event.getEnd();
        }
      }
    }
    //set the count
    int count = duration / snippetDuration;
    //round up for a partial last snippet
    if (duration % snippetDuration != 0) {
      count++;
    }
    return count;
  }

  /**
   * Any failure while reading or converting becomes a ConvertException with a fixed message,
   * without the underlying cause attached.
   */
  private static Sequence loadSequence(File file) throws ConvertException {
    try {
      return Converter.convert(MidiSystem.getSequence(file));
    } catch (Exception ex) {
      throw new ConvertException("Invalid MIDI sequence.");
    }
  }

}
