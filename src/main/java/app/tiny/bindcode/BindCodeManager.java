/*
 * Routes bind requests that come from links and from the clipboard. A logged-in user's request
 * goes straight to a bind call chosen by its type. Otherwise the request is held in pendingRequest
 * and persisted through BindCodeCache on a background thread, and checkClipboardOnResume replays
 * it later once login holds and its url matches a clipboard pattern. Clipboard text flows from
 * observeMatchedClipboard through MatchUrlFunction and ClipboardTextConsumer back into
 * handleClipboardRequest, and bind results go to the shared consumer singletons.
 */
package app.tiny.bindcode;

import android.app.Application;
import android.net.Uri;

import app.auth.TinyLoginFacade;
import app.link.model.LinkParams;
import app.link.model.ShareRecord;
import app.pair.Lazy;
import app.pair.LazyFactory;
import app.system.AppEnvironment;

import clipboard.ClipboardUtils;

import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.utility.TextUtils;
import com.velbeno.utility.plugin.PluginManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import app.tiny.api.BindCodeApi;

import executor.BackgroundExecutor;
import scheduler.BizScheduler;

/**
 * Manages bind code operations: clipboard scanning, request handling, auto-bind.
 */
public final class BindCodeManager {

    /**
     * Built on the first getValue call; these are the paths for which sample-pack requests open a
     * page instead of saving a share back link.
     */
    public static final Lazy pathWhitelistLazy = LazyFactory.create(() -> buildPathWhitelist());
    public static final BindCodeManager INSTANCE = new BindCodeManager();
    /**
     * Set by requestBindCode and cleared by clearPendingRequest; volatile so a write on one thread
     * is seen by readers on other threads.
     */
    public static volatile LinkParams pendingRequest;
    /**
     * Timestamp of the newest requestBindCode call; SaveBindCodeTask compares its record against
     * it so an older queued save does not overwrite a newer one.
     */
    public static volatile long lastRequestTime;

    public final LinkParams getPendingRequest() {
        return pendingRequest;
    }

    /**
     * Drops the in-memory request and also replaces the stored copy with null; the preferences
     * commit runs on the calling thread.
     */
    public final void clearPendingRequest() {
        pendingRequest = null;
        BindCodeCache cache = BindCodeCache.INSTANCE;
        BindCodeCache.saveBindCodeInfo(null);
    }

    public final List<String> getPathWhitelist() {
        return (List) pathWhitelistLazy.getValue();
    }

    /**
     * Same stream as observeMatchedClipboard, but each emitted string is also handed to
     * ClipboardTextConsumer, which starts a clipboard bind request for non-empty text.
     */
    public final Observable<String> observeClipboardText() {
        Observable<String> observable = observeMatchedClipboard();
        Consumer consumer = ClipboardTextConsumer.INSTANCE;
        return observable.doOnNext(consumer);
    }

    /**
     * Non-matching clipboard text is mapped to an empty string rather than filtered out, so every
     * delayed read still emits one value.
     */
    public final Observable<String> observeMatchedClipboard() {
        ClipboardUtils utils = ClipboardUtils.INSTANCE;
        Application application = AppEnvironment.getApplication();
        Observable map = ClipboardUtils.readClipboardDelayed(application).map(MatchUrlFunction.INSTANCE);
        return map;
    }

    public static final List buildPathWhitelist() {
        List list = new ArrayList();
        list.add("/activity/task-center");
        list.add("/activity/invitation-return-ladder");
        list.add("/freebuy/list");
        list.add("/ladder-cash/ladder-reward");
        list.add("/activity/scan-boost");
        list.add("/activity/boost");
        list.add("/share/game-invite");
        return list;
    }

    /**
     * Returns early unless the user is logged in and a pending request with a non-null url exists.
     */
    public final void checkClipboardOnResume() {
        if (!TinyLoginFacade.isLoggedIn()) return;
        LinkParams param = pendingRequest;
        if (param == null) return;
        String title = param.getUrl();
        if (title == null) return;
        boolean matched = false;
        ClipboardUtils utils = ClipboardUtils.INSTANCE;
        // Stops at the first pattern that finds a match in the url; with no patterns nothing is
        // dispatched and the request stays pending.
        Iterable patterns = ClipboardUtils.getPatterns();
        for (Object element : patterns) {
            Pattern pattern = (Pattern) element;
            if (pattern.matcher(title).find()) {
                matched = true;
                break;
            }
        }
        // Login is checked again, and the request is cleared only after dispatchBindRequest has
        // returned.
        if (matched && TinyLoginFacade.isLoggedIn()) {
            dispatchBindRequest(param);
            clearPendingRequest();
        }
    }

    /**
     * Binder type 2 marks clipboard requests in the stored record, while handleRequest uses 1.
     */
    public final void handleClipboardRequest(LinkParams param) {
        if (TinyLoginFacade.isLoggedIn()) dispatchBindRequest(param);
        else requestBindCode(param, 2);
    }

    public final void handleRequest(LinkParams param) {
        if (TinyLoginFacade.isLoggedIn()) dispatchBindRequest(param);
        else requestBindCode(param, 1);
    }

