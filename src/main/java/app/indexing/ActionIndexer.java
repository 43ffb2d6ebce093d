/*
 * Sends start and end notices for user actions to the app indexing service. start and end differ
 * only in the status code, 2 or 1, that sendAction applies to the action. sendAction then wraps
 * the action in a one-element array inside an IndexActionRequest and hands that to the
 * AppIndexingApiClient.
 */
package app.indexing;

import android.content.Context;

import appindex.Action;
import appindex.AppIndexingActionApi;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.appindexing.FirebaseAppIndexingInvalidArgumentException;
import com.google.firebase.appindexing.internal.zzc;

public final class ActionIndexer extends AppIndexingActionApi {
    public final AppIndexingApiClient client;

    @Override
    public final Task<Void> start(Action action) {
        return sendAction(2, action);
    }

    @Override
    public final Task<Void> end(Action action) {
        return sendAction(1, action);
    }

    public ActionIndexer(Context context) {
        this.client = new AppIndexingApiClient(context);
    }

    /**
     * Returns an already failed Task, rather than throwing, for any action that is not a zzc. A
     * null action is not rejected; the request then carries a one-element array whose only slot is
     * null.
     */
    public final Task<Void> sendAction(int actionStatus, Action action) {
        zzc[] actions = new zzc[1];
        if (action != null) {
            if (!(action instanceof zzc)) {
                return Tasks.forException(new FirebaseAppIndexingInvalidArgumentException("Custom Action objects are not allowed. Please use the 'Actions' or 'ActionBuilder' class for creating Action objects."));
            }
            actions[0] = (zzc) action;
            actions[0].q0().q0(actionStatus);
        }
        return this.client.j(new IndexActionRequest(actions));
    }
}
