/*
 * Declares how senders reach LogOperate: setup with a Context, single events, performance stats,
 * enabling, and policy updates.
 */
package app.log2;

import android.content.Context;

import com.kuaishou.client.log.packages.nano.ClientLog;

import perf.PerfReport;
import policy.Policy;

/**
 * LogOperate's intake, as the log senders see it.
 */
public interface BridgeMethod {
    void initialize(Context context);

    void logEvent(boolean bypass, boolean force, ClientLog.ReportEvent event);

    void addStatEvent(PerfReport event);

    void setEnabled(boolean retry);

    void updatePolicy(Policy policy, boolean notify);
}
