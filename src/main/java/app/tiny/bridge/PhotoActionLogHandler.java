/*
 * Handles the bridge command tinySpecificLogger in namespace ug by turning a web-side ActionLog
 * into one native photo log call. handle validates the input and its photoEntity, copies
 * show_index and list_id from actionParam onto that entity, then dispatches on trackType to the
 * matching logger, using defaults for keys that are absent. Success goes to the callback after
 * dispatch, also when trackType is null or unrecognised, in which case nothing is logged.
 */
package app.tiny.bridge;

import com.google.gson.JsonElement;
import json.EventParams;
import androidx.fragment.app.FragmentActivity;

import com.drabelia.android.syleVex.TalsaTix;

import app.analytics.CommentLogs;
import app.analytics.PhotoEventLogger;
import app.analytics.PhotoLogger;
import app.analytics.PhotoPackageBuilder;
import app.analytics.PhotoShowLogger;
import app.analytics.SafeStrings;
import app.analytics.ShareEventLogger;
import app.bridge.BridgeResult;
import app.feed.model.ActionLog;
import app.feed.model.CommentInfo;
import app.feed.model.PhotoEntity;

public final class PhotoActionLogHandler extends BaseWebFunction<ActionLog> {

  @Override
  public String commandName() {
    return "tinySpecificLogger";
  }

  @Override
  public String namespaceName() {
    return "ug";
  }

  @Override
  public void handle(FragmentActivity activity, TalsaTix webView, String callbackId,
      String tinyId, ActionLog input, String params) {
    // A null input or a null photoEntity each return error 125007 before any field is changed.
    if (input == null) {
      generateErrorResult(webView, "ug", "tinySpecificLogger", 125007,
          "The Input parameter is invalid.", params);
      return;
    }
    PhotoEntity photoEntity = input.photoEntity;
    if (photoEntity == null) {
      generateErrorResult(webView, "ug", "tinySpecificLogger", 125007,
          "The Input parameter is invalid.", params);
      return;
    }
    // A missing actionParam or missing keys leave showIndex 0 and listIndex empty, and these
    // defaults still overwrite whatever the entity held.
    long showIndex = 0L;
    EventParams actionParam = input.actionParam;
    if (actionParam != null) {
      JsonElement element = actionParam.get("show_index");
      if (element != null) {
        showIndex = element.getAsLong();
      }
    }
    EventParams actionParam2 = input.actionParam;
    String listIndex = "";
    if (actionParam2 != null) {
      JsonElement element2 = actionParam2.get("list_id");
      if (element2 != null) {
        String text = SafeStrings.getTextOrEmpty(element2);
        // The result of getTextOrEmpty is null-checked, so listIndex stays empty if that call
        // returns null.
        if (text != null) {
          listIndex = text;
        }
      }
    }
    // The entity is changed in place before dispatch, so each logger below sees the list id and
    // real index from this request.
    photoEntity.listLoadSequenceID = listIndex;
    photoEntity.photoRealIndex = showIndex;
    if (input.trackType != null) {
      String trackType = input.trackType;
      switch (trackType) {
        case "show_photo": {
          EventParams actionParam3 = input.actionParam;
          int index = 0;
          if (actionParam3 != null) {
            JsonElement element3 = actionParam3.get("photoIndex");
            // photoIndex defaults to 0; 804 and the other constants are passed to logPhotoShow
            // unchanged.
            index = element3 != null ? element3.getAsInt() : 0;
          }
          PhotoShowLogger.logPhotoShow(photoEntity, index, 804, 0L, 1, false, false);
          break;
        }
        case "click_audience_head": {
          CommentInfo commentInfo = input.comment;
          // A missing comment ends with error 125007 and no success callback, although the entity
          // fields above were already updated.
          if (commentInfo == null) {
            generateErrorResult(webView, "ug", "tinySpecificLogger", 125007,
                "The Input parameter is invalid.", params);
            return;
          }
          CommentLogs.sendCommentExposure(photoEntity, commentInfo);
          break;
        }
        case "click_user_follow": {
          PhotoLogger.INSTANCE.follow(photoEntity);
          break;
        }
        case "click_user_unfollow": {
          PhotoLogger.INSTANCE.unfollow(photoEntity);
          break;
        }
        case "click_play_video": {
          String clickName = "";
          EventParams actionParam4 = input.actionParam;
          if (actionParam4 != null) {
            JsonElement element4 = actionParam4.get("clickName");
            if (element4 != null) {
              String text2 = SafeStrings.getTextOrEmpty(element4);
              if (text2 != null) {
                clickName = text2;
              }
            }
          }
          // clickName defaults to empty and clickIndex to 0 when actionParam or the key is absent.
          long clickIndex = 0L;
          EventParams actionParam5 = input.actionParam;
          if (actionParam5 != null) {
            JsonElement element5 = actionParam5.get("clickIndex");
            if (element5 != null) {
              clickIndex = element5.getAsLong();
            }
          }
          PhotoLogger.INSTANCE.sendPlayEvent(photoEntity, "PLAY_PHOTO", clickIndex, clickName);
          break;
        }
        case "click_switch_photo": {
          String switchType = "manual";
          EventParams actionParam6 = input.actionParam;
          if (actionParam6 != null) {
            JsonElement element6 = actionParam6.get("element_name");
            if (element6 != null) {
              String text3 = SafeStrings.getTextOrEmpty(element6);
              if (text3 != null) {
                switchType = text3;
              }
            }
          }
          // pull_direction sets the switch way: 1 stays 1, any other number becomes 2, and an
          // absent key means 1. Example: pull_direction 0 gives 2. switchType stays manual unless
          // element_name is given.
          int switchWay = 1;
          EventParams actionParam7 = input.actionParam;
          if (actionParam7 != null) {
            JsonElement element7 = actionParam7.get("pull_direction");
            if (element7 != null) {
              switchWay = element7.getAsInt();
            }
          }
          PhotoEventLogger
              .logPhotoAction(photoEntity, switchType, 5, switchWay == 1 ? 1 : 2, 317, false);
          break;
        }
        case "click_like_photo": {
          PhotoLogger.INSTANCE.likePhoto(photoEntity, false, false);
          break;
        }
        case "click_unlike_photo": {
          PhotoLogger.INSTANCE.unlikePhoto(photoEntity, false);
          break;
        }
        case "click_comment_button": {
          PhotoLogger.INSTANCE
              .sendClick(photoEntity, "COMMENT_BUTTON",
                  PhotoPackageBuilder.buildPhotoExtraParams(photoEntity, false));
          break;
        }
        case "click_share_photo": {
          // This is the last case, so the switch ends after it; null is passed as the first
          // argument.
          ShareEventLogger.logShareWithBreathe(null, photoEntity, "COMMON", false);
        }
      }
    }

    // Every track type reaches this callback except the case that returns early on a missing
    // comment.
    callBackFunction(webView, BridgeResult.Companion.success(), callbackId, tinyId, null, params);
  }
}
