package app.random;

import java.io.Serializable;

/**
 * Five-word xorshift state plus an addend that grows by 362437 per call. Output is the new v plus
 * the addend.
 */
public final class XorWowRandom extends kotlin.random.Random implements Serializable {
    public static final long serialVersionUID = 0;
    public int x;
    public int y;
    public int z;
    public int w;
    public int v;
    public int addend;

    @Override
    public int nextInt() {
        int i = this.x;
        int i2 = i ^ (i >>> 2);
        this.x = this.y;
        this.y = this.z;
        this.z = this.w;
        int i3 = this.v;
        this.w = i3;
        int i4 = ((i2 ^ (i2 << 1)) ^ i3) ^ (i3 << 4);
        this.v = i4;
        int i5 = this.addend + 362437;
        this.addend = i5;
        return i4 + i5;
    }

    @Override
    public int nextBits(int i) {
        return RandomKt.takeUpperBits(nextInt(), i);
    }

    public XorWowRandom(int i, int i2) {
        // v is ~i, so when i and i2 are both 0, v is -1 and the state is never all zero.
        this(i, i2, 0, 0, ~i, (i << 10) ^ (i2 >>> 4));
    }

    public XorWowRandom(int i, int i2, int i3, int i4, int i5, int i6) {
        this.x = i;
        this.y = i2;
        this.z = i3;
        this.w = i4;
        this.v = i5;
        this.addend = i6;
        // The addend is left out because an all-zero x..v would keep the xorshift part at zero
        // forever. 64 discarded outputs mix the seed before first use.
        if ((i | i2 | i3 | i4 | i5) != 0) {
            for (int i7 = 0; i7 < 64; i7++) {
                nextInt();
            }
            return;
        }
        throw new IllegalArgumentException("Initial state must have at least one non-zero element.".toString());
    }
}
