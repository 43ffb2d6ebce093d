/*
 * Declares a plugin contract of launch tracing hooks: application attach and create; activity
 * create, resume and destroy; then discovery feed request, parsing, first video frame and playback
 * failure; WebView creation and URL loading; and H5 page and video milestones.
 */
package com.velbeno.drabelia.api.log;

import android.app.Activity;
import android.content.Context;

import com.velbeno.utility.plugin.Plugin;

public interface ITinySprLaunchTrackerPlugin extends Plugin {

    void onAppAttachContextEnd(Context context, long startTime);

    void onAppOnCreateStart();

    void onAppOnCreateEnd(Context application);

    void onActivityCreateStart(Activity activity);

    void onActivityCreateEnd(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onEnterDiscoveryPage();

    void onRequestDiscoveryFeedStart();

    void onParseDiscoveryDataStart();

    void onParseDiscoveryDataEnd();

    void onDiscoveryVideoFirstFrame();

    void onRequestDiscoveryFeedEnd();

    void onDiscoveryVideoPlayFailure();

    void onWebViewLoadUrlStart();

    void onCreateWebView(String url);

    void onWebViewLoadUrlEnd();

    /**
     * The H5 hooks receive the start time to measure from, while the discovery hooks take no
     * arguments.
     */
    void onH5PageLoadFinish(long startTime);

    void onH5VideoFirstFrame(long startTime);

    void onH5VideoPlayFailure(long startTime);

    void onBackground();
}
