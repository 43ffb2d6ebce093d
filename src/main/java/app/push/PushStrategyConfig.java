/*
 * Exposes a lazily built experiment setup for push strategy. The ExperimentConfig, and the
 * ExperimentHolder wrapping it, are each created on first access through their Lazy. Building the
 * holder calls getConfig, so asking for the strategy first also builds the config. getGroupName
 * returns the holder's value, and isOutsideBase1 compares that value with "base1".
 */
package app.push;

import android.os.Environment;

import app.system.AppEnvironment;

import app.pair.Lazy;
import app.pair.LazyFactory;
import kotlin.jvm.internal.Intrinsics;

import com.google.common.collect.ImmutableMap;

import experiment.flags.ExperimentConfig;
import experiment.flags.ExperimentHolder;

import java.io.File;

public final class PushStrategyConfig {
    public static final Lazy configLazy = LazyFactory.lazy(() -> buildConfig());
    public static final Lazy strategyLazy = LazyFactory.lazy(() -> buildStrategy());

    /**
     * Built when the class loads. It joins the external storage root,
     * AppEnvironment.storageDirName and tiny_push_strategy_opt with File.separator, and it ends
     * with a separator too.
     */
    public static final String PUSH_STRATEGY_DIR =
            Environment.getExternalStorageDirectory().toString() + File.separator + AppEnvironment.storageDirName + File.separator + "tiny_push_strategy_opt" + File.separator;

    public static final String getGroupName() {
        return getStrategy().getValue();
    }

    public static final boolean isOutsideBase1() {
        // true ^ x is the negation of x, so this is the inverse of Intrinsics.areEqual("base1", group name).
        return true ^ Intrinsics.areEqual("base1", getGroupName());
    }

    public static final ExperimentConfig getConfig() {
        return (ExperimentConfig) configLazy.getValue();
    }

    public static final ExperimentHolder getStrategy() {
        return (ExperimentHolder) strategyLazy.getValue();
    }

    /**
     * Every argument is fixed. The map holds a single entry, keyed "base1", whose value is a list
     * of ints.
     */
    public static final ExperimentConfig buildConfig() {
        return new ExperimentConfig("w_h_kwai_apps_did_65", "reco_new_user_combo_2024H1",
                new ImmutableMap.Builder()
                        .put("base1", new int[]{5, 27, 49, 53, 97, 107, 110, 111, 113, 140, 147, 165, 168, 170, 194, 229, 254, 275, 297, 312, 322, 323, 351, 355, 384, 413, 428, 430, 462, 468, 498, 538, 540, 584, 587, 596, 603, 608, 625, 630, 638, 646, 668, 679, 683, 694, 706, 729, 747, 749, 750, 795, 826, 865, 875, 878, 882, 888, 912, 915, 922, 928, 932, 935, 937, 952, 958, 993, 996, 999})
                        .build(), 0, 8);
    }

    public static final ExperimentHolder buildStrategy() {
        return new ExperimentHolder(getConfig());
    }
}
