/*
 * Callback that receives the Disposable of a live update request as soon as the request
 * subscribes, so the caller can cancel it.
 */
package app.location;

import io.reactivex.disposables.Disposable;

public abstract interface LocationSubscriptionListener
{
  public abstract void onSubscribed(Disposable disposable);
}
