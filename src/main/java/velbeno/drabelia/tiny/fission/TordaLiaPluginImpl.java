/*
 * Runs the fission flow around a cold-start config request. On login or home-activity creation it
 * subscribes to CountryInfo.observe(), and an emission or an error there triggers the cold-start
 * request. The response is applied to PlayCoinConfig, and its bind-code regex becomes the
 * clipboard pattern. When auto-copy is on, logged-in users go straight to clipboard binding, while
 * logged-out users get a clipboard subscription that opens login on a match. Each response also
 * replaces a subscription to the discovery show-status stream, so a hidden status reapplies that
 * response and shows the float view. Lifecycle hooks start and cancel share-back clipboard
 * handling, and two checks test URLs against the configured host blacklist and whitelist.
 */
package velbeno.drabelia.tiny.fission;

import android.net.Uri;

import app.common.CountryInfo;

import app.tiny.api.BindCodeApi;

import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.drabelia.ioc.ITordaLiaPlugin;
import com.velbeno.utility.TextUtils;
import com.velbeno.utility.plugin.PluginManager;

import scheduler.BizScheduler;

import kotlin.collections.CollectionsKt;

import app.playcoin.AppPopupConfig;
import app.playcoin.PlayCoinConfig;

import app.link.model.LinkInfo;
import app.link.model.LinkParams;

import app.auth.TinyAuthStore;
import app.auth.TinyLoginFacade;

import app.system.AppEnvironment;

import app.tiny.bindcode.BindCodeManager;
import app.tiny.bindcode.ShareBackLinkCoordinator;

