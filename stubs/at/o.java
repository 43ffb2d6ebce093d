/*
 * Stand-in, not the app's code: the argument checks of the maker's middleware (not served by any
 * registry), under the names its classes call.
 */
package at;

public final class o {
  private o() {
  }

  /**
   * Throws with the message when the value is null or empty.
   */
  public static String d(String value, String message) {
    if (value == null || value.isEmpty()) {
      throw new IllegalArgumentException(message);
    }
    return value;
  }

  /**
   * Throws when the value is null or empty.
   */
  public static String a(String value) {
    return d(value, "value is empty string");
  }
}
