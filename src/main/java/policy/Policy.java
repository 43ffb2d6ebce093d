package policy;

import logpolicy.LogPolicyConfig;

/**
 * The log policy the server or the main process sets: how logs are kept and how they are sent.
 * Its names are the strings of parseUploadPolicy and policyToString.
 */
public enum Policy {
    DEFAULT(LogPolicyConfig.LogPolicy.DEFAULT, LogOptions.LogPolicy.NORMAL),
    NORMAL(LogPolicyConfig.LogPolicy.DEFAULT, LogOptions.LogPolicy.ALL),
    DROP(LogPolicyConfig.LogPolicy.DROP, LogOptions.LogPolicy.NONE),
    DELAY(LogPolicyConfig.LogPolicy.DELAY, LogOptions.LogPolicy.NONE);

    public final LogPolicyConfig.LogPolicy savePolicy;
    public final LogOptions.LogPolicy uploadPolicy;

    Policy(LogPolicyConfig.LogPolicy savePolicy, LogOptions.LogPolicy uploadPolicy) {
        this.savePolicy = savePolicy;
        this.uploadPolicy = uploadPolicy;
    }

    public LogPolicyConfig.LogPolicy getSavePolicy() {
        return savePolicy;
    }

    public LogOptions.LogPolicy getUploadPolicy() {
        return uploadPolicy;
    }
}
