package safemode.report;

import java.util.Map;

import ng0.d;

import okhttp3.Response;

public abstract interface EventUploader<T extends d>
{
  /**
   * SafeModeSender always passes null params, and the response goes back to the caller unchanged.
   */
  public abstract Response upload(T event, Map<String, String> params);
}
