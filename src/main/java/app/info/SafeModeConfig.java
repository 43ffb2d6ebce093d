package app.info;

public final class SafeModeConfig {
    public final int threshold;
    public final sq.a<Boolean> condition;
    public final sq.p<CheckStage, Boolean, cl.r> listener;

    /**
     * enabled is accepted but not kept; only threshold, condition and listener are stored.
     */
    public SafeModeConfig(boolean enabled, int threshold, sq.a<Boolean> condition, sq.p<? super CheckStage, ? super Boolean, cl.r> listener) {
        this.threshold = threshold;
        this.condition = condition;
        this.listener = (sq.p<CheckStage, Boolean, cl.r>) listener;
    }

    public static final class Builder {
        public boolean enabled;
        public sq.a<Boolean> conditionValue;
        public sq.p<? super CheckStage, ? super Boolean, cl.r> listenerValue;
        /**
         * With the default 2, SafeModeGate reaches the threshold on the third run without a reset:
         * stored counts are 0, 1, then 2 >= 2.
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

        public final Builder setCondition(sq.a<Boolean> condition) {
            this.conditionValue = condition;
            return this;
        }

        public final Builder setListener(sq.p<? super CheckStage, ? super Boolean, cl.r> listener) {
            this.listenerValue = listener;
            return this;
        }

        /**
         * A null condition becomes FalseSupplier, so condition is never null after build. The
         * listener may stay null, and SafeModeGate checks for that.
         */
        public final SafeModeConfig build() {
            int threshold = this.thresholdValue;
            boolean enabled = this.enabled;
            sq.a<Boolean> condition = this.conditionValue;
            sq.a resolvedCondition;
            if (condition == null) {
                resolvedCondition = FalseSupplier.INSTANCE;
            } else {
                resolvedCondition = condition;
            }

            return new SafeModeConfig(enabled, threshold, resolvedCondition, this.listenerValue);
        }
    }
}
