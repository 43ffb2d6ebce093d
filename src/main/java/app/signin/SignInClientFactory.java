/*
 * Creates a sign-in client for a context, passing the context to Checks.checkNotNull and giving
 * the client fresh empty options.
 */
package app.signin;

import android.content.Context;

import authclient.SignInClientImpl;
import util.Checks;

public final class SignInClientFactory
{
  public static SignInClient createSignInClient(Context context)
  {
    Checks.checkNotNull(context);
    NoOptionsKey options = new NoOptionsKey();
    return new SignInClientImpl(context, options);
  }
}