    /**
     * True when the path equals a whitelist entry exactly, or when the query has pruneFallback=1;
     * e.g. "/freebuy/list?x=1" matches by path, "/other?pruneFallback=1" matches by the parameter,
     * and "/freebuy/list/" does not match.
     */
    public final boolean isWhitelistedUri(Uri uri) {
        if (uri == null) return false;
        List<String> whitelist = getPathWhitelist();
        String path = uri.getPath();
        if (!CollectionsKt.contains(whitelist, path)) {
            return Intrinsics.areEqual(uri.getQueryParameter("pruneFallback"), "1");
        }
        return true;
    }

    /**
     * Returns without action when both name and url are null or empty; either one being non-empty
     * is enough.
     */
    public final void dispatchBindRequest(LinkParams param) {
        CharSequence name = param.getName();
        if (name == null || name.length() == 0) {
            CharSequence url = param.getUrl();
            if (url == null || url.length() == 0) return;
        }
        // Type 3 binds by the name field, types 4 to 6 take the sample-pack path, and any other
        // type binds by code; mask 2 makes both bind calls require login.
        int actionType = param.getType();
        if (actionType == 3) {
            autoBindSampleWithDefault(this, param, false, 2);
        } else if (actionType == 4 || actionType == 5 || actionType == 6) {
            handleSamplePackRequest(param);
        } else {
            autoBindWithDefault(this, param, false, 2);
        }
    }

    /**
     * A null name is parsed as an empty uri, whose path is not whitelisted. Whitelisted links get
     * an intent from the business plugin with samplePack=1; other links pass the request's info to
     * ShareBackLinkCoordinator.
     */
    public final void handleSamplePackRequest(LinkParams param) {
        String link = param.getName();
        if (isWhitelistedUri(Uri.parse(link != null ? link : ""))) {
            HashMap<String, String> params = new HashMap<>();
            params.put("samplePack", "1");
            PluginManager.get(ITinyBusinessPlugin.class).createIntentObservable(param.getName(), true, true, params).subscribe(StartActivityConsumer.INSTANCE, IntentErrorConsumer.INSTANCE);
        } else {
            ShareBackLinkCoordinator.saveShareBackLink(param.getInfo(), param.isEnabled());
        }
    }

    public final void autoBind(LinkParams param, boolean requireLogin) {
        // Skipped only when login is required and the user is not logged in; the subtitle is set
        // to "autoBind" before the call, and results are observed on the main scheduler.
        if (!requireLogin || TinyLoginFacade.isLoggedIn()) {
            param.setSubtitle("autoBind");
            BindCodeApi.bindByCode(param.getUrl(), param.getDescription(), "default").observeOn(BizScheduler.MAIN).subscribe(ClientRedPacketConsumer.INSTANCE, RequestErrorConsumer.INSTANCE);
        }
    }

    /**
     * Requests whose url is null or empty are dropped without being stored or made pending.
     */
    public final void requestBindCode(LinkParams param, int binderType) {
        boolean binderType2;
        String url = param.getUrl();
        if (url != null) {
            binderType2 = TextUtils.isEmpty(url) ? false : true;
        } else {
            binderType2 = false;
        }
        if (!binderType2) return;
        String title = param.getTitle();
        ShareRecord record = new ShareRecord();
        record.code = url;
        record.plateForm = title;
        // Records the entry point: 1 from handleRequest, 2 from handleClipboardRequest.
        record.from = binderType;
        record.timestamp = System.currentTimeMillis();
        // Both fields are set before the save is queued, so the task compares its timestamp
        // against this request's value.
        pendingRequest = param;
        lastRequestTime = record.timestamp;
        BackgroundExecutor.execute(new SaveBindCodeTask(record));
    }

    /**
     * Works like autoBind, but binds by the name field, sending null as an empty string; success
     * goes to BindResponseConsumer, which leaves the clipboard untouched.
     */
    public final void autoBindSample(LinkParams param, boolean requireLogin) {
        if (!requireLogin || TinyLoginFacade.isLoggedIn()) {
            param.setSubtitle("autoBind");
            String name = param.getName();
            if (name == null) name = "";
            BindCodeApi.bindByUrl(name, "default").observeOn(BizScheduler.MAIN).subscribe(BindResponseConsumer.INSTANCE, BindErrorConsumer.INSTANCE);
        }
    }

    // Bit 2 of mask makes requireLogin default to true
    public static void autoBindWithDefault(BindCodeManager manager, LinkParams param, boolean requireLogin, int mask) {
        if ((mask & 2) != 0) requireLogin = true;
        manager.autoBind(param, requireLogin);
    }

    /**
     * Same mask rule as autoBindWithDefault; dispatchBindRequest passes mask 2, so login is always
     * required there.
     */
    public static void autoBindSampleWithDefault(BindCodeManager manager, LinkParams param, boolean requireLogin, int mask) {
        if ((mask & 2) != 0) requireLogin = true;
        manager.autoBindSample(param, requireLogin);
    }
}
