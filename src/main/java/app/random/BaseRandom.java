/*
 * Adapts kotlin.random.Random to a java.util.Random supplied by the subclass. Every call goes
 * through getRandom(), so the subclass decides which instance serves it, for example a per-thread
 * one.
 */
package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseRandom extends kotlin.random.Random {
    public abstract Random getRandom();

    @Override
    public boolean nextBoolean() {
        return getRandom().nextBoolean();
    }

    @Override
    public double nextDouble() {
        return getRandom().nextDouble();
    }

    @Override
    public float nextFloat() {
        return getRandom().nextFloat();
    }

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public long nextLong() {
        return getRandom().nextLong();
    }

    /**
     * Draws a full 32-bit int and keeps its top i bits. Example: i of 4 on 0xF0000000 gives 15.
     */
    @Override
    public int nextBits(int i) {
        return RandomKt.takeUpperBits(getRandom().nextInt(), i);
    }

    /**
     * Fills the given array in place and returns that same array.
     */
    @Override
    public byte[] nextBytes(byte[] bArr) {
        Intrinsics.checkParameterIsNotNull(bArr, "array");
        getRandom().nextBytes(bArr);
        return bArr;
    }

    @Override
    public int nextInt(int i) {
        return getRandom().nextInt(i);
    }
}
