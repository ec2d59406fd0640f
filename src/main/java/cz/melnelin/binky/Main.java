package cz.melnelin.binky;

import cz.melnelin.binky.exception.ConvertException;

public class Main {

  public static void main(String[] args) {
    try {
      System.out.println("Testik" + Binky.run(null));
    } catch (ConvertException ex) {
    }
  }

}
