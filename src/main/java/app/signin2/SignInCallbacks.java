/*
 * A binder interface with one callback, through which a zak sign-in result is delivered.
 */
package app.signin2;

import android.os.IInterface;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {
   void deliverResult(zak result);
}
