/*
 * Wraps one shared Random; init replaces it and drops any seed set before, while setSeed makes the
 * later numbers repeat.
 */
package dormerix.core;

import java.util.Random;

public final class Randomizer {
    private static Random random = new Random();

    public static void init() {
        random = new Random();
    }

    public static void setSeed(int seed) {
        random.setSeed(seed);
    }

    public static int next() {
        return random.nextInt();
    }

    // a number from 0 to bound - 1
    public static int nextInt(int bound) {
        return random.nextInt(bound);
    }
}
