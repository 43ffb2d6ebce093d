/*
 * Holds one lazily created, process-wide set of LibraryVersion entries.
 */
package version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class VersionRegistry {
  public static volatile VersionRegistry instance;

  /**
   * Double-checked creation; the volatile field lets the unlocked first read see a fully built
   * instance.
   */
  public static VersionRegistry getInstance() {
    VersionRegistry result = instance;
    if (result == null) {
      synchronized (VersionRegistry.class) {
        result = instance;
        if (result == null) {
          result = new VersionRegistry();
          instance = result;
        }
      }
    }
    return result;
  }

  public final Set<LibraryVersion> versions = new HashSet<>();

  /**
   * Returns a read-only view of the live set, not a copy.
   */
  public Set<LibraryVersion> getVersions() {
    synchronized (versions) {
      return Collections.unmodifiableSet(versions);
    }
  }
}
