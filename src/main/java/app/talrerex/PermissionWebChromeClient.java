/*
 * Chrome client that reveals the page once loading passes 90 percent, and gates geolocation and
 * file-chooser requests behind runtime permissions. Each request finds the hosting activity from
 * the view's context, asks for missing permissions through an Rx stream, and then answers the
 * WebView callback with a grant or a refusal. On Android 13 and above the file chooser needs both
 * image and audio media permissions; older versions need external storage read access.
 */
package app.talrerex;

import android.app.Activity;
import android.net.Uri;
import android.util.Pair;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.common.PermissionUtils;

import app.sylevex.ui.SyleVexPage;

import app.utils.ShareBackLinkChecker;

import app.webview.error.ErrorLayoutController;

import com.drabelia.android.syleVex.TalreRexChromeClient;
import com.drabelia.android.syleVex.TalsaTix;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import scheduler.BizScheduler;

public final class PermissionWebChromeClient extends TalreRexChromeClient {

    public final TalsaTix talsaTix;
    /**
     * Latches true the first time progress exceeds 90, so showWebView runs at most once per
     * client.
     */
    public boolean progressReported;

    public PermissionWebChromeClient(TalsaTix talsaTix) {
        super(talsaTix);
        this.talsaTix = talsaTix;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        // Example: progress 85 does nothing, 91 shows the web view and sets the latch, and a later
        // 100 is skipped.
        if (i > 90 && !progressReported) {
            SyleVexPage webControllerImpl = talsaTix.getWebControllerImpl();
            if (webControllerImpl != null) {
                ErrorLayoutController yodaView = webControllerImpl.getYodaView();
                if (yodaView != null) {
                    yodaView.showWebView();
                }
            }
            // Set even when there is no controller or view, so no later attempt is made.
            progressReported = true;
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        handleLocationPermission(origin, callback, talsaTix);
    }


    /**
     * With no activity, geolocation is denied without a prompt. A found activity must be a
     * FragmentActivity or the cast throws. The talsaTix parameter shadows the field.
     */
    public final void handleLocationPermission(String origin, GeolocationPermissions.Callback callback, TalsaTix talsaTix) {

        Activity activity = ShareBackLinkChecker.findActivity(talsaTix.getContext());
        if (activity == null) {
            callback.invoke(origin, false, false);
            return;
        }
        // Asks for fine and coarse location together; the stream emits a Boolean that the map
        // below turns into the callback arguments.
        PermissionUtils.requestMissingPermissions((FragmentActivity) activity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, new int[]{943, 943}).map(new Function<Boolean, Pair<Boolean, Boolean>>() {
            @Override
            public Pair<Boolean, Boolean> apply(Boolean isGranted) {
                // The pair is (allow, retain) for GeolocationPermissions.Callback; retain is true
                // in both outcomes, so the answer is remembered for the origin.
                if (isGranted) {
                    return new Pair<>(true, true);
                }
                // Without a full grant, holding coarse location alone is enough to allow the
                // origin.
                return PermissionUtils.hasPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") ? new Pair<>(true, true) : new Pair<>(false, true);
            }
        }).subscribe(new Consumer<Pair<Boolean, Boolean>>() {
            public void invokeCallback(Pair<Boolean, Boolean> pair) {
                callback.invoke(origin, pair.first, pair.second);
            }

            @Override
            public void accept(Pair<Boolean, Boolean> goal) {
                invokeCallback(goal);
            }
        });
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Always returns true, which tells the WebView that this client now owns valueCallback and
        // must answer it. With a null activity every permission check is false, so the request
        // goes to handleFileChooserPermission.
        Activity activity = ShareBackLinkChecker.findActivity(webView != null ? webView.getContext() : null);
        if (WebPermissionUtils.isAndroid13OrAbove()) {
            // Both media permissions are required; for example, images granted but audio denied
            // still leads to a permission request.
            if (WebPermissionUtils.hasPermission(activity, "android.permission.READ_MEDIA_IMAGES") && WebPermissionUtils.hasPermission(activity, "android.permission.READ_MEDIA_AUDIO")) {
                super.onShowFileChooser(webView, valueCallback, fileChooserParams);
            } else {
                // this is passed as the client, so after a grant the override above runs again and
                // rechecks the permissions before opening the chooser.
                handleFileChooserPermission(webView, valueCallback, fileChooserParams, this);
            }
            return true;
        } else if (WebPermissionUtils.hasPermission(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
            super.onShowFileChooser(webView, valueCallback, fileChooserParams);
            return true;
        } else {
            handleFileChooserPermission(webView, valueCallback, fileChooserParams, this);
            return true;
        }
    }

    /**
     * Requests the missing file permissions on a FragmentActivity, then either opens the chooser
     * or answers null. Every path that does not open the chooser answers a non-null callback with
     * null.
     */
    public final void handleFileChooserPermission(final WebView view, final ValueCallback<Uri[]> callback, final WebChromeClient.FileChooserParams params, final WebChromeClient client) {
        Activity activity = ShareBackLinkChecker.findActivity(view != null ? view.getContext() : null);
        if (activity instanceof FragmentActivity) {
            if (WebPermissionUtils.isAndroid13OrAbove()) {
                // Subscribed on the io scheduler and observed on the main thread, so the chooser
                // is opened from the main thread.
                PermissionUtils.requestMissingPermissions((FragmentActivity) activity, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO"}, new int[]{947, 947}).subscribeOn(BizScheduler.io).observeOn(BizScheduler.mainThread).subscribe(new Consumer<Boolean>() {
                    private void handlePermissionResult(Boolean grant) {
                        // A false result still proceeds when both media permissions are already
                        // held.
                        if (grant || (WebPermissionUtils.hasPermission(activity, "android.permission.READ_MEDIA_IMAGES") && WebPermissionUtils.hasPermission(activity, "android.permission.READ_MEDIA_AUDIO"))) {
                            client.onShowFileChooser(view, callback, params);
                        } else if (callback != null) {
                            callback.onReceiveValue(null);
                        }
                    }

                    @Override
                    public void accept(Boolean goal) {
                        handlePermissionResult(goal);
                    }
                }, new Consumer<Throwable>() {
                    // A failed request answers null, so the page is not left waiting on the
                    // chooser.
                    @Override
                    public void accept(Throwable goal) {
                        if (callback != null) {
                            callback.onReceiveValue(null);
                        }
                    }
                });
            } else {
                PermissionUtils.requestPermission((FragmentActivity) activity, "android.permission.READ_EXTERNAL_STORAGE").subscribeOn(BizScheduler.io).observeOn(BizScheduler.mainThread).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            client.onShowFileChooser(view, callback, params);
                        } else if (callback != null) {
                            callback.onReceiveValue(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable goal) {
                        if (callback != null) {
                            callback.onReceiveValue(null);
                        }
                    }
                });
            }
        } else if (callback != null) {
            // Without a FragmentActivity no request can be made, so the chooser is answered with
            // null.
            callback.onReceiveValue(null);
        }
    }

}
