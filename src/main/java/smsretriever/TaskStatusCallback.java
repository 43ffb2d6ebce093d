/*
 * Callback for the token-based start, used by ListenCall: onStatus hands the reported Status and
 * the stored TaskCompletionSource to TaskResults.complete.
 */
package smsretriever;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import taskcall.TaskResults;

public final class TaskStatusCallback extends StatusCallback {
    
    public final TaskCompletionSource taskSource;
    
    public TaskStatusCallback(TaskCompletionSource taskSource) {
        super();
        this.taskSource = taskSource;
    }
    
    @Override
    public final void onStatus(Status status) {
        TaskResults.complete(status, taskSource);
    }
    
}
