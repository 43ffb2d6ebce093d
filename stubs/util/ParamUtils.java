/*
 * Stand-in, not the app's code: a check of the maker's middleware logger (not served by any
 * registry).
 */
package util;

public final class ParamUtils {
  private ParamUtils() {
  }

  /**
   * Every middleware event names the service it comes from.
   */
  public static void checkServiceName(String serviceName) {
    if (serviceName == null || serviceName.isEmpty()) {
      throw new IllegalArgumentException("serviceName is empty");
    }
  }
}
