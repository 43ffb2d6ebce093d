package app.log4;

import java.util.Random;

/**
 * Sampling by rate: a rate of 1 keeps everything and 0 nothing. setup seeds the draws, so a given
 * seed repeats its decisions.
 */
public final class Sampler {
    public static Random random = new Random();

    private Sampler() {
    }

    public static void setup(String seed) {
        random = seed != null ? new Random(seed.hashCode()) : new Random();
    }

    public static boolean isHit(float rate) {
        if (rate >= 1.0F) {
            return true;
        }
        return rate > 0.0F && random.nextFloat() < rate;
    }

    public static boolean isSampled(float rate) {
        return isHit(rate);
    }

    public static boolean shouldSample(float rate) {
        return isHit(rate);
    }

    public static boolean shouldDrop(float rate) {
        return !isHit(rate);
    }
}
