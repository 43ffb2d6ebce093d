/*
 * Holds a fixed set of push payload key names, built once in the static initializer and reachable
 * both as the static parseKeysSet field and through the singleton's getter, which return the same
 * set.
 */
package com.velbeno.drabelia.tiny.push.data;

import kotlin.collections.SetsKt;

import java.util.Set;

public final class PushMessageDataKeys {
  public static final PushMessageDataKeys INSTANCE = new PushMessageDataKeys();
  public static final Set<String> parseKeysSet;
  static {
    // Kotlin setOf removes duplicates and keeps first-seen order, so inappBiz, which is listed
    // twice, appears once.
    parseKeysSet = SetsKt.setOf(new String[]{
        "id",
        "server_key",
        "provider",
        "uri",
        "title",
        "body",
        "sound",
        "default_picture",
        "small_picture",
        "image",
        "style",
        "show_type",
        "heads_up",
        "badge",
        "priority",
        "createTime",
        "offlineExpireMillis",
        "push_photo",
        "google.original_priority",
        "google.delivered_priority",
        "pull_source",
        "offline_push_type",
        "shown_time",
        "button",
        "message_badge",
        "skip_frequency_control",
        "click_payload",
        "show_ita",
        "show_mdd",
        "cache_msg",
        "group_key",
        "inapp_interval",
        "inappBiz",
        "inapp_biz_show_interval",
        "inapp_biz_maxCount",
        "inapp_biz_blacklist",
        "inapp_biz_whitelist",
        "inapp_biz_delayTime",
        "small_picture_list",
        "inappPushStyle",
        "inappPushDowngrade",
        "inappBiz",
        "tag",
        "styleButton",
        "msgImg",
        "pull_live_main_process",
        "preload",
        "reco_pctr",
        "device_value",
        "preload_duration",
        "landingPageReturnTo"
    });
  }

  private PushMessageDataKeys() {}

  /**
   * Returns the shared static set itself, not a copy.
   */
  public final Set<String> getParseKeysSet() {
    return parseKeysSet;
  }
}
