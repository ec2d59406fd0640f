/*
 * Groups minimum and maximum int constants for tempo, instrument, volume, pitch, velocity and
 * track count; the private constructor stops instances being made.
 */
package cz.melnelin.salzella.util;

/**
 * Min and max values.
 */
public final class Boundary {

	public static final int MIN_TEMPO = 1;
	public static final int MAX_TEMPO = 999;
	public static final int MIN_INSTRUMENT = 0;
	public static final int MAX_INSTRUMENT = 128;
	public static final int MIN_VOLUME = 0;
	public static final int MAX_VOLUME = 127;
	public static final int MIN_PITCH = 0;
	public static final int MAX_PITCH = 127;
	public static final int MIN_VELOCITY = 0;
	public static final int MAX_VELOCITY = 127;
	public static final int MIN_TRACKS = 1;
	/**
	 * Integer.MAX_VALUE leaves the track count bounded only by the int range.
	 */
	public static final int MAX_TRACKS = Integer.MAX_VALUE;

	private Boundary() {
		// prevents any call of a constructor
	}
	
}
