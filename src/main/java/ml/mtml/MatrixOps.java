/*
 * Float tensor kernels over row-major ShapeBuffer data for a small neural model: activations,
 * layout changes, a valid one-dimensional convolution and pooling, dense layers and token
 * embedding. Every method first asks ExceptionGuard.isDisabled and, if so, does nothing or returns
 * null. Any Throwable inside, including a failed null check or an index out of range from
 * mismatched shapes, goes to ExceptionGuard.handleError and likewise yields null or no change.
 * Callers therefore have to null-check results, and shapes are not checked against each other
 * before the loops.
 */
package ml.mtml;

import guard.ExceptionGuard;
import tokens.Tokenizer;
import kotlin.jvm.internal.Intrinsics;

public final class MatrixOps {
    // Places the rows of all inputs side by side into one [rows, sum of columns] buffer.
    public static final ShapeBuffer concat(ShapeBuffer[] inputs) {
        if (ExceptionGuard.isDisabled(MatrixOps.class)) return null;
        try {
            // Row count comes from the first input alone, and the other inputs are assumed to
            // match; an empty array fails here and returns null. Example: inputs of shape [2,3]
            // and [2,1] make [2,4]. Row 1 copies data[3..5] of the first input, then data[1] of
            // the second, into outData[4..7].
            int rows = inputs[0].getDimension(0);
            int count = inputs.length;
            int totalCols = 0;
            for (int index = 0; index < count; index++) {
                totalCols += inputs[index].getDimension(1);
            }
            ShapeBuffer out = new ShapeBuffer(new int[]{rows, totalCols});
            float[] outData = out.getData();
            for (int row = 0; row < rows; row++) {
                int offset = row * totalCols;
                int inputCount = inputs.length;
                for (int index = 0; index < inputCount; index++) {
                    float[] data = inputs[index].getData();
                    int cols = inputs[index].getDimension(1);
                    System.arraycopy(data, row * cols, outData, offset, cols);
                    offset += cols;
                }
            }
            return out;
        } catch (Throwable throwable) {
            ExceptionGuard.handleError(throwable, MatrixOps.class);
            return null;
        }
    }

    public static final void reluInPlace(ShapeBuffer x) {
        if (ExceptionGuard.isDisabled(MatrixOps.class)) return;
        try {
            Intrinsics.checkNotNullParameter(x, "x");
            float[] data = x.getData();
            int length = data.length;
            for (int index = 0; index < length; index++) {
                // NaN compares false against 0, so it passes through unchanged; only strictly
                // negative values are cleared.
                if (data[index] < 0) {
                    data[index] = 0.0f;
                }
            }
            return;
        } catch (Throwable throwable) {
            ExceptionGuard.handleError(throwable, MatrixOps.class);
            return;
        }
    }

    public static final void softmaxInPlace(ShapeBuffer x) {
        if (ExceptionGuard.isDisabled(MatrixOps.class)) return;
        try {
            Intrinsics.checkNotNullParameter(x, "x");
            int rows = x.getDimension(0);
            int cols = x.getDimension(1);
            float[] data = x.getData();
            for (int row = 0; row < rows; row++) {
                int start = row * cols;
                int end = start + cols;
                // Subtracting the row maximum before exp keeps every exponent at 0 or below, so
                // large inputs cannot overflow to infinity. Example row [1, 2, 3]: max 3, exps
                // about [0.135, 0.368, 1], sum 1.503, result about [0.090, 0.245, 0.665].
                float max = Float.NEGATIVE_INFINITY;
                float sum = 0.0f;
                for (int index = start; index < end; index++) {
                    if (data[index] > max) {
                        max = data[index];
                    }
                }
                for (int index = start; index < end; index++) {
                    data[index] = (float) Math.exp(data[index] - max);
                    sum += data[index];
                }
                for (int index = start; index < end; index++) {
                    data[index] /= sum;
                }
            }
            return;
        } catch (Throwable throwable) {
            ExceptionGuard.handleError(throwable, MatrixOps.class);
            return;
        }
    }

