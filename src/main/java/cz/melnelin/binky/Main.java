/*
 * Prints the text built from the MIDI file in the first argument; conversion failures exit with
 * status 1.
 */
package cz.melnelin.binky;

import cz.melnelin.binky.exception.ConvertException;

public class Main {

  public static void main(String[] args) {
    try {
      System.out.println(Binky.run(new java.io.File(args[0])));
    } catch (ConvertException ex) {
      System.err.println(ex.getMessage());
      System.exit(1);
    }
  }

}
