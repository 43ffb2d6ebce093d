/*
 * Flat float array sized to the product of a shape's dimensions. Construction allocates a zeroed
 * array; setShape reallocates it and carries over as many leading values as fit.
 */
package ml.mtml;

import kotlin.collections.ArraysKt;

/**
 * Float buffer whose size follows the product of its shape.
 */
public final class ShapeBuffer {
    public static final Companion COMPANION = new Companion();
    public int count;
    public float[] data;
    public int[] shape;

    public static final class Companion {
        public Companion() {
        }

        public final int product(int[] shape) {
            // An empty shape cannot be multiplied out, so it throws.
            if (shape.length == 0) {
                throw new UnsupportedOperationException("Empty array can't be reduced.");
            }
            // Multiplies every dimension: [2, 3, 4] gives 24, and a one-element shape returns its
            // only entry; int overflow wraps silently.
            int accumulator = shape[0];
            int h = ArraysKt.getLastIndex(shape);
            if (1 <= h) {
                int i = 1;
                while (true) {
                    accumulator *= shape[i];
                    if (i == h) {
                        break;
                    }
                    i++;
                }
            }
            return accumulator;
        }
    }

    public final float[] getData() {
        return this.data;
    }

    public final int getSize() {
        // Number of dimensions, not element count.
        return this.shape.length;
    }

    public final void setShape(int[] value) {
        this.shape = value;
        int accumulator = COMPANION.product(value);
        float[] data = new float[accumulator];
        // Going from [2, 3] to [4] keeps the first 4 of 6 values; going to [2, 4] copies all 6 and
        // leaves 2 zeros.
        System.arraycopy(this.data, 0, data, 0, Math.min(this.count, accumulator));
        this.data = data;
        this.count = accumulator;
    }

    public final int getDimension(int dimension) {
        return this.shape[dimension];
    }

    public ShapeBuffer(int[] shape) {
        this.shape = shape;

        int accumulator = COMPANION.product(shape);
        this.count = accumulator;
        this.data = new float[accumulator];
    }
}
