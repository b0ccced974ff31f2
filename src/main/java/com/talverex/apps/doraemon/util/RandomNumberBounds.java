package com.talverex.apps.doraemon.util;

import java.util.Random;

public class RandomNumberBounds {
	private static final Random RANDOM = new Random();

	/**
	 * Returns a random number from <code>min</code> to <code>max</code>, both
	 * inclusive.
	 */
	public static int doRawRandomNumber(int min, int max) {
		return RANDOM.nextInt(max - min + 1) + min;
	}
}
