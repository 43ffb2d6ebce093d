/*
 * Writes to android.util.Log under one tag and puts a bracketed, comma-joined list of flags before
 * each message. Arguments are formatted with String.format under Locale.US. The constructor works
 * out once the lowest level at which the tag is loggable. debug checks that level, while log
 * writes at INFO without checking it.
 */
package app.log5;

import android.util.Log;

import java.util.Locale;

import com.google.android.gms.common.internal.GmsLogger;

public class TaggedLogger {
  public final String prefix;
  public final String tag;
  public final int minLevel;

  public TaggedLogger(String tag, String... flags) {
    int N = flags.length;

    String str;

    // With no flags the prefix is empty, so messages pass through unchanged.
    if (N == 0) {
      str = "";
    } else {
      StringBuilder sb = new StringBuilder();
      sb.append('[');
      String s;

      for (int i = 0; i < N; i++) {
        s = flags[i];

        // A comma goes in only once something follows '[': flags "a","b" give "[a,b] ", but "","b"
        // give "[b] ", because the empty first flag leaves the length at 1.
        if (sb.length() > 1) {
          sb.append(",");
        }

        sb.append(s);
      }

      sb.append("] ");
      str = sb.toString();
    }

    this.prefix = str;
    this.tag = tag;
    new GmsLogger(tag);
    // Lowest level at which this tag is loggable (ASSERT + 1 if none)
    int minLevel;
    // Log.VERBOSE is 2 and Log.ASSERT is 7, so minLevel ends between 2 and 8; 8 makes isLoggable
    // false for every standard level.
    for (minLevel = Log.VERBOSE; minLevel <= Log.ASSERT; minLevel++) {
      if (Log.isLoggable(tag, minLevel)) {
        break;
      }
    }

    this.minLevel = minLevel;
  }

  public void debug(String message, Object... values) {
    if (isLoggable(Log.DEBUG)) {
      Log.d(tag, format(message, values));
    }
  }

  public void log(String message, Object... values) {
    // No level check here, so this always reaches Log.i whatever minLevel is.
    Log.i(tag, format(message, values));
  }

  public String format(String message, Object... values) {
    String formatted;

    // Without values the message is used as-is, so a '%' in it is not treated as a format
    // specifier; with values, a mismatched format makes String.format throw.
    if (values == null || values.length <= 0) {
      formatted = message;
    } else {
      Locale locale = Locale.US;
      formatted = String.format(locale, message, values);
    }

    return prefix.concat(formatted);
  }

  public boolean isLoggable(int level) {
    // Example: minLevel 4 (INFO) rejects DEBUG (3), so debug writes nothing.
    return minLevel <= level;
  }
}
