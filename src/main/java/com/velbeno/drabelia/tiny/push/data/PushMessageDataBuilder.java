/*
 * Turns an incoming push into a PushMessageData in one of two ways: Gson parsing of a JSON body,
 * or field-by-field copying from a protobuf message. Both paths return null rather than throw when
 * the input is missing or unusable, so callers must null-check the result. On the protobuf path,
 * buildServerKey flattens the nested request message into a JSON string for mServerKey, relying on
 * putJsonIfNotNullValue to drop null and empty values. A single stateless instance is exposed.
 */
package com.velbeno.drabelia.tiny.push.data;

import net.ellazo.GsonHolder;

import java.util.Map;

import app.push.PushTinyLog;

import org.json.JSONException;
import org.json.JSONObject;

import proto.BridgeRequest;
import proto.PbMessage;

public final class PushMessageDataBuilder {
  /**
   * Stateless singleton; the private constructor keeps INSTANCE the only instance.
   */
  public static final PushMessageDataBuilder INSTANCE = new PushMessageDataBuilder();

  private PushMessageDataBuilder() {
  }

  public final PushMessageData build(String messageBodyJson) {
    // Null or zero-length input returns null before Gson is touched; a whitespace-only string
    // passes this check and is left to Gson.
    final boolean isEmpty = messageBodyJson == null || messageBodyJson.length() == 0;
    if (isEmpty) {
      return null;
    }

    try {
      // Keys matched by SerializedName fill fields, unknown keys are ignored, and absent keys keep
      // the no-arg constructor defaults such as mHeadsUp of -2; Gson returns null for a JSON null
      // literal, which is handled below.
      PushMessageData data = GsonHolder.INSTANCE.getGson().fromJson(messageBodyJson, PushMessageData.class);

      if (data == null) {
        return null;
      }
      return data;
    } catch (Exception exp) {
      // Malformed JSON or a type mismatch lands here; the log line carries the whole message body
      // next to the exception message, and the caller gets null.
      PushTinyLog.logError("PushMessageDataBuilder", "build", "exp=" + exp.getMessage() + ",msg=" + messageBodyJson);
      return null;
    }
  }

  public final PushMessageData build(PbMessage firePbObj) {
    if (firePbObj == null) {
      return null;
    }

    // Logs the full protobuf text at debug level before copying.
    PushTinyLog.logDebug("PushMessageDataBuilder", "firebasePbMsg", firePbObj.toString());

    // Fields with no counterpart in the protobuf, such as provider, click payload, pull source and
    // the two delivery priorities, keep their defaults.
    PushMessageData data = new PushMessageData();
    data.mId = firePbObj.id;
    data.mTitle = firePbObj.title;
    data.mBody = firePbObj.body;
    data.mBigPicture = firePbObj.bigPicture;
    data.mUri = firePbObj.uri;
    data.mSound = firePbObj.sound;
    data.mSmallPicture = firePbObj.smallPicture;
    data.mDefaultPicture = firePbObj.defaultPicture;
    data.mGroupKey = firePbObj.groupKey;
    data.mMaximumDailyDisplay = firePbObj.maximumDailyDisplay;
    data.mIntervalTimeAbbreviation = firePbObj.intervalTimeAbbreviation;
    data.mBadgeCount = firePbObj.badgeCount;
    data.mCreateTime = firePbObj.createTime;
    // Overwrites the -2 default, so the protobuf value is used even when it is 0.
    data.mHeadsUp = firePbObj.headsUp;
    data.mPriority = firePbObj.priority;
    data.mShowType = firePbObj.showType;
    data.mStyle = firePbObj.style;
    data.mOfflineExpireMillis = firePbObj.offlineExpireMillis;
    data.mSkipFrequencyControl = firePbObj.skipFrequencyControl;
    // Stored as its String.valueOf text rather than in its original type.
    data.mMessageBadge = String.valueOf(firePbObj.messageBadge);
    data.mButton = firePbObj.button;
    data.mPushPhotoStr = firePbObj.pushPhotoStr;
    // Becomes a JSON object string, or null when the request is null or building the object fails.
    data.mServerKey = buildServerKey(firePbObj.serverKey);
    // Gson writes the list as a JSON array string; a null list becomes the text "null" rather than
    // a null field.
    data.mSmallPictureListStr = GsonHolder.INSTANCE.getGson().toJson(firePbObj.smallPictureList);
    data.mInappPushStyle = firePbObj.inappPushStyle;
    data.mInappPushDowngrade = firePbObj.inappPushDowngrade;
    data.mInappBiz = firePbObj.inappBiz;
    data.mTag = firePbObj.tag;
    data.mStyleButton = firePbObj.styleButton;
    data.mMsgImg = firePbObj.msgImg;
    data.mRecoPctr = firePbObj.recoPctr;
    data.mIsPullMainProcess = firePbObj.isPullMainProcess;
    data.mShouldPreload = firePbObj.shouldPreload;
    data.mIsHighPriceDevice = firePbObj.isHighPriceDevice;
    data.mPushPreloadDuration = firePbObj.pushPreloadDuration;
    data.mLandingPageReturnTo = firePbObj.landingPageReturnTo;
    data.mProgressBar = firePbObj.progressBar;
    data.mSensitivePushStyle = firePbObj.sensitivePushStyle;
    data.mHeadsUpDismissSec = firePbObj.headsUpDismissSec;
    data.mFullIntentDismissSec = firePbObj.fullIntentDismissSec;
    data.mHeadsUpDismissType = firePbObj.headsUpDismissType;
    data.mFullIntentDismissType = firePbObj.fullIntentDismissType;
    data.mTimeSensitiveShowType = firePbObj.timeSensitiveShowType;
    return data;
  }

