/*
 * Callback for the token-free start: onStatus passes the reported Status and the stored
 * TaskCompletionSource to TaskResults.complete, linking the remote reply to the caller's Task.
 */
package smsretriever;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import taskcall.TaskResults;

public final class StatusTaskCallback extends StatusCallback {
    
    public final TaskCompletionSource taskSource;
    
    public StatusTaskCallback(TaskCompletionSource taskSource) {
        super();
        this.taskSource = taskSource;
    }
    
    @Override
    public final void onStatus(Status status) {
        TaskResults.complete(status, taskSource);
    }
    
}
