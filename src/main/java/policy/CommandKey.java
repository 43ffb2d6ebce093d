package policy;

/**
 * What the log senders may change in LogOperate from an upload's answer.
 */
public interface CommandKey {
    void setPolicy(Policy policy);

    void setThreshold(long threshold);

    void setTimeout(long timeout);

    void updateMode(int mode);
}
