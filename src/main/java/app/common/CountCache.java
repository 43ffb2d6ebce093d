/*
 * Thread-safe, process-wide tallies of hits and misses per string key. isUnreliable turns them
 * into a yes/no judgement, and every public method synchronizes on the class.
 */
package app.common;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 计数缓存
 */
public class CountCache {

    /**
     * Keyed by caller-chosen strings. Only incrementHitCount adds entries here, and clearAll
     * empties both maps.
     */
    public static Map<String, Integer> hitCounts = new HashMap<>();

    public static Map<String, Integer> missCounts = new HashMap<>();

    public static synchronized void clearAll() {
        hitCounts.clear();
        missCounts.clear();
    }


    /**
     * An empty or null key, or a key never recorded, gives 0.
     */
    public static synchronized int getMissCount(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        Integer count = missCounts.get(key);
        if (count != null) {
            return count;
        }
        return 0;
    }

    public static synchronized int getHitCount(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        Integer count = hitCounts.get(key);
        if (count != null) {
            return count;
        }
        return 0;
    }

    /**
     * With fewer than 10 samples in total the key counts as unreliable. Otherwise it is unreliable
     * when hits are under half the total. Example: 6 hits and 4 misses give 0.6, so false; 4 hits
     * and 6 misses give 0.4, so true.
     */
    public static synchronized boolean isUnreliable(String key) {
        int missCount = 0;
        if (missCounts.containsKey(key)) {
            try {
                // A null stored value fails unboxing and counts as 0.
                missCount = missCounts.get(key);
            } catch (Exception e) {
                missCount = 0;
                e.printStackTrace();
            }
        }
        int hitCount = 0;
        if (hitCounts.containsKey(key)) {
            try {
                hitCount = hitCounts.get(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int total = hitCount + missCount;
        if (10 > total) {
            return true;
        }
        float hit_percent = hitCount * 1.0f / total;
        return hit_percent < 0.5f;
    }

    /**
     * Reads through getHitCount, so an unseen key starts at 1. Empty keys are ignored.
     */
    public static synchronized void incrementHitCount(String key) {
        if (!TextUtils.isEmpty(key)) {
            hitCounts.put(key, getHitCount(key) + 1);
        }
    }
}
