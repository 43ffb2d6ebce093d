/*
 * Builds two discovery network requests through TinyHttpClient and reports launch-tracking steps.
 * requestDiscoveryFeed sends fixed page parameters and passes TrackerStepCallback as a step
 * callback. That callback forwards each integer step to reportLaunchStep, and dispatchLaunchStep
 * then calls the tracker plugin taken from PluginManager. requestInterestFeed sends a photo id and
 * an operate code and parses a BaseResponse.
 */
package app.tiny.discovery;

import kotlin.Unit;

import com.velbeno.drabelia.api.log.ITinySprLaunchTrackerPlugin;
import com.velbeno.drabelia.tiny.discovery.data.TinyDiscoveryResponse;
import com.velbeno.utility.TextUtils;
import com.velbeno.utility.plugin.PluginManager;

import io.reactivex.Observable;

import java.util.HashMap;

import response.BaseResponse;
import com.google.gson.reflect.TypeToken;
import tiny.net.api.TinyHttpClient;

public final class TinyDiscoveryKt {
    public static final Observable requestDiscoveryFeed() {
        HashMap params = new HashMap();
        // Both values are non-empty literals, so both keys are always added.
        putIfNotEmpty(params, "page", "1");
        putIfNotEmpty(params, "page_from", "1");
        return TinyHttpClient.INSTANCE.getWithProgress("o/w/tiny/feed", params, TypeToken.get(TinyDiscoveryResponse.class), TrackerStepCallback.INSTANCE);
    }

    public static final Unit dispatchLaunchStep(int step) {
        // Code 2 marks parse end and 3 marks parse start; any other code does nothing but still
        // returns Unit.
        switch (step) {
            case 0:
                PluginManager.get(ITinySprLaunchTrackerPlugin.class).onRequestDiscoveryFeedStart();
                break;
            case 1:
                PluginManager.get(ITinySprLaunchTrackerPlugin.class).onRequestDiscoveryFeedEnd();
                break;
            case 2:
                PluginManager.get(ITinySprLaunchTrackerPlugin.class).onParseDiscoveryDataEnd();
                break;
            case 3:
                PluginManager.get(ITinySprLaunchTrackerPlugin.class).onParseDiscoveryDataStart();
                break;
        }
        return Unit.INSTANCE;
    }

    public static final Observable requestInterestFeed(String photoId, int operate) {
        HashMap params = new HashMap();
        String str = "photo_id";
        // A null photo id is sent as an empty string rather than left out.
        if (photoId == null) {
            photoId = "";
        }
        params.put(str, photoId);
        params.put("operate", String.valueOf(operate));
        return TinyHttpClient.getDefault$default(TinyHttpClient.INSTANCE, "o/w/tiny/interest", params, TypeToken.get(BaseResponse.class), null, 8);
    }

    /**
     * A value that TextUtils.isEmpty rejects leaves the key absent.
     */
    public static final void putIfNotEmpty(HashMap params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    public static Unit reportLaunchStep(int step) {
        dispatchLaunchStep(step);
        return Unit.INSTANCE;
    }
}
