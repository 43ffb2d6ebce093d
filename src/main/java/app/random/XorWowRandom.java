/*
 * Xorwow pseudo-random generator: five 32-bit words of xorshift state plus an additive counter.
 * Every output shifts the words down one slot, mixes the old x and old v into a new v, and adds
 * the counter after stepping it by 362437. Construction rejects an all-zero xorshift state and
 * discards 64 outputs so the seed is mixed in before use.
 */
package app.random;

import java.io.Serializable;

public final class XorWowRandom extends kotlin.random.Random implements Serializable {
    public static final long serialVersionUID = 0;
    public int x;
    public int y;
    public int z;
    public int w;
    public int v;
    public int addend;

    /**
     * x through v act as a queue: the oldest word x leaves and the new v enters. The returned
     * value is the new v plus the updated counter.
     */
    @Override
    public int nextInt() {
        int oldX = this.x;
        int t = oldX ^ (oldX >>> 2);
        this.x = this.y;
        this.y = this.z;
        this.z = this.w;
        int oldV = this.v;
        this.w = oldV;
        int newV = ((t ^ (t << 1)) ^ oldV) ^ (oldV << 4);
        this.v = newV;
        int newAddend = this.addend + 362437;
        this.addend = newAddend;
        return newV + newAddend;
    }

    /**
     * Keeps the top bitCount bits of the next int, because they are better mixed than the low
     * ones.
     */
    @Override
    public int nextBits(int bitCount) {
        return RandomKt.takeUpperBits(nextInt(), bitCount);
    }

    public XorWowRandom(int seed1, int seed2) {
        // v is ~seed1, so when seed1 and seed2 are both 0, v is -1 and the state is never all zero.
        this(seed1, seed2, 0, 0, ~seed1, (seed1 << 10) ^ (seed2 >>> 4));
    }

    public XorWowRandom(int x, int y, int z, int w, int v, int addend) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
        this.v = v;
        this.addend = addend;
        // addend is left out of the check because an all-zero xorshift state stays zero forever,
        // whatever the counter does.
        if ((x | y | z | w | v) != 0) {
            // Warm-up: discards 64 outputs so similar seeds do not produce similar early values.
            for (int i = 0; i < 64; i++) {
                nextInt();
            }
            return;
        }
        throw new IllegalArgumentException("Initial state must have at least one non-zero element.".toString());
    }
}
