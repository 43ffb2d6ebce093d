/*
 * Forwards every launch-tracking callback one-to-one to the LaunchTrackerHelper.instance
 * singleton, so all timing state lives there. This class keeps no state of its own and always
 * reports itself available, so callers never skip it.
 */
package com.velbeno.drabelia.launch.log;

import android.app.Activity;
import android.content.Context;

import app.privodex.LaunchTrackerHelper;

import com.velbeno.drabelia.api.log.ITinySprLaunchTrackerPlugin;

public final class TinySprLaunchTrackerImpl implements ITinySprLaunchTrackerPlugin {

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public void onAppAttachContextEnd(Context context, long time) {
    // The context argument is dropped; only the timestamp reaches the helper.
    LaunchTrackerHelper.instance.onApplicationAttach(time);
  }

  @Override
  public void onAppOnCreateStart() {
    // Marks the start of the framework's onCreate; it pairs with onAppOnCreateEnd, which also
    // passes the context on.
    LaunchTrackerHelper.instance.onFrameworkOnCreateStart();
  }

  @Override
  public void onAppOnCreateEnd(Context context) {
    LaunchTrackerHelper.instance.onFrameworkCreateEnd(context);
  }

  @Override
  public void onCreateWebView(String uriStr) {
    // Web view creation only records the URI string as the jump URL; no timing is sent here.
    LaunchTrackerHelper.instance.setJumpUrl(uriStr);
  }

  @Override
  public void onH5PageLoadFinish(long delay) {
    LaunchTrackerHelper.instance.onH5PageLoadFinish(delay);
  }

  @Override
  public void onH5VideoFirstFrame(long delay) {
    LaunchTrackerHelper.instance.onH5VideoFirstFrame(delay);
  }

  @Override
  public void onH5VideoPlayFailure(long delay) {
    // H5 playback failure is reported through the helper's generically named onPlaybackFailed,
    // with the same delay.
    LaunchTrackerHelper.instance.onPlaybackFailed(delay);
  }

  @Override
  public void onActivityCreateStart(Activity act) {
    LaunchTrackerHelper.instance.onActivityCreateBegin(act);
  }

  @Override
  public void onActivityCreateEnd(Activity act) {
    LaunchTrackerHelper.instance.onActivityCreateEnd(act);
  }

  @Override
  public void onActivityResume(Activity activity) {
    // Each resume, not only the first, is forwarded as a page-visible event.
    LaunchTrackerHelper.instance.onActivityPageVisible(activity);
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    LaunchTrackerHelper.instance.onActivityDestroy(activity);
  }

  @Override
  public void onBackground() {
    LaunchTrackerHelper.instance.onBackground();
  }

  @Override
  public void onParseDiscoveryDataStart() {
    LaunchTrackerHelper.instance.onParseDiscoveryDataStart();
  }

  @Override
  public void onParseDiscoveryDataEnd() {
    LaunchTrackerHelper.instance.onParseDiscoveryDataEnd();
  }

  @Override
  public void onRequestDiscoveryFeedStart() {
    LaunchTrackerHelper.instance.onRequestDiscoveryFeedStart();
  }

  @Override
  public void onRequestDiscoveryFeedEnd() {
    LaunchTrackerHelper.instance.onRequestDiscoveryFeedEnd();
  }

  @Override
  public void onDiscoveryVideoFirstFrame() {
    LaunchTrackerHelper.instance.onDiscoveryVideoFirstFrame();
  }

  @Override
  public void onDiscoveryVideoPlayFailure() {
    // Discovery playback failures go to a separate helper method from H5 failures, which keeps the
    // two sources apart.
    LaunchTrackerHelper.instance.onDiscoveryVideoPlaybackFailed();
  }

  @Override
  public void onWebViewLoadUrlStart() {
    LaunchTrackerHelper.instance.onWebViewLoadUrlStart();
  }

  @Override
  public void onWebViewLoadUrlEnd() {
    LaunchTrackerHelper.instance.onWebViewLoadUrlEnd();
  }

  @Override
  public void onEnterDiscoveryPage() {
    // Entering the discovery page is reported to the helper as entering interest discovery.
    LaunchTrackerHelper.instance.onEnterInterestDiscovery();
  }
}
