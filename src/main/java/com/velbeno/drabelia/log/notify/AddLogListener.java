package com.velbeno.drabelia.log.notify;

import com.kuaishou.client.log.packages.nano.ClientLog;

/**
 * Told of every report the logger queues.
 */
public interface AddLogListener {
    void onLogAdded(ClientLog.ReportEvent event);
}
