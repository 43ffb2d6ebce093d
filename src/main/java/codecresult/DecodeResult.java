package codecresult;

import com.google.gson.annotations.SerializedName;

import app.benchmark.EdgeCostTable;
import app.benchmark.EdgeSpeedTable;
import app.benchmark.EdgeValueTable;
import app.benchmark.EdgeValues;

/**
 * Base of a decoder benchmark result; BaseDecodeItem holds one decoder's values per long edge.
 */
public class DecodeResult {
    public static class BaseDecodeItem {
        @SerializedName("speed")
        public EdgeSpeedTable speed;
        @SerializedName("firstFrameCost")
        public EdgeCostTable firstFrameCost;
        @SerializedName("yuvCheck")
        public EdgeValueTable yuvCheck;
        @SerializedName("systemSupport")
        public EdgeValues systemSupport;
        @SerializedName("maxDecoderNum")
        public EdgeValueTable maxDecoderNum;
        /** Largest long edge that decoded, 0 if none. */
        @SerializedName("maxLongEdge")
        public int maxLongEdge;
    }
}
