/*
 * Numbers the twelve note names from 0 for C to 11 for B, naming each black key only as a sharp.
 */
package cz.melnelin.salzella.util;

/**
 * Fundamental note names (roots).
 */
public final class Root {

	/**
	 * Values step by one semitone, so a sharp is one above its natural: F_NATURAL 5, F_SHARP 6.
	 */
	public static final int C_NATURAL = 0;
	public static final int C_SHARP = 1;
	public static final int D_NATURAL = 2;
	public static final int D_SHARP = 3;
	public static final int E_NATURAL = 4;
	public static final int F_NATURAL = 5;
	public static final int F_SHARP = 6;
	public static final int G_NATURAL = 7;
	public static final int G_SHARP = 8;
	public static final int A_NATURAL = 9;
	public static final int A_SHARP = 10;
	public static final int B_NATURAL = 11;

	private Root() {
		// prevents any call of a constructor
	}

}
