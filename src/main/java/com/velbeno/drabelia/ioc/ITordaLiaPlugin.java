/*
 * Plugin contract taking app lifecycle and login events, checking hosts and URIs against lists,
 * and storing LinkInfo with an optional launch log.
 */
package com.velbeno.drabelia.ioc;

import android.net.Uri;

import app.link.model.LinkInfo;

import com.velbeno.utility.plugin.Plugin;

public interface ITordaLiaPlugin extends Plugin {
  void saveWelnoVioInfoAndShowDfmDialog(LinkInfo linkInfo, boolean sendLaunchLog);
  void onBackground();
  void onForeground();
  boolean inFissionLandingHostBlackList(String host);
  void onTalreRexHomeActivityCreate();
  boolean inLandingWhitList(Uri uri);
  void onLogin();
}
