/*
 * Builds a space-separated version string from LibraryVersion entries. The set given at
 * construction is joined once and kept. The registry's set is joined again on each
 * getVersionString call and appended when it is non-empty.
 */
package version;

import java.util.Iterator;
import java.util.Set;

import lb.p;

public class VersionInfoComponent implements VersionInfo {
  public final VersionRegistry registry;
  public final String versions;

  public VersionInfoComponent(Set<LibraryVersion> versions, VersionRegistry registry) {
    this.versions = joinVersions(versions);
    this.registry = registry;
  }

  public static lb.c_2<VersionInfo> getComponent() {
    lb.c_2.b_2<VersionInfo> builder =
        lb.c_2.a(VersionInfo.class);
    builder.a(p.k(LibraryVersion.class));
    builder.e(container -> createInstance(container));
    return builder.c();
  }

  @Override
  public String getVersionString() {
    Set<LibraryVersion> currentVersions = registry.getVersions();
    if (currentVersions.isEmpty()) {
      return versions;
    }

    return versions + " " + joinVersions(registry.getVersions());
  }

  /**
   * Each entry becomes name/version, with one space between entries and none at the end, in the
   * set's iteration order. For example, a/1 and b/2 give a/1 b/2, and an empty set gives an empty
   * string.
   */
  public static String joinVersions(Set<LibraryVersion> versions) {
    StringBuilder stringBuilder = new StringBuilder();
    for (Iterator<LibraryVersion> iterator = versions.iterator(); iterator.hasNext(); ) {
      LibraryVersion version = iterator.next();
      stringBuilder.append(version.getLibraryName()).append('/').append(version.getVersion());
      if (iterator.hasNext()) {
        stringBuilder.append(' ');
      }
    }
    return stringBuilder.toString();
  }

  public static VersionInfo createInstance(lb.d container) {
    return new VersionInfoComponent(
        container.c(LibraryVersion.class),
        VersionRegistry.getInstance());
  }
}