import clipboard.ClipboardUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TordaLiaPluginImpl implements ITordaLiaPlugin {
    public static final Companion Companion = new Companion(null);
    /**
     * These are discovery status values. Only DISCOVERY_STATE_HIDE (2) affects behaviour here, and
     * IsHiddenPredicate matches it as a literal.
     */
    public static final int DISCOVERY_STATE_HIDE = 2;
    public static final int DISCOVERY_STATE_INIT = 0;
    public static final int DISCOVERY_STATE_SHOW = 1;
    public static final String QUERY_KEY_URL = "url";
    public static final String TAG = "TordaLiaPluginImpl";
    /**
     * This authority marks a webview landing link, whose url query parameter is checked against
     * the whitelist instead of the link itself.
     */
    public static final String WEB_LANDING_HOST = "webview";
    /**
     * Holds the country subscription. It is replaced in buildRequestDisposable and disposed again
     * at the start of every cold-start request.
     */
    public CompositeDisposable bucketCompositeDisposable = new CompositeDisposable();
    /**
     * At most one clipboard-match subscription for the login panel is live. Each new one disposes
     * the previous one first.
     */
    private Disposable loginPanelDisposable;
    /**
     * At most one show-status subscription is live. Each cold-start response replaces it.
     */
    private Disposable showStatusDisposable;

    @Override
    public void onBackground() {
        // Pairs with onForeground: leaving the app cancels pending share-back work, and returning
        // subscribes to the clipboard again.
        ShareBackLinkCoordinator.cancelPending();
    }

    @Override
    public void onForeground() {
        ShareBackLinkCoordinator.subscribeClipboard();
    }

    @Override
    public void onLogin() {
        // Login and home-activity creation both restart the whole country-to-cold-start chain and
        // drop any earlier country subscription.
        buildRequestDisposable();
    }

    @Override
    public void onTalreRexHomeActivityCreate() {
        buildRequestDisposable();
    }

    /**
     * Disposes the country subscription first, so further country emissions start no new request
     * until buildRequestDisposable runs again. The response is handled on BizScheduler. A failure
     * goes to IgnoreErrorConsumer, so PlayCoinConfig keeps its previous values.
     */
    public final void requestFissionColdStart() {
        this.bucketCompositeDisposable.dispose();
        BindCodeApi.requestColdStart().observeOn(BizScheduler.scheduler).subscribe(new Consumer<AppPopupConfig>() {
            @Override
            public void accept(AppPopupConfig data) {
                onReceiveFissionColdStartData(data);
            }
        }, IgnoreErrorConsumer.INSTANCE);
    }

    private final void buildRequestDisposable() {
        this.bucketCompositeDisposable.dispose();
        // A disposed CompositeDisposable immediately disposes anything added to it, so a fresh one
        // is needed before the new subscription is added.
        this.bucketCompositeDisposable = new CompositeDisposable();
        // 成功或失败都会触发一次冷启动请求
        Disposable disposable = CountryInfo.observe().observeOn(BizScheduler.scheduler).subscribe(new Consumer<String>() {
            @Override
            public void accept(String it) {
                requestFissionColdStart();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                requestFissionColdStart();
            }
        });
        // Stored so the next build or cold-start request can cancel it.
        this.bucketCompositeDisposable.add(disposable);
    }

    /**
     * Called when auto-copy is on and the user is logged out. If the clipboard pattern differs
     * from the bind-code regex, it installs the regex, clears the pending request and resubscribes
     * so that a non-empty match opens login. If the pattern already matches and a pending request
     * has a URL, login opens at once. Otherwise it runs the same reset-and-subscribe steps as the
     * mismatch branch.
     */
    private final void triggerLoginPanel() {
        ClipboardUtils companion = ClipboardUtils.INSTANCE;
        String patternSource = companion.getPatternSource();
        PlayCoinConfig playCoinConfig = PlayCoinConfig.instance;
        if (!TextUtils.equals(patternSource, playCoinConfig.getRegexBindCode())) {
            companion.setCustomPattern(playCoinConfig.getRegexBindCode());
            BindCodeManager bindCodeManager = BindCodeManager.INSTANCE;
            bindCodeManager.clearPendingRequest();
            if (this.loginPanelDisposable != null) {
                // The old listener is disposed before it is reassigned, so only one clipboard
                // listener opens login, not one per call.
                this.loginPanelDisposable.dispose();
            }
            // Matches are delivered on BizScheduler, and each string that passes the filter goes
            // to LoginFailureConsumer, which opens login.
            this.loginPanelDisposable = bindCodeManager.observeMatchedClipboard().observeOn(BizScheduler.scheduler).filter(NonEmptyStringPredicate.INSTANCE)
                    .subscribe(LoginFailureConsumer.INSTANCE, LoginPanelErrorConsumer.INSTANCE);
            return;
        }

        // This is reached only when the pattern already equals the regex. With a pending URL,
        // login opens immediately and the pending request is left in place.
        LinkParams pendingRequest = BindCodeManager.INSTANCE.getPendingRequest();
        // A null pending request becomes a null URL for the same emptiness check.
        if (!TextUtils.isEmpty(pendingRequest != null ? pendingRequest.getUrl() : null)){
            TinyLoginFacade.login2(-103, AppEnvironment.getServiceInstance().getCurrentActivity(), null);
            return;
        }

        // With no pending URL, this repeats the mismatch branch: install the regex, clear the
        // pending request and resubscribe.
        companion.setCustomPattern(playCoinConfig.getRegexBindCode());
        BindCodeManager bindCodeManager = BindCodeManager.INSTANCE;
        bindCodeManager.clearPendingRequest();
        if (this.loginPanelDisposable != null) {
            this.loginPanelDisposable.dispose();
        }
        this.loginPanelDisposable = bindCodeManager.observeMatchedClipboard().observeOn(BizScheduler.scheduler).filter(NonEmptyStringPredicate.INSTANCE)
                .subscribe(LoginFailureConsumer.INSTANCE, LoginPanelErrorConsumer.INSTANCE);
    }

    /**
     * Used for logged-in users. If the clipboard pattern already equals the bind-code regex, it
     * only rechecks the clipboard. Otherwise it installs the regex, clears the pending request and
     * subscribes to clipboard text, dropping each value and handing errors to
     * BindCodeErrorConsumer.
     */
    public final void bindCodeOnGetFissionColdStartResp() {
        ClipboardUtils companion = ClipboardUtils.INSTANCE;
        String patternSource = companion.getPatternSource();
        PlayCoinConfig playCoinConfig = PlayCoinConfig.instance;
        if (TextUtils.equals(patternSource, playCoinConfig.getRegexBindCode())) {
            BindCodeManager.INSTANCE.checkClipboardOnResume();
            return;
        }
        companion.setCustomPattern(playCoinConfig.getRegexBindCode());
        BindCodeManager bindCodeManager = BindCodeManager.INSTANCE;
        bindCodeManager.clearPendingRequest();
        bindCodeManager.observeClipboardText().subscribe(IgnoreStringConsumer.INSTANCE, BindCodeErrorConsumer.INSTANCE);
    }

    /**
     * Empty input returns false before any parsing. The parsed host must equal a listed entry
     * exactly, so a subdomain of a listed host is not blacklisted.
     */
    @Override
    public boolean inFissionLandingHostBlackList(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Uri uri = Uri.parse(str);
        return CollectionsKt.contains(PlayCoinConfig.instance.getH5HostBlackList(), uri.getHost());
    }

    /**
     * A URI passes if BindCodeManager whitelists it directly. It also passes if its authority is
     * webview and its url query parameter, which getQueryParameter returns decoded, parses to a
     * whitelisted URI.
     */
    @Override
    public boolean inLandingWhitList(Uri uri) {
        if (uri == null) {
            return false;
        }
        BindCodeManager bindCodeManager = BindCodeManager.INSTANCE;
        if (bindCodeManager.isWhitelistedUri(uri)) {
            return true;
        }
        // webview 落地页：检查其 url 参数指向的地址
        Uri targetUri = null;
        // Intrinsics.areEqual is null-safe, so a URI without an authority fails this test and the
        // method returns false.
        if (Intrinsics.areEqual(uri.getAuthority(), WEB_LANDING_HOST)) {
            String queryParameter = uri.getQueryParameter("url");
            if (queryParameter != null && !TextUtils.isEmpty(queryParameter)) {
                targetUri = Uri.parse(queryParameter);
            }
        }
        return targetUri != null && bindCodeManager.isWhitelistedUri(targetUri);
    }

    /**
     * Applies the response and installs its bind-code regex as the clipboard pattern before
     * branching, so both clipboard paths below compare against the new regex.
     */
    public final void onReceiveFissionColdStartData(AppPopupConfig data) {
        PlayCoinConfig playCoinConfig = PlayCoinConfig.instance;
        playCoinConfig.applyConfig(data);
        ClipboardUtils.INSTANCE.setCustomPattern(playCoinConfig.getRegexBindCode());
        playCoinConfig.applyConfig(data);
        // With auto-copy off, neither clipboard path runs, but the show-status subscription below
        // is still replaced.
        if (playCoinConfig.isAutoCopyBindCode()) {
            if (TinyAuthStore.instance.isLoggedIn()) {
                bindCodeOnGetFissionColdStartResp();
            } else {
                triggerLoginPanel();
            }
        }
        // Each status of 2 re-applies the config and shows the float view unless incentives are
        // blocked. Each cold start replaces the previous subscription.
        Observable tinyInterestDiscoveryShowStatusObservable = PluginManager.get(ITinyBusinessPlugin.class).getTinyInterestDiscoveryShowStatusObservable();
        // If either the plugin's observable or the filtered one is null, the earlier show-status
        // subscription, if any, stays active.
        if (tinyInterestDiscoveryShowStatusObservable != null) {
            Observable filter = tinyInterestDiscoveryShowStatusObservable.filter(IsHiddenPredicate.INSTANCE);
            if (filter != null) {
                if (this.showStatusDisposable != null) {
                    this.showStatusDisposable.dispose();
                }
                // ColdStartDataConsumer keeps this response's data, so each later hidden status
                // reapplies this exact config until a new cold start replaces the subscription.
                this.showStatusDisposable = filter.subscribe(new ColdStartDataConsumer(data, this), ShowStatusErrorConsumer.INSTANCE);
            }
        }
    }

    @Override
    public void saveWelnoVioInfoAndShowDfmDialog(LinkInfo linkInfo, boolean z) {
        ShareBackLinkCoordinator.saveShareBackLink(linkInfo, z);
    }

    @Override
    public boolean isAvailable() {
        // Always reports available, without checking config or login state.
        return true;
    }

    /**
     * Declares no members. The marker constructor ignores its argument and delegates to the
     * no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