    public static final ShapeBuffer transpose(ShapeBuffer x) {
        if (ExceptionGuard.isDisabled(MatrixOps.class)) return null;
        try {
            int rows = x.getDimension(0);
            int cols = x.getDimension(1);
            // The output shape swaps to [cols, rows], and element (row, col) moves from
            // row*cols+col to col*rows+row. In a 2x3 input, the value at index 1 (row 0, col 1)
            // lands at index 2.
            ShapeBuffer shapeBuffer = new ShapeBuffer(new int[]{cols, rows});
            float[] source = x.getData();
            float[] target = shapeBuffer.getData();
            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < cols; col++) {
                    target[col * rows + row] = source[row * cols + col];
                }
            }
            return shapeBuffer;
        } catch (Throwable throwable) {
            ExceptionGuard.handleError(throwable, MatrixOps.class);
            return null;
        }
    }

    // Reverses the order of the three dimensions.
    public static final ShapeBuffer permute3d(ShapeBuffer input) {
        if (ExceptionGuard.isDisabled(MatrixOps.class)) return null;
        try {
            int dim0 = input.getDimension(0);
            int dim1 = input.getDimension(1);
            int dim2 = input.getDimension(2);
            // Element (i, j, k) of [d0, d1, d2] goes to (k, j, i) of [d2, d1, d0]. With shape [2,
            // 3, 4], source (1, 0, 2) at 1*12+0*4+2 = 14 lands at 2*6+0*2+1 = 13.
            ShapeBuffer shapeBuffer = new ShapeBuffer(new int[]{dim2, dim1, dim0});
            float[] source = input.getData();
            float[] target = shapeBuffer.getData();
            for (int i = 0; i < dim0; i++) {
                for (int j = 0; j < dim1; j++) {
                    for (int k = 0; k < dim2; k++) {
                        target[k * dim0 * dim1 + j * dim0 + i] = source[i * dim1 * dim2 + j * dim2 + k];
                    }
                }
            }
            return shapeBuffer;
        } catch (Throwable throwable) {
            ExceptionGuard.handleError(throwable, MatrixOps.class);
            return null;
        }
    }

    public static final void addBiasInPlace(ShapeBuffer x, ShapeBuffer b) {
        if (ExceptionGuard.isDisabled(MatrixOps.class)) return;
        try {
            Intrinsics.checkNotNullParameter(x, "x");
            Intrinsics.checkNotNullParameter(b, "b");
            // The bias is indexed by the last dimension only, so b must hold at least dim2 values,
            // and the same vector is added at every (i, j).
            int dim0 = x.getDimension(0);
            int dim1 = x.getDimension(1);
            int dim2 = x.getDimension(2);
            float[] data = x.getData();
            float[] bias = b.getData();
            for (int i = 0; i < dim0; i++) {
                for (int j = 0; j < dim1; j++) {
                    for (int k = 0; k < dim2; k++) {
                        data[i * dim1 * dim2 + j * dim2 + k] += bias[k];
                    }
                }
            }
            return;
        } catch (Throwable throwable) {
            ExceptionGuard.handleError(throwable, MatrixOps.class);
            return;
        }
    }

    // x: [batch, length, inChannels], w: [kernel, inChannels, outChannels] -> [batch, length - kernel + 1, outChannels]
    public static final ShapeBuffer conv1d(ShapeBuffer x, ShapeBuffer w) {
        if (ExceptionGuard.isDisabled(MatrixOps.class)) return null;
        try {
            Intrinsics.checkNotNullParameter(x, "x");
            Intrinsics.checkNotNullParameter(w, "w");
            int batch = x.getDimension(0);
            int length = x.getDimension(1);
            int inChannels = x.getDimension(2);
            int kernel = w.getDimension(0);
            // There is no padding and the stride is 1, so each output position sees input
            // positions position to position+kernel-1. For example, length 10 with kernel 3 gives
            // 8 positions.
            int outLength = length - kernel + 1;
            int outChannels = w.getDimension(2);
            ShapeBuffer out = new ShapeBuffer(new int[]{batch, outLength, outChannels});
            float[] input = x.getData();
            float[] output = out.getData();
            float[] weights = w.getData();
            for (int item = 0; item < batch; item++) {
                for (int outChannel = 0; outChannel < outChannels; outChannel++) {
                    for (int position = 0; position < outLength; position++) {
                        float sum = 0.0f;
                        for (int offset = 0; offset < kernel; offset++) {
                            for (int inChannel = 0; inChannel < inChannels; inChannel++) {
                                // Weights are laid out as [kernel, inChannels, outChannels], so
                                // the tap (offset, inChannel) for outChannel sits at
                                // (offset*inChannels+inChannel)*outChannels+outChannel.
                                sum += input[length * inChannels * item + (offset + position) * inChannels + inChannel]
                                        * weights[(offset * inChannels + inChannel) * outChannels + outChannel];
                            }
                        }
                        output[outLength * outChannels * item + position * outChannels + outChannel] = sum;
                    }
                }
            }
            return out;
        } catch (Throwable throwable) {
            ExceptionGuard.handleError(throwable, MatrixOps.class);
            return null;
        }
    }

    public static final void flattenTrailing(ShapeBuffer x, int keepDim) {
        if (ExceptionGuard.isDisabled(MatrixOps.class)) return;
        try {
            Intrinsics.checkNotNullParameter(x, "x");
            // getSize is used here as the number of dimensions, since it bounds the getDimension
            // loop below. A keepDim at or beyond it leaves the shape untouched.
            if (keepDim >= x.getSize()) {
                return;
            }
            int size = x.getSize();
            int product = 1;
            for (int index = keepDim; index < size; index++) {
                product *= x.getDimension(index);
            }
            // Only the shape changes, not the data, which works because row-major order is the
            // same before and after. Example: [2, 3, 4] with keepDim 1 becomes [2, 12], and
            // keepDim 0 gives [24].
            int[] shape = new int[keepDim + 1];
            for (int index = 0; index < keepDim; index++) {
                shape[index] = x.getDimension(index);
            }
            shape[keepDim] = product;
            x.setShape(shape);
            return;
        } catch (Throwable throwable) {
            ExceptionGuard.handleError(throwable, MatrixOps.class);
            return;
        }
    }

    public static final ShapeBuffer maxPool1d(ShapeBuffer x, int poolSize) {
        if (ExceptionGuard.isDisabled(MatrixOps.class)) return null;
        try {
            Intrinsics.checkNotNullParameter(x, "x");
            int batch = x.getDimension(0);
            int length = x.getDimension(1);
            int channels = x.getDimension(2);
            // The stride is 1, so windows overlap: length 5 with poolSize 2 gives 4 outputs.
            int outLength = length - poolSize + 1;
            ShapeBuffer shapeBuffer = new ShapeBuffer(new int[]{batch, outLength, channels});
            float[] input = x.getData();
            float[] output = shapeBuffer.getData();
            for (int item = 0; item < batch; item++) {
                for (int channel = 0; channel < channels; channel++) {
                    for (int position = 0; position < outLength; position++) {
                        // position*channels is the same offset in input and output because both
                        // keep the channel stride, and the members of a window lie channels apart.
                        // Starting at negative infinity makes the first compared value win.
                        int rowOffset = position * channels;
                        int outIndex = item * outLength * channels + rowOffset + channel;
                        int inIndex = item * length * channels + rowOffset + channel;
                        output[outIndex] = Float.NEGATIVE_INFINITY;
                        for (int step = 0; step < poolSize; step++) {
                            output[outIndex] = Math.max(output[outIndex], input[inIndex + step * channels]);
                        }
                    }
                }
            }
            return shapeBuffer;
        } catch (Throwable throwable) {
            ExceptionGuard.handleError(throwable, MatrixOps.class);
            return null;
        }
    }

    public static final ShapeBuffer matmul(ShapeBuffer a, ShapeBuffer b) {
        if (ExceptionGuard.isDisabled(MatrixOps.class)) return null;
        try {
            // a is read as [rows, inner], with inner taken from b's first dimension; a's second
            // dimension is not consulted. Example: [[1,2],[3,4]] times [[5],[6]] gives
            // [[17],[39]].
            int rows = a.getDimension(0);
            int inner = b.getDimension(0);
            int cols = b.getDimension(1);
            ShapeBuffer shapeBuffer = new ShapeBuffer(new int[]{rows, cols});
            float[] left = a.getData();
            float[] right = b.getData();
            float[] result = shapeBuffer.getData();
            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < cols; col++) {
                    int index = row * cols + col;
                    // The cell is zeroed before accumulating, so the sum starts from 0 regardless
                    // of what the buffer held.
                    result[index] = 0.0f;
                    for (int k = 0; k < inner; k++) {
                        result[index] += left[row * inner + k] * right[k * cols + col];
                    }
                }
            }
            return shapeBuffer;
        } catch (Throwable throwable) {
            ExceptionGuard.handleError(throwable, MatrixOps.class);
            return null;
        }
    }

    public static final ShapeBuffer linear(ShapeBuffer input, ShapeBuffer weights, ShapeBuffer bias) {
        if (ExceptionGuard.isDisabled(MatrixOps.class)) return null;
        try {
            Intrinsics.checkNotNullParameter(input, "x");
            Intrinsics.checkNotNullParameter(weights, "w");
            Intrinsics.checkNotNullParameter(bias, "b");
            // Rows come from input and columns from bias, so bias[col] is added to every row of
            // the product. The columns line up only when the bias length equals the product's
            // column count.
            int rows = input.getDimension(0);
            int cols = bias.getDimension(0);
            ShapeBuffer shapeBuffer = MatrixOps.matmul(input, weights);
            float[] biasData = bias.getData();
            float[] result = shapeBuffer.getData();
            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < cols; col++) {
                    result[row * cols + col] += biasData[col];
                }
            }
            return shapeBuffer;
        } catch (Throwable throwable) {
            ExceptionGuard.handleError(throwable, MatrixOps.class);
            return null;
        }
    }

    public static final ShapeBuffer embeddingLookup(String[] text, int numTokens, ShapeBuffer w) {
        if (ExceptionGuard.isDisabled(MatrixOps.class)) return null;
        try {
            Intrinsics.checkNotNullParameter(w, "w");
            // text is not null-checked like w; a null array fails at text.length and returns null.
            int count = text.length;
            int embeddingSize = w.getDimension(1);
            ShapeBuffer shapeBuffer = new ShapeBuffer(new int[]{count, numTokens, embeddingSize});
            float[] output = shapeBuffer.getData();
            float[] table = w.getData();
            for (int item = 0; item < count; item++) {
                // Each text becomes numTokens ids through Tokenizer.tokenize. Each id selects row
                // id*embeddingSize of the table, which is copied into slot (item, token) of the
                // [count, numTokens, embeddingSize] output.
                int[] tokenIds = Tokenizer.tokenize(text[item], numTokens);
                for (int token = 0; token < numTokens; token++) {
                    System.arraycopy(table, tokenIds[token] * embeddingSize, output,
                            embeddingSize * numTokens * item + embeddingSize * token, embeddingSize);
                }
            }
            return shapeBuffer;
        } catch (Throwable throwable) {
            ExceptionGuard.handleError(throwable, MatrixOps.class);
            return null;
        }
    }
}
