/*
 * Binder callback interface through which the remote service delivers a Status.
 */
package smsretriever;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface StatusListener extends IInterface {
    
    void onStatus(Status status);
    
}
