package app.signin;

import util.Hashes;

/**
 * Stateless: all instances are equal and share one hash derived only from the class.
 */
public final class NoOptionsKey
  implements com.google.android.gms.common.api.a.d
{
  @Override
  public final int hashCode()
  {
    return Hashes.hash(NoOptionsKey.class);
  }

  @Override
  public final boolean equals(Object other)
  {
    return other instanceof NoOptionsKey;
  }
}
