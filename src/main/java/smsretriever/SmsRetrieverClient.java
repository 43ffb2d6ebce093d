/*
 * Starts the SMS retriever with or without a token. Each path builds a TaskCall from a ClientCall
 * that performs the binder request, a feature entry and a method key, then runs it with the base
 * class's submitCall and returns that Task.
 */
package smsretriever;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import smsclient.BaseSmsRetrieverClient;
import taskcall.TaskCall;

public final class SmsRetrieverClient extends BaseSmsRetrieverClient {
    
    @Override
    public final Task<Void> startSmsRetriever() {
        TaskCall.Builder builder = TaskCall.builder();
        builder.setRemoteCall(new StartRetrieverCall(this));
        builder.setFeatures(BridgeResult.START_RETRIEVER);
        builder.setMethodKey(1567);
        return submitCall(builder.build());
    }
    
    @Override
    public final Task<Void> startSmsRetrieverWithToken(String token) {
        TaskCall.Builder builder = TaskCall.builder();
        // The caller's token is forwarded with the call
        builder.setRemoteCall(new ListenCall(this, token));
        builder.setFeatures(BridgeResult.START_RETRIEVER_WITH_TOKEN);
        builder.setMethodKey(1568);
        return submitCall(builder.build());
    }
    
    public SmsRetrieverClient(Activity activity) {
        super(activity);
    }
    
}
