/*
 * Gives one combined version string through getVersionString.
 */
package version;

public interface VersionInfo {

  String getVersionString();
}
