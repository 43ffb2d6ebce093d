/*
 * Builds a web page whose view is a TinyOverseaWebView placed inside the activity's refresh
 * layout, and wires a fixed set of JavaScript bridge handlers into that view. Each page instance
 * gets its own handler list. initWebView walks that list and registers each handler under the
 * namespace and command it reports. createWebView needs the activity layout to already contain the
 * refresh layout. initWebView dereferences getWebView, so it must run only once a web view exists.
 */
package app.talrerex;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bridge.BridgeHandler;

import app.sylevex.ui.SyleVexPage;

import app.webview.YodaConfig;

import com.drabelia.android.syleVex.TalsaTix;
import com.velbeno.drabelia.tiny.webview.TinyOverseaWebView;

import java.util.ArrayList;

import kwai.lite.video.R;

import app.tiny.bridge.ChangeNavigationBarColorFunction;
import app.tiny.bridge.BackOrCloseWebFunction;
import app.tiny.bridge.TinyAuthLoginFunction;
import app.tiny.bridge.SharePlatformAvailableFunction;
import app.tiny.bridge.SharePlatformFunction;
import app.tiny.bridge.PhotoActionLogHandler;
import app.tiny.bridge.VideoStatLogHandler;
import app.tiny.bridge.DfmLoadHandler;
import app.tiny.bridge.VideoStartPlaySuccessFunction;
import app.tiny.bridge.VideoStartPlayFailureFunction;
import app.tiny.bridge.PageFinishLoadFunction;
import app.tiny.bridge.SetCookiesFunction;
import app.tiny.bridge.LoginFunction;
import app.tiny.bridge.LogoutFunction;
import app.tiny.bridge.GetOriginUrlFunction;
import app.tiny.bridge.CloseFunction;
import app.tiny.bridge.OpenUrlFunction;
import app.tiny.bridge.LoginStatusFunction;
import app.tiny.bridge.ShowDfmDialogHandler;
import app.tiny.bridge.DiscoveryPageStatusFunction;
import app.tiny.bridge.PwaRequestResultFunction;

public class OverseaTinyPage extends SyleVexPage {

    @Override
    public TalsaTix createWebView() {
        Activity activity = getActivity();
        // findViewById returns null if the layout lacks this id, and addView below would then
        // throw a NullPointerException.
        SwipeRefreshLayout swipeRefreshLayout = activity.findViewById(R.id.tiny_yoda_refresh_layout);
        TinyOverseaWebView tinyOverseaWebView = new TinyOverseaWebView(
                getActivity(), null, 0, 6
        );
        // Both -1 values are MATCH_PARENT, so the web view fills the refresh layout in width and
        // height.
        swipeRefreshLayout.addView(tinyOverseaWebView, new ViewGroup.LayoutParams(-1, -1));
        return tinyOverseaWebView;
    }

    @Override
    public void initWebView() {
        for (BridgeHandler bridgeHandler : jsBridgeHandlers) {
            // Handlers are registered in list order, each keyed by its own namespace and command.
            getWebView().getTinyJSBridge().m(
                    bridgeHandler.getNamespace(), bridgeHandler.getCommand(), bridgeHandler);
        }
    }

    /**
     * Filled by the instance initializer below, which runs only after the superclass constructor
     * returns. Code reached from that constructor would therefore see this field as null.
     */
    public final ArrayList<BridgeHandler> jsBridgeHandlers;

    {
        // Twenty-one handlers; initWebView registers exactly the handlers in this list.
        ArrayList<BridgeHandler> arrayList = new ArrayList<>();
        arrayList.add(new ChangeNavigationBarColorFunction());
        arrayList.add(new BackOrCloseWebFunction());
        arrayList.add(new TinyAuthLoginFunction());
        arrayList.add(new SharePlatformAvailableFunction());
        arrayList.add(new SharePlatformFunction());
        arrayList.add(new PhotoActionLogHandler());
        arrayList.add(new VideoStatLogHandler());
        arrayList.add(new DfmLoadHandler());
        arrayList.add(new VideoStartPlaySuccessFunction());
        arrayList.add(new VideoStartPlayFailureFunction());
        arrayList.add(new PageFinishLoadFunction());
        arrayList.add(new SetCookiesFunction());
        arrayList.add(new LoginFunction());
        arrayList.add(new LogoutFunction());
        arrayList.add(new GetOriginUrlFunction());
        arrayList.add(new CloseFunction());
        arrayList.add(new OpenUrlFunction());
        arrayList.add(new LoginStatusFunction());
        arrayList.add(new ShowDfmDialogHandler());
        arrayList.add(new DiscoveryPageStatusFunction());
        arrayList.add(new PwaRequestResultFunction());
        jsBridgeHandlers = arrayList;
    }

    public OverseaTinyPage(Activity activity, String launchedUrl, YodaConfig yodaConfig) {
        super(activity, launchedUrl, yodaConfig);
    }

}
