/*
 * Sign-in client type keyed by the empty NoOptionsKey options, so it carries no per-client
 * settings.
 */
package app.signin;

public abstract interface SignInClient
  extends com.google.android.gms.common.api.HasApiKey<NoOptionsKey>
{}
