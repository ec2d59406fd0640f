package cz.melnelin.salzella.util;

/**
 * Kinds of beats used in rhythm generating.
 */
public enum Beat {

	/**
	 * Declaration order sets each constant's ordinal and the order of values().
	 */
	DOWN_BEAT, ON_BEAT, OFF_BEAT, WEIRD_BEAT;

}
