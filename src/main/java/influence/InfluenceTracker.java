/*
 * Counts satisfied and dissatisfied outcomes for each candidate group in one shared static map,
 * then flushes them as a single analytics event. recordSatisfied and recordDissatisfied map the
 * group to a key with keyOf, create a stats entry on first use and add one. reportAndReset walks
 * the map, writes two parameters for each non-empty entry and zeroes it. The methods here reset
 * entries but never remove them, so a key stays in the map between reports.
 */
package influence;

import json.EventParams;

import app.log3.Analytics;

import java.util.LinkedHashMap;
import java.util.Map;

import split.SplitGroup;

import kotlin.text.StringsKt;

public final class InfluenceTracker {

    /**
     * A LinkedHashMap keeps insertion order, so reportAndReset visits groups in the order they
     * were first recorded.
     */
    public static Map<String, InfluenceStats> statsByKey = new LinkedHashMap<>();

    public static final InfluenceTracker INSTANCE = null;

    /**
     * 批量上报所有有计数的候选分组，并清零本地计数。
     * <p>
     * 上报事件：dfm_influence_calculate
     * <p>
     * 参数规则：
     * - 每个分组一个 {key}_satisfied
     * - 每个分组一个 {key}_dissatisfied
     * <p>
     * 示例：
     * - a1_satisfied    = 1
     * - a1_dissatisfied = 2
     */
    public static final void reportAndReset() {
        // Returns early when no group was ever recorded, so no parameter builder is created.
        if (statsByKey.isEmpty()) {
            return;
        }
        boolean hasReported = false;
        EventParams builder = new EventParams();
        for (Map.Entry<String, InfluenceStats> entry : statsByKey.entrySet()) {
            String key = entry.getKey();
            InfluenceStats stats = entry.getValue();
            if (stats.isEmpty()) {
                continue;
            }
            builder.put(key + "_" + "satisfied", stats.getSatisfied());
            builder.put(key + "_" + "dissatisfied", stats.getDissatisfied());
            // The entry is zeroed only after both values are written. It stays in the map, so a
            // later record on the same key reuses this object and counts from zero.
            stats.reset();
            hasReported = true;
        }
        // If every entry was already zero, for example because a previous call reset them all, no
        // event is sent.
        if (hasReported) {
            Analytics.logger.logCustomEvent("dfm_influence_calculate", builder.toString());
        }
    }

    /**
     * 累加某候选分组「不满足」次数（key 见 {@link #keyOf}）。
     *
     * @param splitGroup 对应候选分组
     */
    public static final void recordDissatisfied(SplitGroup splitGroup) {
        String key = keyOf(splitGroup);
        // The first record for a key inserts a zeroed stats object, so the lookup below finds it
        // and the count becomes 1.
        if (statsByKey.get(key) == null) {
            statsByKey.put(key, new InfluenceStats());
        }
        InfluenceStats influenceStats = statsByKey.get(key);
        if (influenceStats != null) {
            influenceStats.setDissatisfied(influenceStats.getDissatisfied() + 1);
        }
    }

    /**
     * 累加某候选分组「满足」次数（key 见 {@link #keyOf}）。
     *
     * @param splitGroup 对应候选分组
     */
    public static final void recordSatisfied(SplitGroup splitGroup) {
        String key = keyOf(splitGroup);
        if (statsByKey.get(key) == null) {
            statsByKey.put(key, new InfluenceStats());
        }
        InfluenceStats influenceStats = statsByKey.get(key);
        if (influenceStats != null) {
            influenceStats.setSatisfied(influenceStats.getSatisfied() + 1);
        }
    }

    /**
     * 将分组名映射为统计 key（去掉 {@code _candidate}）。
     * 示例：a1_candidate -> a1, a1 -> a1
     */
    public static final String keyOf(SplitGroup splitGroup) {
        // Passing false makes the match case-sensitive. The call removes every occurrence, not
        // only a suffix, so b_candidate_x becomes b_x.
        return StringsKt.replace(splitGroup.name(), "_candidate", "", false);
    }
}
