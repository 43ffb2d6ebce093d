/*
 * Immutable settings for SafeModeGate, built through Builder: a threshold on the stored
 * launch-failed count, a condition supplier and an optional stage listener.
 */
package app.info;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SafeModeConfig {
    public final int threshold;
    public final Function0<Boolean> condition;
    public final Function2<CheckStage, Boolean, Unit> listener;

    public SafeModeConfig(boolean enabled, int threshold, Function0<Boolean> condition, Function2<? super CheckStage, ? super Boolean, Unit> listener) {
        this.threshold = threshold;
        this.condition = condition;
        // The cast narrows the listener's wildcard type to the field type; it is unchecked, and
        // the listener may be null.
        this.listener = (Function2<CheckStage, Boolean, Unit>) listener;
    }

    public static final class Builder {
        public boolean enabled;
        public Function0<Boolean> conditionValue;
        public Function2<? super CheckStage, ? super Boolean, Unit> listenerValue;
        /**
         * Defaults to 2 when setThreshold is not called.
         */
        public int thresholdValue = 2;

        public final Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public final Builder setThreshold(int threshold) {
            this.thresholdValue = threshold;
            return this;
        }

        public final Builder setCondition(Function0<Boolean> condition) {
            this.conditionValue = condition;
            return this;
        }

        public final Builder setListener(Function2<? super CheckStage, ? super Boolean, Unit> listener) {
            this.listenerValue = listener;
            return this;
        }

        /**
         * Each call creates a new config from the current values. A null condition becomes
         * FalseSupplier.INSTANCE, so SafeModeGate can invoke it without a check; a null listener
         * is kept as is and checked there.
         */
        public final SafeModeConfig build() {
            int threshold = this.thresholdValue;
            boolean enabled = this.enabled;
            Function0<Boolean> condition = this.conditionValue;
            Function0 resolvedCondition;
            if (condition == null) {
                resolvedCondition = FalseSupplier.INSTANCE;
            } else {
                resolvedCondition = condition;
            }

            return new SafeModeConfig(enabled, threshold, resolvedCondition, this.listenerValue);
        }
    }
}
