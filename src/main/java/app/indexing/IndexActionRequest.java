/*
 * Carries the prepared action array; when the remote call runs, it passes the array to the
 * service's indexThings together with an IndexingCallbackStub wrapping this request.
 */
package app.indexing;

import com.google.firebase.appindexing.internal.zzc;

import util.collect.IndexingCallbackStub;
import util.collect.IndexingServiceApi;

public final class IndexActionRequest extends IndexingTaskCallback {
    public final zzc[] actions;

    public IndexActionRequest(zzc[] actions) {
        this.actions = actions;
    }

    @Override
    public final void doRemoteCall(IndexingServiceApi service) {
        service.indexThings(new IndexingCallbackStub(this), this.actions);
    }
}
