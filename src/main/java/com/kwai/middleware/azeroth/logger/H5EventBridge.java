/*
 * Turns JSON messages sent from web pages into typed logging events. handleBridgeMessage parses a
 * message, reads its "type" and "data", and routes the data object to one report method. Most
 * report methods build an event through its builder and attach the CommonParams from
 * buildCommonParams. Element-show, task and entry-tag reports also attach a page tag built from a
 * "urlPage" object. The finished event goes to the EventLogger that LoggerProvider returns. Each
 * report method catches its own errors and calls LoggerProvider.onError, while handleBridgeMessage
 * sends its failures to the Azeroth2 exception handler. Both rethrow only when rethrowErrors is
 * set.
 */
package com.kwai.middleware.azeroth.logger;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import android.app.Activity;

import com.kwai.middleware.azeroth.Azeroth2;

import app.route2.BridgeRequest;
import app.route2.RouteInterceptor;

import core.LoggerProvider;
import json.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class H5EventBridge implements BridgeRequest {
  /**
   * When true, every catch block in this class rethrows after reporting. When false, a bad message
   * is reported and then dropped.
   */
  public boolean rethrowErrors;
  /**
   * Used as the CommonParams container when the message has no "container" key. Page tags do not
   * use it: they get "H5" or an explicitly passed container.
   */
  public String defaultContainer;

  /**
   * @param rethrowErrors 是否需要抛出异常
   */
  public H5EventBridge(boolean rethrowErrors) {
    this(rethrowErrors, "H5");
  }

  public H5EventBridge(boolean rethrowErrors, String defaultContainer) {
    this.rethrowErrors = rethrowErrors;
    this.defaultContainer = defaultContainer;
  }

  @Override
  public void handleBridgeMessage(RouteInterceptor referrerWebDelegate, Activity activity,
                                  String msgFromH5, boolean internalLocalPage) {
    try {
      EventLogger eventLogger = LoggerProvider.getInstance().getLogger();

      // This runs before parsing, so an interceptor can claim messages that are not valid JSON.
      if (eventLogger.interceptCall(referrerWebDelegate, activity, msgFromH5, internalLocalPage)) {
        return;
      }

      // Throws if the message is not a JSON object. A missing "type" becomes the empty string,
      // which falls through to the default branch and throws.
      JsonObject h5Params = JsonUtils.PARSER.parse(msgFromH5).getAsJsonObject();
      String type = JsonUtils.optString(h5Params, "type", "");
      // If "data" is not a JSON object, getAsJsonObject throws, so every supported type needs an
      // object payload.
      JsonObject data = JsonUtils.optElement(h5Params, "data").getAsJsonObject();

      switch (type) {
        case "setCurrentPage":
          // Page switches sent by locally hosted pages are ignored. Every other type is handled
          // whether or not the page is local.
          if (!internalLocalPage) {
            reportCurrentPage(data);
          }
          break;

        case "addElementShowEvent":
          reportElementShow(activity, data);
          break;

        case "addTaskEvent":
          reportTaskEvent(activity, data);
          break;

        case "addCustomStatEvent":
          reportCustomStat(data);
          break;

        case "addExceptionEvent":
          reportException(data);
          break;

        case "addCustomProtoEvent":
          reportCustomProtoEvent(data);
          break;

        case "setEntryTag":
          reportEntryTag(activity, data);
          break;

        case "addCustomEvent":
          reportCustomEvent(data);
          break;

        // An unknown type ends in the catch below like any other failure: it is passed to the
        // exception handler and rethrown only when rethrowErrors is set.
        default:
          throw new IllegalArgumentException("type don't exist mapping");
      }

    } catch (Exception e) {
      // Example with rethrowErrors true: a failure inside reportTaskEvent first triggers onError
      // there and is rethrown. It then reaches this handler and is thrown again to the caller.
      // With rethrowErrors false, it stops at onError and never reaches this line.
      Azeroth2.INSTANCE.getExceptionHandler().handle(e);
      if (rethrowErrors) {
        throw e;
      }
    }
  }

  public void reportCurrentPage(JsonObject eventParams) {
    try {
      EventLogger eventLogger = LoggerProvider.getInstance().getLogger();
      PageEvent.PageEventBuilder builder = PageEvent.builder();
      // Each JSON field read here has a default for an absent key: strings become empty, timeCost
      // becomes 0, coPage becomes false and category becomes "APP".
      PageEvent event =
          builder.setEventId(JsonUtils.optString(eventParams, "eventId", ""))
              .setPage(JsonUtils.optString(eventParams, "page", ""))
              .setIdentity(JsonUtils.optString(eventParams, "identity", ""))
              .setActionType(JsonUtils.optString(eventParams, "actionType", ""))
              .setStatus(JsonUtils.optString(eventParams, "status", ""))
              .setPageType(JsonUtils.optString(eventParams, "pageType", ""))
              .setTimeCost(JsonUtils.optLong(eventParams, "timeCost", 0L))
              .setParams(JsonUtils.optJsonString(eventParams, "params", ""))
              .setContentPackage(JsonUtils.optJsonString(eventParams, "contentPackage", ""))
              .setCoPage(JsonUtils.optBoolean(eventParams, "coPage", false))
              .setCategory(JsonUtils.optString(eventParams, "category", "APP"))
              .setCommonParams(buildCommonParams(eventParams)).build();
      eventLogger.logPageEvent(event);
    } catch (Exception e) {
      // Reports through LoggerProvider.onError rather than the Azeroth2 exception handler that
      // handleBridgeMessage uses.
      LoggerProvider.getInstance().onError();
      if (rethrowErrors) {
        throw e;
      }
    }
  }

  public void reportElementShow(Activity activity, JsonObject eventParams) {
    try {
      EventLogger eventLogger = LoggerProvider.getInstance().getLogger();
      ElementShowEvent.Builder builder = ElementShowEvent.builder();
      // The message's "contentPackage" value is stored as the event's details. The page tag passed
      // along is null unless the data holds a non-null "urlPage".
      ElementShowEvent event = builder.setEventId(JsonUtils.optString(eventParams, "eventId", ""))
          .setAction(JsonUtils.optString(eventParams, "action", ""))
          .setParams(JsonUtils.optJsonString(eventParams, "params", ""))
          .setDetails(JsonUtils.optJsonString(eventParams, "contentPackage", ""))
          .setType(JsonUtils.optString(eventParams, "type", ""))
          .setCommonParams(buildCommonParams(eventParams)).build();
      eventLogger.logElementShow(event, buildPageTag(activity, eventParams));
    } catch (Exception e) {
      LoggerProvider.getInstance().onError();
      if (rethrowErrors) {
        throw e;
      }
    }
  }

  public void reportTaskEvent(Activity activity, JsonObject eventParams) {
    try {
      EventLogger eventLogger = LoggerProvider.getInstance().getLogger();
      TaskEvent.Builder builder = TaskEvent.builder();
      // The task's own ratio comes from the message, defaults to 1 and is narrowed from double to
      // float. The CommonParams ratio stays at its builder default of 1.
      TaskEvent event = builder.setExtraMessage(JsonUtils.optString(eventParams, "extraMessage", ""))
          .setRatio((float) JsonUtils.optDouble(eventParams, "ratio", 1))
          .setEventId(JsonUtils.optString(eventParams, "eventId", ""))
          .setAction(JsonUtils.optString(eventParams, "action", ""))
          .setType(JsonUtils.optString(eventParams, "type", ""))
          .setStatus(JsonUtils.optString(eventParams, "status", ""))
          .setOperationType(JsonUtils.optString(eventParams, "operationType", ""))
          .setOperationDirection(JsonUtils.optString(eventParams, "operationDirection", ""))
          .setSessionId(JsonUtils.optString(eventParams, "sessionId", ""))
          .setParams(JsonUtils.optJsonString(eventParams, "params", ""))
          .setDetails(JsonUtils.optJsonString(eventParams, "contentPackage", ""))
          .setCommonParams(buildCommonParams(eventParams)).build();
      eventLogger.logTaskEventWithPage(event, buildPageTag(activity, eventParams));
    } catch (Exception e) {
      LoggerProvider.getInstance().onError();
      if (rethrowErrors) {
        throw e;
      }
    }
  }

  public void reportException(JsonObject eventParams) {
    try {
      EventLogger eventLogger = LoggerProvider.getInstance().getLogger();
      ExceptionEvent.Builder builder = ExceptionEvent.builder();
      ExceptionEvent event = builder.setEventId(JsonUtils.optString(eventParams, "eventId", ""))
          .setMessage(JsonUtils.optString(eventParams, "message", ""))
          .setType(JsonUtils.optString(eventParams, "type", ""))
          .setCommonParams(buildCommonParams(eventParams)).build();
      eventLogger.logExceptionEvent(event);
    } catch (Exception e) {
      LoggerProvider.getInstance().onError();
      if (rethrowErrors) {
        throw e;
      }
    }
  }

  public void reportCustomStat(JsonObject eventParams) {
    try {
      EventLogger eventLogger = LoggerProvider.getInstance().getLogger();
      CustomStatEvent.Builder builder = CustomStatEvent.builder();
      CustomStatEvent event =
          builder.setEventId(JsonUtils.optString(eventParams, "eventId", ""))
              .setKey(JsonUtils.optString(eventParams, "key", ""))
              .setValue(JsonUtils.optJsonString(eventParams, "value", ""))
              .setCommonParams(buildCommonParams(eventParams))
              .setBiz(JsonUtils.optString(eventParams, "biz", "")).build();
      eventLogger.logCustomStatEvent(event);
    } catch (Exception e) {
      LoggerProvider.getInstance().onError();
      if (rethrowErrors) {
        throw e;
      }
    }
  }

  public void reportCustomProtoEvent(JsonObject eventParams) {
    try {
      EventLogger eventLogger = LoggerProvider.getInstance().getLogger();
      CustomProtoEvent.Builder builder = CustomProtoEvent.builder();
      CustomProtoEvent event =
          builder.setEventId(JsonUtils.optString(eventParams, "eventId", ""))
              .setType(JsonUtils.optString(eventParams, "type", ""))
              .setPayload(JsonUtils.optString(eventParams, "payload", ""))
              .setCommonParams(buildCommonParams(eventParams)).build();
      eventLogger.logCustomProtoEvent(event);
    } catch (Exception e) {
      LoggerProvider.getInstance().onError();
      if (rethrowErrors) {
        throw e;
      }
    }
  }

  public void reportEntryTag(Activity activity, JsonObject eventParams) {
    // Always passes "H5" as the page tag container, whatever defaultContainer holds.
    reportEntryTagWithContainer(activity, eventParams, "H5");
  }

  public void reportEntryTagWithContainer(Activity activity, JsonObject eventParams,
                                          String container) {
    try {
      JsonElement entryTag = JsonUtils.optElement(eventParams, "entryTag");
      // The anonymous TypeToken subclass keeps the full generic type List<Map<String,
      // JsonElement>>, so Gson can deserialize "entryTag" into that shape instead of into raw
      // collections.
      Type entryTagType = new TypeToken<List<Map<String, JsonElement>>>() {
      }.getType();
      List<Map<String, JsonElement>> entries =
          (List<Map<String, JsonElement>>) JsonUtils.instance.fromJson(entryTag, entryTagType);
      EventLogger eventLogger = LoggerProvider.getInstance().getLogger();
      PageTagEntries.PageTagEntriesBuilder builder = PageTagEntries.builder();
      // The page tag is read from "urlPage" in the same data object. It is null when that key is
      // absent or JSON null, and the entries are still reported in that case.
      PageTagEntries event = builder.setPageTag(buildPageTagFromUrl(activity, eventParams,
              container))
          .setEntries(entries)
          .build();
      // Calls reportEntryTags, not reportEntryTagsOnce.
      eventLogger.reportEntryTags(event);
    } catch (Exception e) {
      LoggerProvider.getInstance().onError();
      if (rethrowErrors) {
        throw e;
      }
    }
  }

  /**
   * Starts from the CommonParams.builder() defaults. Because nothing here sets ratio, the result's
   * ratio is 1, and needEncrypt and realtime stay false unless the message sets them.
   */
  public CommonParams buildCommonParams(JsonObject eventParams) {
    CommonParams.CommonParamsBuilder builder = CommonParams.builder();
    // Set before the null check, so the null path also carries defaultContainer instead of
    // "NATIVE".
    builder.setContainer(defaultContainer);
    if (eventParams == null) {
      // No serviceName is set on this path, so whether build() accepts the result depends on how
      // buildInstance and checkServiceName treat an unset name.
      return builder.build();
    } else {
      // A "container" key overrides defaultContainer. For example, with defaultContainer "H5",
      // data without the key yields "H5" and data with "container":"X" yields "X".
      return builder.setServiceName(JsonUtils.optString(eventParams, "serviceName", ""))
          .setSubBiz(JsonUtils.optString(eventParams, "subBiz", ""))
          .setNeedEncrypt(JsonUtils.optBoolean(eventParams, "needEncrypt", false))
          .setRealtime(JsonUtils.optBoolean(eventParams, "realtime", false))
          .setH5ExtraAttr(JsonUtils.optString(eventParams, "h5ExtraAttr", ""))
          .setContainer(JsonUtils.optString(eventParams, "container", defaultContainer))
          .setFeedLogCtx(extractFeedLogCtx(eventParams))
          .build();
    }
  }

  public static PageTagBase buildPageTag(Activity activity, JsonObject eventParams) {
    // Fixes the container to "H5" regardless of this bridge's defaultContainer.
    return buildPageTagFromUrl(activity, eventParams, "H5");
  }

  public static PageTagBase buildPageTagFromUrl(Activity activity, JsonObject eventParams,
                                                String container) {
    // Returns null unless "urlPage" is present and not JSON null. A urlPage that is not an object
    // makes getAsJsonObject throw, and the calling report method catches that.
    if (eventParams != null && eventParams.has("urlPage")) {
      JsonElement urlPageElement = eventParams.get("urlPage");
      if (urlPageElement == null || urlPageElement.isJsonNull()) return null;
      JsonObject urlPage = urlPageElement.getAsJsonObject();
      PageTagBase.PageTagBaseBuilder builder = PageTagBase.builder();
      // Missing fields default to category "APP", coPage false, and an empty name, identity,
      // params and type. The activity is handed to buildWithActivity instead of a plain setter.
      return builder.setCategory(
              JsonUtils.optString(urlPage, "category", "APP"))
          .setPageName(JsonUtils.optString(urlPage, "page", ""))
          .setPageIdentity(
              JsonUtils.optString(urlPage, "identity", ""))
          .setCoPage(JsonUtils.optBoolean(urlPage, "coPage", false))
          .setPageParams(
              JsonUtils.optJsonString(urlPage, "params", ""))
          .setPageType(JsonUtils.optString(urlPage, "pageType", ""))
          .setPageContainer(container)
          .buildWithActivity(activity);
    }
    return null;
  }

  public JsonObject extractFeedLogCtx(JsonObject eventParams) {
    try {
      // Absence, any value that is not a JSON object, and any exception while reading all yield
      // null, so CommonParams then carries a null feedLogCtx.
      JsonElement feedLogCtx = JsonUtils.optElement(eventParams, "feedLogCtx");
      if (feedLogCtx != null && feedLogCtx.isJsonObject()) {
        return feedLogCtx.getAsJsonObject();
      }
    } catch (Exception e) {
    }
    return null;
  }

  public void reportCustomEvent(JsonObject eventParams) {
    try {
      EventLogger eventLogger = LoggerProvider.getInstance().getLogger();
      CustomEvent.Builder builder = CustomEvent.builder();
      // Unlike the other report methods, this one reads no eventId. It sends only key, value, biz
      // and the CommonParams.
      CustomEvent event = builder.setKey(JsonUtils.optString(eventParams, "key", ""))
          .setValue(JsonUtils.optJsonString(eventParams, "value", ""))
          .setBiz(JsonUtils.optString(eventParams, "biz", ""))
          .setCommonParams(buildCommonParams(eventParams)).build();
      eventLogger.logCustomEvent(event);
    } catch (Exception e) {
      LoggerProvider.getInstance().onError();
      if (rethrowErrors) {
        throw e;
      }
    }
  }
}
