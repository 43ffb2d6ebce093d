/*
 * Task continuation that hands the stored Pair and the finished task to the helper's b method. It
 * then returns that same task as its own result, so the chained task yields the earlier task
 * object rather than that task's value.
 */
package app.firebase;

import android.util.Pair;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.a;

public final class PairContinuation implements Continuation {

    public final a instanceIdHelper;
    public final Pair pair;

    public PairContinuation(a instanceIdHelper, Pair pair) {
        this.instanceIdHelper = instanceIdHelper;
        this.pair = pair;
    }

    @Override
    public Object then(Task task) {
        instanceIdHelper.b(pair, task);
        return task;
    }
}
