/*
 * A concrete callback whose deliverResult discards the result, so code-8 transactions are decoded
 * and then dropped.
 */
package app.signin2;

import com.google.android.gms.signin.internal.zak;

public class SignInCallbacksImpl extends SignInCallbacksStub {
   public SignInCallbacksImpl() {
   }
      @Override
      public void deliverResult(zak result) {

      }
}
