/*
 * Empty API options: every instance is equal to every other and shares one class-based hash, so
 * any two compare as the same options.
 */
package app.signin;

import com.google.android.gms.common.internal.Objects;

public final class NoOptionsKey
  implements com.google.android.gms.common.api.Api.ApiOptions
{
  @Override
  public final int hashCode()
  {
    return Objects.hashCode(NoOptionsKey.class);
  }

  @Override
  public final boolean equals(Object other)
  {
    return other instanceof NoOptionsKey;
  }
}