  /**
   * Puts the value under the key unless it is null or an empty String; other values such as 0,
   * false or an empty collection are still written, so a String "" is skipped while an Integer 0
   * is kept, and a put replaces any earlier value under the same key.
   */
  private void putJsonIfNotNullValue(JSONObject jsonObject, String address, Object value) throws JSONException {
    final boolean nullCheck = value == null || ((value instanceof String) && ((String) value).length() == 0);
    if (nullCheck) {
      return;
    }
    jsonObject.put(address, value);
  }

  private String buildServerKey(BridgeRequest serverKey) {
    // A missing request yields a null server key, not an empty object.
    if (serverKey == null) {
      return null;
    }

    try {
      JSONObject obj = new JSONObject();
      // Fixed keys are written first; any key whose value is null or empty is left out, so the
      // result may have fewer keys or even be an empty object.
      putJsonIfNotNullValue(obj, "tr_tp", serverKey.trTp);
      putJsonIfNotNullValue(obj, "tr_cid", serverKey.trCid);
      putJsonIfNotNullValue(obj, "tr_sm", serverKey.trSm);
      putJsonIfNotNullValue(obj, "tr_sr", serverKey.trSr);
      putJsonIfNotNullValue(obj, "tr_ct", serverKey.trCt);
      putJsonIfNotNullValue(obj, "tr_st", serverKey.trSt);
      putJsonIfNotNullValue(obj, "business", serverKey.business);
      putJsonIfNotNullValue(obj, "message_type", serverKey.messageType);
      putJsonIfNotNullValue(obj, "message_sub_type", serverKey.messageSubType);
      putJsonIfNotNullValue(obj, "message_id", serverKey.messageId);
      putJsonIfNotNullValue(obj, "type", serverKey.type);
      putJsonIfNotNullValue(obj, "sentbyinfrapush", serverKey.sentByInfraPush);
      putJsonIfNotNullValue(obj, "time", serverKey.time);
      putJsonIfNotNullValue(obj, "text_id", serverKey.textId);
      putJsonIfNotNullValue(obj, "headUp", serverKey.headUp);
      putJsonIfNotNullValue(obj, "body", serverKey.body);
      putJsonIfNotNullValue(obj, "image", serverKey.image);
      putJsonIfNotNullValue(obj, "badge", serverKey.badge);
      putJsonIfNotNullValue(obj, "photo_id", serverKey.photoId);
      putJsonIfNotNullValue(obj, "deeplink", serverKey.deeplink);
      putJsonIfNotNullValue(obj, "region", serverKey.region);
      putJsonIfNotNullValue(obj, "ttl", serverKey.ttl);
      putJsonIfNotNullValue(obj, "show_type", serverKey.showType);
      putJsonIfNotNullValue(obj, "button", serverKey.button);
      putJsonIfNotNullValue(obj, "notification", serverKey.notification);
      putJsonIfNotNullValue(obj, "_skip_frequency_control", serverKey.skipFrequencyControl);
      putJsonIfNotNullValue(obj, "llsid", serverKey.llsid);
      putJsonIfNotNullValue(obj, "exp_tag", serverKey.expTag);
      putJsonIfNotNullValue(obj, "message_tag", serverKey.messageTag);
      putJsonIfNotNullValue(obj, "channel", serverKey.channel);
      putJsonIfNotNullValue(obj, "provider", serverKey.provider);
      putJsonIfNotNullValue(obj, "text_first_category", serverKey.textFirstCategory);
      putJsonIfNotNullValue(obj, "text_second_category", serverKey.textSecondCategory);
      putJsonIfNotNullValue(obj, "text_third_category", serverKey.textThirdCategory);
      putJsonIfNotNullValue(obj, "notify_main_channel", serverKey.notifyMainChannel);
      putJsonIfNotNullValue(obj, "notify_sub_channel", serverKey.notifySubChannel);
      putJsonIfNotNullValue(obj, "liveTag", serverKey.liveTag);
      putJsonIfNotNullValue(obj, "call_source", serverKey.callSource);
      putJsonIfNotNullValue(obj, "biz_tag", serverKey.bizTag);
      putJsonIfNotNullValue(obj, "popup_main_process_alive", serverKey.popupMainProcessAlive);
      putJsonIfNotNullValue(obj, "times", serverKey.times);
      putJsonIfNotNullValue(obj, "businessId", serverKey.businessId);
      putJsonIfNotNullValue(obj, "itemId", serverKey.itemId);
      putJsonIfNotNullValue(obj, "trigger_user_id", serverKey.triggerUserId);
      putJsonIfNotNullValue(obj, "author_id", serverKey.authorId);
      putJsonIfNotNullValue(obj, "push_tag", serverKey.pushTag);
      putJsonIfNotNullValue(obj, "photo_first_tag", serverKey.photoFirstTag);
      putJsonIfNotNullValue(obj, "photo_second_tag", serverKey.photoSecondTag);
      putJsonIfNotNullValue(obj, "active_degree", serverKey.activeDegree);
      // extra key-value pairs are copied under their own keys
      Map<String, String> extras = serverKey.extras;
      if (extras != null && !extras.isEmpty()) {
        for (Map.Entry<String, String> entry : serverKey.extras.entrySet()) {
          String key = entry.getKey();
          String value = entry.getValue();
          putJsonIfNotNullValue(obj, key, value);
        }
      }

      return obj.toString();
    } catch (Throwable t) {
      PushTinyLog.logError("PushMessageDataBuilder", "buildServerKey", t.getMessage());
    }
    return null;
  }
}
