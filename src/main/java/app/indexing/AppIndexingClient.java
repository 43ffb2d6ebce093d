/*
 * Submits indexables to the app indexing service through an IndexingCore, which is built around a
 * ClientContext for the given Context. update accepts only objects that are Thing instances and
 * packs them into a zzz request.
 */
package app.indexing;

import android.content.Context;

import appindex.AppIndexingApi;
import appindex.Indexable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.appindexing.FirebaseAppIndexingInvalidArgumentException;
import com.google.firebase.appindexing.internal.Thing;
import com.google.firebase.appindexing.internal.zzz;

public final class AppIndexingClient extends AppIndexingApi {
    public final IndexingCore service;

    @Override
    public final Task<Void> update(Indexable... indexables) {
        Thing[] things;
        try {
            int i = indexables.length;
            things = new Thing[i];
            // System.arraycopy into a Thing[] throws ArrayStoreException for any element that is
            // not a Thing; that becomes a failed Task, and nothing is sent. A call with no
            // arguments copies nothing and still sends a request with an empty array.
            System.arraycopy(indexables, 0, things, 0, i);
        } catch (ArrayStoreException ase) {
            return Tasks.forException(new FirebaseAppIndexingInvalidArgumentException("Custom Indexable-objects are not allowed. Please use the 'Indexables'-class for creating the objects."));
        }
        return this.service.execute(new zzz(1, things, null, null, null, null, null));
    }

    public AppIndexingClient(Context paramContext) {
        ClientContext clientContext = new ClientContext(paramContext);
        this.service = new IndexingCore(clientContext);
    }
}
