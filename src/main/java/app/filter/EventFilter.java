/*
 * Predicate deciding whether an upload, given string parameters, is accepted.
 */
package app.filter;

import java.util.Map;

import app.logging2.UploadInfo;

public interface EventFilter {
    boolean acceptEvent(UploadInfo info, Map<String, String> params);
}
