/*
 * Implements BaseRandom by passing each call to the calling thread's ThreadLocalRandom, so no
 * generator state is shared and no locking is needed.
 */
package app.random2;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.random.BaseRandom;

public final class ThreadLocalRandomAdapter extends BaseRandom {

    @Override
    public Random getRandom() {
        // The returned instance belongs to the current thread and must not be handed to other
        // threads.
        ThreadLocalRandom random = ThreadLocalRandom.current();
        return random;
    }

    @Override
    public int nextInt(int origin, int bound) {
        // Throws IllegalArgumentException unless origin is below bound; results lie in [origin,
        // bound).
        return ThreadLocalRandom.current().nextInt(origin, bound);
    }

    @Override
    public long nextLong(long bound) {
        return ThreadLocalRandom.current().nextLong(bound);
    }

    @Override
    public double nextDouble(double bound) {
        return ThreadLocalRandom.current().nextDouble(bound);
    }

    @Override
    public long nextLong(long origin, long bound) {
        return ThreadLocalRandom.current().nextLong(origin, bound);
    }
}
