/*
 * Uploads one nano protobuf message with a string parameter map and returns the HTTP response.
 */
package safemode.report;

import java.util.Map;

import com.google.protobuf.nano.MessageNano;

import okhttp3.Response;

public abstract interface EventUploader<T extends MessageNano>
{
  public abstract Response upload(T event, Map<String, String> params);
}
