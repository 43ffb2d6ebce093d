/*
 * Landing activity whose URL is built lazily from its intent. The URL is the origin URL extra, or
 * a fixed bind page when there is no origin or the origin is switched off, with any extra
 * parameters appended as query parameters. When the feature switch is off, onCreate only starts
 * DfmManager loading. When the plugin blacklists the URL's host, it finishes at once and shows a
 * delayed toast. Otherwise it registers with PageStack and records the origin URL. onDestroy
 * clears the view tag and removes the page-stack entry.
 */
package com.velbeno.drabelia.tiny.webview.landingpage;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.common.DelayedExecutor;

import app.link.model.LinkInfo;

import app.pair.Lazy;
import app.pair.LazyFactory;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.talrerex.PageStack;

import app.util.StringUtils;

import app.utils.FeatureSwitch;

import assets.ActivityResourceHelper;

import callback.Releasable;

import com.velbeno.drabelia.ioc.ITordaLiaPlugin;
import com.velbeno.drabelia.ioc.ITinyShareBackLinkPlugin;
import com.velbeno.drabelia.tiny.BaseTinyActivity;
import com.velbeno.utility.plugin.PluginManager;

import dfm.loader.DfmManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kwai.lite.video.R;

/**
 * 分裂落地页
 */
public final class TalreRexLandingActivity extends BaseTinyActivity implements Releasable {

    /**
     * The lambda reads getIntent, so it must only be evaluated once the activity has its intent,
     * not from the constructor.
     */
    public final Lazy urlFromIntentDelegate;
    /**
     * View tag key under which the origin URL is stored on the web view; it is assigned in the
     * static block.
     */
    public static final int TAG_KEY_ORIGIN_URL;

    public static final TalreRexLandingActivity.Companion Companion;
    public Map<Integer, View> findViewCache;


    public TalreRexLandingActivity() {
        this.findViewCache = new LinkedHashMap<>();

        this.urlFromIntentDelegate = LazyFactory.lazy((() -> {
            Intent intent = TalreRexLandingActivity.this.getIntent();
            String originUrl = intent.getStringExtra("key_tiny_landing_origin_url");
            boolean useOriginFissionLandingPageUrl = intent.getBooleanExtra("INTENT_KEY_USE_ORIGIN_URL", false);
            Object extraParams = intent.getSerializableExtra("INTENT_KEY_EXTRA_PARAMS");
            Uri landingUri;
            Uri.Builder landingUrl;
            // The origin is used only when present and the flag is false; for example, flag true
            // with an origin set still loads the bind page.
            if (!useOriginFissionLandingPageUrl && originUrl != null) {
                landingUri = Uri.parse(originUrl);
            } else {
                landingUri = Uri.parse("https://incentive.shortvideo.example/tiny/bind-page");
            }
            landingUrl = landingUri.buildUpon();

            // Only a HashMap extra is used. Keys and values are stringified with an empty-string
            // fallback and appended in the map's iteration order; for example, {"a": 1} adds
            // "?a=1".
            if (extraParams instanceof HashMap) {
                Set<? extends Map.Entry<?, ?>> entrySet = ((HashMap<?, ?>) extraParams).entrySet();
                for (Object paramObject : entrySet) {
                    Map.Entry entry = (Map.Entry) paramObject;
                    String key = StringUtils.toStringOr(entry.getKey(), "");
                    String value = StringUtils.toStringOr(entry.getValue(), "");
                    landingUrl.appendQueryParameter(key, value);
                }
            }
            return landingUrl.build().toString();
        }));
    }


    @Override
    public String getLoadedUrl() {
        return getUrlFromIntent();
    }

    private String getUrlFromIntent() {
        return (String) this.urlFromIntentDelegate.getValue();
    }

    private void initUI() {
        getWindow().setNavigationBarColor(Color.BLACK);
    }






    private void parseOriginUrlFromIntent() {
        String originUrl = getIntent().getStringExtra("key_tiny_landing_origin_url");
        // The tag is set even when the extra is null.
        getYodaWebController().getWebView().setTag(TAG_KEY_ORIGIN_URL, originUrl);
        // A non-empty origin is saved as share-back link info stamped with the current time.
        if (!TextUtils.isEmpty(originUrl)) {
            LinkInfo linkInfo = new LinkInfo();
            linkInfo.timestamp = System.currentTimeMillis();
            linkInfo.longLink = originUrl;
            PluginManager.get(ITinyShareBackLinkPlugin.class).saveShareBackLinkInfo(linkInfo, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the tag set in parseOriginUrlFromIntent and the page pushed in onCreate.
        getYodaWebController().getWebView().setTag(TAG_KEY_ORIGIN_URL, null);
        PageStack.getInstance().removePage(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With the switch off, no page-stack entry or origin tag is made, though onDestroy still
        // clears both.
        if (!FeatureSwitch.isEnabled()) {
            DfmManager dfmManager = DfmManager.INSTANCE;
            dfmManager.startLoad();
            super.onCreate(savedInstanceState);
            return;
        }

        ITordaLiaPlugin fissionPlugin = PluginManager.get(ITordaLiaPlugin.class);
        // Calling getLoadedUrl here evaluates the lazy URL before super.onCreate.
        boolean inBlackList = fissionPlugin.inFissionLandingHostBlackList(getLoadedUrl());
        if (inBlackList) {
            // super.onCreate must still run before finish. The toast is posted 500 ms later
            // through the application context, so it shows after the activity closes.
            super.onCreate(savedInstanceState);
            finish();
            DelayedExecutor.runDelayed(ShowToastRunnable.INSTANCE, 500L);
            return;
        }

        super.onCreate(savedInstanceState);

        initUI();
        PageStack.getInstance().pushPage(this);
        parseOriginUrlFromIntent();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.av_;
    }

    @Override
    public Resources getResources() {
        // The hook receives the base resources, and super.getResources is called again for the
        // return value.
        ActivityResourceHelper.onActivityGetResources(this, super.getResources());
        return super.getResources();
    }



    @Override
    public void close() {
        // Releasing this object just finishes the activity.
        finish();
    }



    static {
        TAG_KEY_ORIGIN_URL = R.id.tiny_fission_key_origin_url;
        Companion = new TalreRexLandingActivity.Companion((DefaultConstructorMarker) null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }


        /**
         * Exposes the static tag key to callers outside the class.
         */
        public final int getTagKeyOriginUrl() {
            return TAG_KEY_ORIGIN_URL;
        }

    }
}
