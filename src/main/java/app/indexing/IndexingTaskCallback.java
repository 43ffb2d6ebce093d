/*
 * Base for indexing requests that run as Play services task calls. startTask stores the
 * TaskCompletionSource and then calls the subclass's doRemoteCall with the bound service. The
 * outcome later arrives through onResult or onFailure, which complete that same source.
 */
package app.indexing;

import checks.ApiPreconditions;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import remotecall.RemoteTaskCall;
import remotecall.ResultSink;

import util.collect.GmsClient;
import util.collect.IndexingServiceApi;

public abstract class IndexingTaskCallback extends RemoteTaskCall implements ResultSink {
    /**
     * Set only in startTask; onResult and onFailure use it, so startTask must run before either of
     * them.
     */
    public TaskCompletionSource<Void> taskSource;

    public IndexingTaskCallback() {
        super(null, false, 9004);
    }

    public abstract void doRemoteCall(IndexingServiceApi service);

    @Override
    public final void onResult(Object res) {
        Status status = (Status) res;
        // A Status whose u0() is true completes the task with null; any other Status fails it with
        // an exception built by BridgeResult.fromStatus and a fixed message.
        if (status.u0()) {
            this.taskSource.setResult(null);
            return;
        }
        this.taskSource.setException(BridgeResult.fromStatus(status, "User Action indexing error, please try again."));
    }

    @Override
    public final void onFailure(Status status) {
        // ApiPreconditions throws when this is handed a status whose u0() is true.
        ApiPreconditions.checkArgument(!status.u0(), "Failed result must not be success.");
        String msg = status.s0();
        // A missing status message becomes an empty string before the exception is built.
        if (msg == null) {
            msg = "";
        }
        this.taskSource.setException(BridgeResult.fromStatus(status, msg));
    }

    @Override
    public final void startTask(com.google.android.gms.common.api.a.b_2 api, TaskCompletionSource completionSource) {
        BaseGmsClient client = (GmsClient) api;
        this.taskSource = completionSource;
        doRemoteCall((IndexingServiceApi) client.getService());
    }
}
