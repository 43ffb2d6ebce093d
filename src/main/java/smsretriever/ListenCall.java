/*
 * Carries a token for the token-based retriever start: accept gets the connected client's
 * SmsRetrieverService proxy and sends the token with a TaskStatusCallback that completes the given
 * task source from the returned Status.
 */
package smsretriever;

import android.os.RemoteException;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import taskcall.ClientCall;

public final class ListenCall implements ClientCall {
    
    public final String token;
    
    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        String token = this.token;
        BaseGmsClient base = (SmsRetrieverGmsClient)client;
        SmsRetrieverService service = (SmsRetrieverService)base.getService();
        service.startRetrieverWithToken(token, new TaskStatusCallback((TaskCompletionSource)taskSource));
    }
    
    public ListenCall(SmsRetrieverClient client, String token) {
        this.token = token;
    }
    
}
