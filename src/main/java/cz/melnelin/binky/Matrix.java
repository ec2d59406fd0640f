package cz.melnelin.binky;

final class Matrix {

  private Matrix() {
  }

  /**
   * Rows are key types (0 major, 1 minor, as in keyToString), and columns are pitch classes
   * relative to the tonic.
   */
  static final int[][] KEY_MATRIX = new int[][]{
    {5, -2, 2, -9, 8, 2, -2, 9, 5, 2, 1, 7},//major
    {5, -2, 2, 11, -9, 2, -2, 9, 7, 1, 7, 2}//minor
  };

  /**
   * Semitone offsets from the chord root. The row index is the chord type, as in
   * chordTypeToString.
   */
  static final int[][] CHORD_MATRIX = new int[][]{
    {0, 4, 7},//major
    {0, 3, 7}//minor
  };

  //key type, chord type, root, pitch profile
  static final int[][][][] RELATION_MATRIX = new int[][][][]{
    new int[][][]{
      new int[][]{
        new int[]{5, -1, 1, -4, 4, 1, -4, 4, -2, 1, 0, 2},//C
        new int[]{},//C#
        new int[]{},//D
        new int[]{},//D#
        new int[]{2, -1, 1, -4, 4, 0, -3, 0, 5, 1, 0, 2},//E
        new int[]{4, -2, 1, -4, 1, 5, -1, 1, -4, 7, 2, 0},//F
        new int[]{},//F#
        new int[]{2, 1, 6, -4, 0, 2, 1, 5, -1, 1, 1, 4},//G
        new int[]{},//G#
        new int[]{},//A
        new int[]{},//A#
        new int[]{}//B
      },
      new int[][]{
        new int[]{},//C
        new int[]{},//C#
        new int[]{1, 0, 5, -4, 4, 4, -1, 1, -2, 7, 1, 1},//D
        new int[]{},//D#
        new int[]{0, -4, 1, -1, 2, 0, 0, 1, -3, 1, -1, 2},//E
        new int[]{},//F
        new int[]{},//F#
        new int[]{},//G
        new int[]{},//G#
        new int[]{4, -4, 1, -1, 4, 1, -1, 1, -1, 5, -1, 2},//A
        new int[]{},//A#
        new int[]{}//B
      }
    },
    new int[][][]{
      new int[][]{
        new int[]{},//C
        new int[]{},//C#
        new int[]{},//D
        new int[]{1, 0, 2, 2, -1, 1, -4, 4, 1, -4, 4, -2},//Eb
        new int[]{},//E
        new int[]{7, -1, 1, 3, -1, 3, -3, 1, 0, 4, 0, -4},//F
        new int[]{},//F#
        new int[]{0, -1, 5, 0, -4, 4, -3, 4, 0, 0, -4, 3},//G
        new int[]{4, 2, 0, 4, -2, 1, -4, 1, 5, -1, 1, -4},//Ab
        new int[]{},//A
        new int[]{1, 1, 4, 2, 1, 7, -4, 0, 2, 1, 5, -1},//Bb
        new int[]{}//B
      },
      new int[][]{
        new int[]{5, -1, 2, 4, -4, 1, -1, 5, 1, -1, 1, -1},//Cm
        new int[]{},//C#m
        new int[]{},//Dm
        new int[]{},//D#m
        new int[]{},//Em
        new int[]{4, 1, 1, 3, 0, 5, -4, 0, 4, -1, 1, -2},//Fm
        new int[]{},//F#m
        new int[]{1, -1, 4, 0, -4, 1, -1, 5, 0, 0, 4, -3},//Gm
        new int[]{},//G#m
        new int[]{},//Am
        new int[]{},//A#m
        new int[]{}//Bm
      }
    }
  };

  //0 = not a member, 1 = member
  static final int[][] KEY_TEMPLATE = new int[][]{
    {1, 0, 1, 0, 1, 1, 0, 1, 0, 1, 0, 1},//major
    {1, 0, 1, 1, 0, 1, 0, 1, 1, 0, 1, 0}//minor
  };

  /**
   * Any value other than 0 or 1 gives "N/A".
   */
  static String keyToString(int key) {
    switch (key) {
      case 0:
        return "major";
      case 1:
        return "minor";
      default:
        return "N/A";
    }
  }

  static String chordTypeToString(int chordType) {
    switch (chordType) {
      case 0:
        return "maj";
      case 1:
        return "mi";
      default:
        return "N/A";
    }
  }

  /**
   * A negative pitch leaves a negative remainder and so returns "N/A".
   */
  static String pitchToString(int pitch) {
    switch (pitch % 12) {
      case 0:
        return "c";
      case 1:
        return "c#";
      case 2:
        return "d";
      case 3:
        return "d#";
      case 4:
        return "e";
      case 5:
        return "f";
      case 6:
        return "f#";
      case 7:
        return "g";
      case 8:
        return "g#";
      case 9:
        return "a";
      case 10:
        return "a#";
      case 11:
        return "b";
      default:
        return "N/A";
    }
  }

}
