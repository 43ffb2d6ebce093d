package policy;

import app.log2.LogOperate;

public final class PolicyHelper {
    private PolicyHelper() {
    }

    /**
     * A policy from the server goes through updatePolicy, which in the main process also tells
     * the other processes.
     */
    public static void apply(LogOperate operate, Policy policy) {
        operate.updatePolicy(policy, true);
    }
}
