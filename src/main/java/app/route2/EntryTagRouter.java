/*
 * Routes JSON commands to entry-tag operations on the shared event logger and returns the logger's
 * current entry-tag list. dispatch parses a string such as
 * {"type":"consumeEntryTag","params":{...}}, picks an operation by type and passes the params
 * element on. Each operation except getEntryTags builds a page tag from the activity and params,
 * logs or reports it, then reads back the tag list. The debugMode flag decides failure handling:
 * in debug mode exceptions reach the caller, otherwise they are swallowed and the caller gets a
 * list anyway.
 */
package app.route2;

import android.app.Activity;

import app.azeroth.Azeroth;
import net.ellazo.GsonHolder;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import json.JsonUtils;

import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.logger.EventLogger;
import com.kwai.middleware.azeroth.logger.H5EventBridge;
import com.kwai.middleware.azeroth.logger.PageTagEntries;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class EntryTagRouter {

  /**
   * Set only in the constructor, so a later change to the debug setting is not seen by this
   * instance.
   */
  public boolean debugMode;

  public EntryTagRouter() {
    debugMode = Azeroth.get().isDebugMode();
  }

  /******************************************** PagetTag *************************************************/
  /**
   * 获取 EntryTag 接口
   */
  public List<Map<String, JsonElement>> getEntryTags() {
    // Outside debug mode a failure gives the caller an empty list instead of an exception.
    try {
      return Azeroth.get().getLogger().getEntryTags();
    } catch (Exception e) {
      Azeroth.get().isDebugMode();
      if (debugMode) {
        throw e;
      }
      return Collections.emptyList();
    }
  }

  /**
   * 清除 EntryTag 接口
   */
  public List<Map<String, JsonElement>> clearEntryTag(Activity activity, JsonElement data) {
    try {
      // Gson's getAsJsonObject throws if data is not a JSON object; that failure is caught below
      // like a logging failure.
      JsonObject params = data.getAsJsonObject();
      // subPage defaults to an empty string and containSelf to false when params lacks them.
      Azeroth.get()
          .getLogger()
          .logPageState(
              H5EventBridge.buildPageTag(activity, params),
              JsonUtils.optString(params, "subPage", ""),
              JsonUtils.optBoolean(params, "containSelf", false)
          );

    } catch (Exception e) {
      Azeroth.get().isDebugMode();
      if (debugMode) {
        throw e;
      }
    }
    // Reached both after success and after a swallowed failure, so a non-debug caller gets the
    // current tags either way.
    return Azeroth.get().getLogger().getEntryTags();
  }

  /**
   * 消费 EntryTag 接口
   */
  public List<Map<String, JsonElement>> consumeEntryTag(Activity activity, JsonElement data) {
    try {
      JsonObject params = data.getAsJsonObject();
      Azeroth.get()
          .getLogger()
          .logPageTag(
              H5EventBridge.buildPageTag(activity, params),
              JsonUtils.optString(params, "subPage", "")
          );

    } catch (Exception e) {
      Azeroth.get().isDebugMode();
      if (debugMode) {
        throw e;
      }
    }
    return Azeroth.get().getLogger().getEntryTags();
  }

  /**
   * 设置 EntryTag 接口
   */
  public List<Map<String, JsonElement>> setPendingEntryTag(Activity activity, JsonElement data) {
    try {
      JsonObject params = data.getAsJsonObject();
      // The entryTag element is converted through EntryTagTypeToken into a string-to-JsonElement
      // map, which becomes the single entry reported with this page tag.
      Map<String, JsonElement> map =
          GsonHolder.getGson().fromJson(
              JsonUtils.optElement(params, "entryTag"),
              new EntryTagTypeToken().getType()
          );

      EventLogger eventLogger = Azeroth.get().getLogger();

      PageTagEntries.PageTagEntriesBuilder entriesBuilder = PageTagEntries.builder();
      entriesBuilder.setPageTag(H5EventBridge.buildPageTag(activity, params));
      entriesBuilder.addEntry(map);

      eventLogger.reportEntryTags(entriesBuilder.build());

    } catch (Exception e) {

      Azeroth.get().isDebugMode();
      if (debugMode) {
        throw e;
      }
    }
    return Azeroth.get().getLogger().getEntryTags();
  }


  /**
   * Returns a raw List because the result comes from whichever operation the type selects; an
   * unknown type ends in the catch below.
   */
  public List dispatch(Activity activity, String json) {
    List result;
    try {
      JsonObject params = JsonUtils.PARSER.parse(json).getAsJsonObject();
      String type = JsonUtils.optString(params, "type", "");
      JsonElement data = JsonUtils.optElement(params, "params");
      if (type == null) {
        throw new IllegalArgumentException("type don't exist mapping");
      }
      switch (type) {
        case "setPendingEntryTag":
          //设置 EntriTag
          result = setPendingEntryTag(activity, Objects.requireNonNull(data));
          break;
        case "consumeEntryTag":
          //消费 EntriTag
          result = consumeEntryTag(activity, Objects.requireNonNull(data));

          break;
        case "clearEntryTag":
          //清除 EntriTag
          result = clearEntryTag(activity, Objects.requireNonNull(data));

          break;
        case "getEntryTags":
          // 获取 EntriTag
          result = getEntryTags();
          break;
        default:
          throw new IllegalArgumentException("type don't exist mapping");
      }
    } catch (Exception e) {
      // Each failure goes to the global exception handler first, including ones an operation
      // already rethrew in debug mode, and is then rethrown in debug mode or replaced by an empty
      // list.
      Azeroth2.INSTANCE.getExceptionHandler().handle(e);

      if (debugMode) {
        throw e;
      }
      result = Collections.emptyList();
    }

    return result;
  }
}
