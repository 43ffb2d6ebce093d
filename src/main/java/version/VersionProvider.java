package version;

import kotlin.KotlinVersion;

public final class VersionProvider {
  /**
   * Returns null when the class behind the lookup is missing at runtime.
   */
  public static String getVersionInfo() {
    String versionInfo = null;
    try {
      versionInfo = KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError err) {
      // The class is not on the classpath; report no version.
    }
    return versionInfo;
  }
}
