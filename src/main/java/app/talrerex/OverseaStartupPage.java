/*
 * Creates the startup web page. It installs a resize helper, registers the page with GlobalConfig,
 * runs bindConfig and layoutStatusSpace, and registers the bridge handlers through initWebView. It
 * then announces creation on the page subject.
 */
package app.talrerex;

import android.app.Activity;

import app.webview.YodaConfig;

import app.pair.KotlinResult;
import app.pair.ExceptionsKt;
import kotlin.Unit;

import com.drabelia.android.syleVex.util.TalsaTixAdjustResizeHelper;

import app.config.GlobalConfig;

public final class OverseaStartupPage extends OverseaTinyPage {

    @Override
    public void onCreate() {
        Object resizeResult;
        // Any Throwable from the helper is caught into a result, so creation carries on even if
        // the install fails.
        try {
            TalsaTixAdjustResizeHelper.install(getActivity());
            resizeResult = KotlinResult.constructor_impl(Unit.INSTANCE);
        } catch (Throwable th) {
            resizeResult = KotlinResult.constructor_impl(ExceptionsKt.createFailure(th));
        }
        KotlinResult.exceptionOrNull_impl(resizeResult);

        GlobalConfig.instance.onPageCreate(getActivity(), getLaunchedUrl());
        bindConfig();
        layoutStatusSpace();

        Object initResult;
        // Same pattern: a failure while registering bridge handlers does not stop the create
        // signal below.
        try {
            initWebView();
            initResult = KotlinResult.constructor_impl(Unit.INSTANCE);
        } catch (Throwable th) {
            initResult = KotlinResult.constructor_impl(ExceptionsKt.createFailure(th));
        }
        KotlinResult.exceptionOrNull_impl(initResult);
        // Emitted last, after every step above has either run or failed.
        getPageSubject().onNext("create");
    }

    public OverseaStartupPage(Activity activity, String str, YodaConfig yodaConfig) {
        super(activity, str, yodaConfig);
    }

}
