/*
 * Starts the retriever without a token: accept takes the connected client's SmsRetrieverService
 * proxy and sends transaction 1 with a StatusTaskCallback that completes the given task source
 * from the Status.
 */
package smsretriever;

import android.os.RemoteException;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import taskcall.ClientCall;

public final class StartRetrieverCall implements ClientCall {
    
    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        BaseGmsClient base = (SmsRetrieverGmsClient)client;
        SmsRetrieverService service = (SmsRetrieverService)base.getService();
        service.startRetriever(new StatusTaskCallback((TaskCompletionSource)taskSource));
    }
    
    public StartRetrieverCall(SmsRetrieverClient client) {}
    
}
