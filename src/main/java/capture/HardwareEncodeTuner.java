/*
 * Learns, per resolution bucket, the average frame rate that vertical recordings reached, and uses
 * it to pick an encode pixel count. One shared instance comes from getInstance. init must run
 * first to create the preference store, because recordStats and adjustEncodeSize return early
 * while cache is null. recordStats keeps a running mean and a sample count for each bucket, under
 * keys built from the level value. adjustEncodeSize reads those same keys from the highest bucket
 * down.
 */
package capture;

import android.content.Context;

import com.kwai.camerasdk.models.RecordingStats;

import app.prefs3.PrefsStore;
import app.prefs3.SharedPrefsStore;

public class HardwareEncodeTuner {
    public PrefsStore cache;

    public enum ResolutionLevel {
        LEVEL_LOW(-1),
        LEVEL_540P(540),
        LEVEL_576P(576),
        LEVEL_720P(720),
        LEVEL_1080P(1080),
        LEVEL_HIGH(10000);

        public int value;

        public int value() {
            return value;
        }


        ResolutionLevel(int value) {
            this.value = value;
        }
    }

    /**
     * Bucket bounds in ascending order; findLevel and the stored keys both rely on this order.
     */
    public int[] levels = new int[] {ResolutionLevel.LEVEL_LOW.value(), ResolutionLevel.LEVEL_540P.value(), ResolutionLevel.LEVEL_576P.value(),
            ResolutionLevel.LEVEL_720P.value(), ResolutionLevel.LEVEL_1080P.value(), ResolutionLevel.LEVEL_HIGH.value()};

    /**
     * Returns the lower bound of the bucket [levels[i], levels[i+1]) that holds width. The search
     * starts at index 0, so widths below 540 give -1. For example, 600 gives 576 and 1080 gives 1080.
     */
    public final int findLevel(int width) {
        int i = 0;
        while (i + 1 < levels.length && (width < levels[i] || width >= levels[i + 1])) {
            i++;
        }
        return levels[i];
    }

    public static HardwareEncodeTuner getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Context context) {
        cache = new SharedPrefsStore(context, "cameraencode_info");
    }


    public void recordStats(boolean isVertical, RecordingStats stats) {
        if (cache == null || !isVertical || stats.getWidth() <= 0
                || stats.getHeight() <= 0 || stats.getAvgFps() <= 0) {
            return;
        }
        // The shorter side picks the bucket, so 720x1280 and 1280x720 both map to key 720.
        int key = findLevel(stats.getWidth() < stats.getHeight() ? stats.getWidth() : stats.getHeight());
        int num = cache.get("hardware_encode_num:" + key, 0);
        float averageFps = cache.get("hardware_encode_width:" + key, 0f);
        // Once the count reaches 9999 it restarts at 1, so the old mean then counts as a single
        // sample and the next value gets half the weight.
        if (num >= 9999) {
            num = 1;
        }
        // Incremental mean: with num 3, mean 20 and a new 24 fps, (20*3+24)/4 gives 21.
        averageFps = (averageFps * num + stats.getAvgFps()) / (num + 1);
        cache.put("hardware_encode_width:" + key, averageFps);
        cache.put("hardware_encode_num:" + key, num + 1);
    }

    public SizeLimits adjustEncodeSize(SizeLimits sbfinal, boolean isVertical, int speakittest) {
        int width = sbfinal.width;
        int height = sbfinal.height;
        int defaultWidth = sbfinal.pixels;
        if (cache == null || speakittest <= 0 || !isVertical || width <= 0 || height <= 0 || defaultWidth <= 0) {
            return sbfinal;
        }

        // k stops at the largest bucket whose stored mean is at least the speakittest target, or
        // ends at -1 when no bucket qualifies.
        int k = levels.length - 1;
        for (; k >= 0; k--) {
            int levelKey = levels[k];
            float averageFps = cache.get("hardware_encode_width:" + levelKey, 0f);
            if (averageFps >= speakittest) {
                break;
            }
        }

        if (k < 0) {
            return sbfinal;
        }

        // Steps one bucket up when that bucket has no recorded mean or its mean is above the
        // target minus 2. With target 25, bucket 720 at 26 and bucket 1080 unrecorded, k moves to
        // the 1080 bucket.
        if (k >= 0 && k < levels.length -1) {
            float averageFps = cache.get("hardware_encode_width:" + levels[k + 1], 0f);
            int levelKey = levels[k + 1];
            if (averageFps <= 0.0001f || averageFps > speakittest - 2.0f) {
                k = k + 1;
            }
        }

        // The top bucket's 10000 is never used as a size; it falls back to 1080.
        int level = levels[k == levels.length - 1 ? k - 1 : k];

        // Scales the chosen short-side level by the aspect ratio, then multiplies by the level
        // again, in int arithmetic from left to right: 720x1280 at level 720 gives
        // 720*1280/720*720 = 921600.
        int targetPixels = width  <= height ? level * height / width * level : level * width / height * level;
        int resolutionWidth = width * height;
        // The preset changes only when it is below the target, and the new value never exceeds the
        // frame's own width*height.
        if (defaultWidth > 0 && defaultWidth < targetPixels) {
            if (targetPixels > resolutionWidth) {
                targetPixels = resolutionWidth;
            }
            // 比预设小，计算了降分后
            sbfinal.pixels = targetPixels;
        }

        return sbfinal;
    }

    public HardwareEncodeTuner(){}

    public static class InstanceHolder {
        public static HardwareEncodeTuner instance = new HardwareEncodeTuner();
    }
}
