/*
 * Holds a one-entry table of an integer resource id for lookup by index.
 */
package app.resourceids;

public final class ResourceIds
{
  public static final int[] ids = new int[] {
    2130968872
  };
}
