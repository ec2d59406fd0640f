package cz.melnelin.salzella.util;

import java.util.Random;

/**
 * Random generating.
 */
public final class Generator {

	private Generator() {
		// prevents any call of a constructor
	}

	private static final Random random = new Random();

	/**
	 * Randomly selects between {@code true} and {@code false} values by given probability.
	 * 
	 * @param probability - real value between 0 and 1
	 * @return boolean
	 */
	public static boolean tossACoin(double probability) {
		// nextDouble is in [0, 1), so 0 never gives true and 1 always does.
		return random.nextDouble() < probability;
	}

	/**
	 * Generates random integer between and including given minimum and maximum values.
	 * 
	 * @param minIncluded - lower limit (integer)
	 * @param maxIncluded - upper limit (integer)
	 * @return integer
	 */
	public static int randomInteger(int minIncluded, int maxIncluded) {
		// The range size max - min + 1 must be positive. If min is above max, nextInt throws.
		return random.nextInt(maxIncluded - minIncluded + 1) + minIncluded;
	}

}
