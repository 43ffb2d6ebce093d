/*
 * Receives incoming URIs and routes them. When RouterPlugin is available, creation and finishing
 * are handed to it. Otherwise the activity shows a layout, passes the URI to the business plugins,
 * dispatches the intent through BindCodeHelper when needed and finishes at once. originIntent
 * keeps the launching intent so that onDestroy can later log the share back flow and the bind code
 * from it on a delayed executor. Many branches depend on AppEnvironment.isConnected, which also
 * decides where the current activity is read from.
 */
package com.dalrario.oversea.platform.router.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.common.DelayedExecutor;
import app.common.ResourceUtils;

import com.dalrario.oversea.platform.router.BaseRouterActivity;
import com.velbeno.drabelia.api.router.RouterPlugin;
import com.velbeno.drabelia.ioc.ITinyAppsFlyerPlugin;
import com.velbeno.drabelia.ioc.ITinyBindCodePlugin;
import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.drabelia.ioc.ITordaLiaPlugin;
import com.velbeno.drabelia.ioc.ITinyShareBackLinkPlugin;
import com.velbeno.utility.plugin.PluginManager;
import com.velbeno.utility.singleton.Singleton;

import app.utils.IntentExtras;

import kwai.lite.video.R;

import app.web.ActivityTranslucency;

import app.split.CyneNexHelper;

import app.system.AppEnvironment;

import app.activity.ActivityStack;

import app.router.RouterCallback;

import app.router.BindCodeHelper;

import app.router.SchemeRecorder;

import app.log3.Analytics;

import app.log3.TrackSelection;

import assets.ActivityResourceHelper;

public class UriRouterActivity extends BaseRouterActivity implements RouterCallback, TrackSelection {
    /**
     * Set in onCreate and read by the delayed task that onDestroy queues. It stays null until
     * onCreate runs.
     */
    public Intent originIntent;


    private boolean isFirstActivity() {
        // The current activity comes from the connected service when one is connected, and from
        // the local ActivityStack singleton otherwise.
        Activity activity = AppEnvironment.isConnected() ? AppEnvironment.getServiceInstance().getCurrentActivity() : Singleton.get(ActivityStack.class).getCurrentActivity();
        if (activity == null) {
            return true;
        }
        // A destroyed current activity counts as no activity, so this router is treated as the
        // first one.
        return activity.isDestroyed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppEnvironment.isConnected() &&
                !PluginManager.get(RouterPlugin.class).isAvailable()) {
            Uri uri = null;
            // getReferrer exists only from API 22, so older devices leave the referrer null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                uri = getReferrer();
            }

            String referrer = null;
            if (uri != null) {
                referrer = uri.toString();
            }

            Intent intent = getIntent();
            boolean inAppJump = false;
            // hasExtra is checked first, and a failing read keeps false, so only an explicit true
            // marks an in-app jump.
            if (intent != null && intent.hasExtra("inAppJump")){
                try {
                    inAppJump = intent.getBooleanExtra("inAppJump", false);
                } catch (Throwable e) {
                    e.getMessage();
                }
            }

            if (!inAppJump) {
                final String finalReferrer = referrer;
                // This work is deferred to DelayedExecutor and skipped for in-app jumps. The
                // lambda reads originIntent through this activity and takes the referrer as a
                // final copy.
                DelayedExecutor.execute(() -> {
                    PluginManager.get(ITinyShareBackLinkPlugin.class).logShareBackFlow(originIntent, finalReferrer);
                    PluginManager.get(ITinyBindCodePlugin.class).handleBindCodeFromDeepLink(originIntent);
                });
            }
        }
    }

    @Override
    public void onFinishedAsTheLastActivity() {
        if (!AppEnvironment.isConnected()) {
            super.onFinishedAsTheLastActivity();
        }
    }

    @Override
    public void onCreate(Bundle b) {
        // Translucency is set before super.onCreate, and only when another live activity is
        // already current.
        if (!isFirstActivity()) {
            ActivityTranslucency.makeActivityTranslucent(this);
        }
        super.onCreate(b);
        originIntent = getIntent();
        if (PluginManager.get(RouterPlugin.class).isAvailable()) {
            PluginManager.get(RouterPlugin.class).onUriRouterActivityCreated(this);
        } else {
            ResourceUtils.setContentView(this, R.layout.asg);
            Uri data = originIntent.getData();
            PluginManager.get(ITinyAppsFlyerPlugin.class).onUriRouterActivityCreated(data);
            // BindCodeHelper runs unless a home screen exists and the URI is on the landing
            // whitelist. For example, with home present and a whitelisted URI, dispatch is
            // skipped.
            if (!PluginManager.get(ITinyBusinessPlugin.class).homeExists()
                    || !PluginManager.get(ITordaLiaPlugin.class).inLandingWhitList(data)) {
                BindCodeHelper.dispatch(getIntent(), this);
            }
            finish();
        }
    }

    //保存路由跳转scheme
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String schemeHost = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
                SchemeRecorder recorder = SchemeRecorder.Holder.INSTANCE;
                recorder.setScheme(schemeHost);
                recorder.setNoScheme(uri.getScheme() == null);
            }
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        if (!AppEnvironment.isConnected()) {
            CyneNexHelper.applyContext(this);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The start is logged unless the intent sets key_jump_to_the_outside to true.
        if (!IntentExtras.getBooleanExtra(getIntent(), "key_jump_to_the_outside", false)){
            Analytics.logger.onStartActivity();
        }
       super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void finish() {
        super.finish();
        if (PluginManager.get(RouterPlugin.class).isAvailable()) {
            PluginManager.get(RouterPlugin.class).onActivityFinish(this);
        } else {
            // The animation ids come from the intent, and missing extras give 0.
            overridePendingTransition(
                    getIntent().getIntExtra("finish_enter_page_animation", 0),
                    getIntent().getIntExtra("finish_exit_page_animation", 0));
        }
    }

    @Override
    public Resources getResources() {
        ActivityResourceHelper.updateResources(this, super.getResources());
        return super.getResources();
    }
}
