/*
 * Defines the logging sink that bridge code hands events to. It takes typed events (task, element
 * show, custom, proto, exception, stat, page and API cost), string-keyed raw events, page tag and
 * page state reports, and entry tag reports. As a RouteInterceptor it can also claim an H5 message
 * through interceptCall before anything parses it. It supplies an OkHttp EventListener.Factory and
 * page trackers built from a PageTagBase.
 */
package com.kwai.middleware.azeroth.logger;

import com.google.gson.JsonElement;
import android.app.Activity;

import app.route2.RouteInterceptor;
import app.route2.UrlPackageBase;

import java.util.List;
import java.util.Map;

import okhttp3.EventListener;

public interface EventLogger extends RouteInterceptor {
  void logTaskEventWithPage(TaskEvent event, PageTagBase pageTag);

  void logTaskEvent(TaskEvent event);

  void logElementShow(ElementShowEvent event, PageTagBase pageTag);

  void logCustomEvent(CustomEvent event);

  void logCustomProtoEvent(CustomProtoEvent event);

  void logExceptionEvent(ExceptionEvent event);

  void logCustomStatEvent(CustomStatEvent event);

  void logBasicEvent(String eventId, String action, String params, String contentPackage);

  void logPageEvent(PageEvent event);

  void logSimpleEvent(String eventId, String type, String userAction);

  void logEventWithParams(String eventId, String type, String action, Map<String, String> params);

  void logRawEvent(String eventId, String type, String action, String pageName, String params);

  void logApiCostDetail(ApiCostDetailStatEvent event);

  void logPageTag(PageTagBase pageTag, String action);

  void logPageState(PageTagBase pageTag, String action, boolean contains);

  /**
   * H5EventBridge calls this first with the unparsed message, and a true result ends its handling
   * of that message at once.
   */
  boolean interceptCall(RouteInterceptor referrerWebDelegate, Activity activity, String msgFromH5,
                        boolean internalLocalPage);

  EventListener.Factory getEventListenerFactory();

  UrlPackageBase createPageTracker(PageTagBase pageTag);

  UrlPackageBase createPageTrackerInstance(PageTagBase pageTag);

  void reportEntryTags(PageTagEntries pageTagEntries);

  void reportEntryTagsOnce(PageTagEntries pageTagEntries);

  List<Map<String, JsonElement>> getEntryTags();
}
