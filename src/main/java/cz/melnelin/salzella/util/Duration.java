/*
 * Lists note lengths as tick counts, with a quarter note at 96 ticks, in regular, triplet and
 * dotted families from whole down to sixty-fourth.
 */
package cz.melnelin.salzella.util;

/**
 * Conventional note lengths measured in ticks.
 */
public final class Duration {

	public static final int WHOLE_REGULAR = 384;
	public static final int HALF_REGULAR = 192;
	public static final int QUARTER_REGULAR = 96;
	public static final int EIGHTH_REGULAR = 48;
	public static final int SIXTEENTH_REGULAR = 24;
	public static final int THIRTYSECOND_REGULAR = 12;
	public static final int SIXTYFOURTH_REGULAR = 6;

	/**
	 * Triplets take two thirds of the regular length, so three fill the span of two: 3 × 64 = 192
	 * = 2 × 96.
	 */
	public static final int WHOLE_TRIPLET = 256;
	public static final int HALF_TRIPLET = 128;
	public static final int QUARTER_TRIPLET = 64;
	public static final int EIGHTH_TRIPLET = 32;
	public static final int SIXTEENTH_TRIPLET = 16;
	public static final int THIRTYSECOND_TRIPLET = 8;
	public static final int SIXTYFOURTH_TRIPLET = 4;

	/**
	 * Dotted lengths are one and a half times regular: 96 + 48 = 144.
	 */
	public static final int WHOLE_DOT = 576;
	public static final int HALF_DOT = 288;
	public static final int QUARTER_DOT = 144;
	public static final int EIGHTH_DOT = 72;
	public static final int SIXTEENTH_DOT = 36;
	public static final int THIRTYSECOND_DOT = 18;
	public static final int SIXTYFOURTH_DOT = 9;

	private Duration() {
		// prevents any call of a constructor
	}

}
