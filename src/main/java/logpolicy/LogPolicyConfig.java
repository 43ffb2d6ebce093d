package logpolicy;

/**
 * How the log store keeps new logs.
 */
public final class LogPolicyConfig {
    private LogPolicyConfig() {
    }

    /**
     * DEFAULT stores each log for its channel, DROP keeps none, DELAY keeps all as delayed logs.
     */
    public enum LogPolicy {
        DEFAULT, DROP, DELAY
    }
}
