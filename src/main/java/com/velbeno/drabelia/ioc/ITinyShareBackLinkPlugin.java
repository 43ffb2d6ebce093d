/*
 * Plugin contract for the share-back flow: storing LinkInfo, an asynchronous request, and event
 * logging.
 */
package com.velbeno.drabelia.ioc;

import share.ShareResponse;

import android.content.Intent;

import app.link.model.LinkInfo;

import com.velbeno.utility.plugin.Plugin;

import io.reactivex.Observable;

/**
 * used to save link info from share back.
 */
public interface ITinyShareBackLinkPlugin extends Plugin {
  boolean saveShareBackLinkInfo(LinkInfo linkInfo, boolean isFirstShown);

  /**
   * All eight parameters are plain strings, so callers must match the declared argument order
   * exactly.
   */
  Observable<ShareResponse> requestShareBack(String shareToken, String deviceId, String sourceApp,
      String sourceAppSign, String target, String type, String referrer, String nonce);

  void logShareBackFlow(Intent intent, String event);
}
