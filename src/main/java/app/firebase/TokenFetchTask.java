/*
 * Captures a FirebaseInstanceId together with an authorized entity, scope, subtype and options
 * object. When a() is invoked, it forwards all four values unchanged to the instance's t method
 * and returns the Task produced there, deferring that call until the caller asks for it.
 */
package app.firebase;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.a;

public final class TokenFetchTask implements a.a_2 {
    public final FirebaseInstanceId instanceId;
    public final String authorizedEntity;
    public final String scope;
    public final String subtype;
    public final com.google.firebase.iid.b_2.a options;

    public TokenFetchTask(FirebaseInstanceId instanceId, String authorizedEntity, String scope, String subtype, com.google.firebase.iid.b_2.a aOptions) {
        this.instanceId = instanceId;
        this.authorizedEntity = authorizedEntity;
        this.scope = scope;
        this.subtype = subtype;
        this.options = aOptions;
    }


    @Override
    public Task a() {
        return instanceId.t(this.authorizedEntity, this.scope, this.subtype, this.options);
    }
}
