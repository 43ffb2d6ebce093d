/*
 * Drives one JS bridge call from request to reply. invoke checks the callback id, then a single Rx
 * chain resolves the method, applies the host policy, runs the method through runHandler and hands
 * the outcome to sendResult. sendResult serializes the result, and dispatchCallback picks the JS
 * form: a named function for ids recorded in pendingIds, otherwise the global
 * __yodaBridgeCallback__. Both forms are posted to the UI thread. dispatcher receives each
 * synchronous request when it starts and again once a reply goes out with a view.
 */
package app.bridge;

import app.network.hosts.BooleanUtils;
import app.webview.YodaBootstrap;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import com.drabelia.android.syleVex.TalsaTix;
import com.drabelia.android.syleVex.bridge.SyleVexException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;

import json.JsonUtils;

import logging.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

import app.utils.LocaleUtils;

/**
 * Runs JS bridge calls for one TalsaTix: finds the method, checks the page host against the
 * allow rules, runs it and answers through JS.
 */
public class WebBridgeHandler extends BridgeHostBase<TalsaTix> {

    /**
     * runHandler hands it each synchronous request through track, and sendResult hands it requests
     * again through dispatch.
     */
    public final BridgeEventDispatcher dispatcher = new BridgeEventDispatcher();

    // Callback ids that are answered by calling a JS function of that name
    public final Set<String> pendingIds = new LinkedHashSet<>();

    public BridgeEventDispatcher getDispatcher() {
        return this.dispatcher;
    }

    /**
     * Plain policy with no default rules or namespaces, so only the registry's allow rules decide.
     */
    @Override
    public BridgePolicy createPolicy() {
        return new BridgePolicy();
    }

    public WebBridgeHandler(TalsaTix talsaTix) {
        super(talsaTix);
    }

    /**
     * fromCallable has no scheduler, so the checks run synchronously inside subscribe. By the time
     * subscribe returns, webViewRef is set unless the view was gone, which lets the disposable be
     * tracked below. The checks fail in this order: no view gives 125002, no method 125004, a
     * denied host 125013, or 125002 when no allow rules exist at all.
     */
    @Override
    public void invoke(final BridgeRequest bridgeRequest) {
        DebugLog.info("tiny_bridge", "Start invoke yoda bridge " + bridgeRequest);
        String callbackId = bridgeRequest.callbackId;
        // A non-empty id that the pattern does not find anywhere is dropped, and no reply is sent
        // at all.
        if (callbackId != null && callbackId.length() != 0 && !BridgeHostBase.callbackIdPattern.getPattern().matcher(callbackId).find()) {
            DebugLog.info("tiny_bridge", "Callback Id check fail: " + bridgeRequest);
            return;
        } else if (bridgeRequest.isCallbackRequest()) {
            // Ids recorded here are later answered through evalFunction instead of
            // __yodaBridgeCallback__.
            pendingIds.add(bridgeRequest.callbackId);
        }
        // These holders let the callable publish the view and the method to the later flatMap and
        // subscriber callbacks.
        final Ref.ObjectRef<TalsaTix> webViewRef = new Ref.ObjectRef<>();
        webViewRef.element = null;
        final Ref.ObjectRef<BridgeMethod> methodRef = new Ref.ObjectRef<>();
        methodRef.element = null;
        Disposable disposable = Observable.fromCallable(new Callable<BridgeMethod>() {
            @Override
            public final BridgeMethod call() throws SyleVexException {
                TalsaTix view = WebBridgeHandler.this.getWebViewRef().get();
                if (view == null) {
                    throw new SyleVexException(125002, "client status error: webview is null.");
                }
                webViewRef.element = view;
                BridgeMethod resolveBridge = WebBridgeHandler.this.resolveBridge(bridgeRequest);
                if (resolveBridge != null) {
                    bridgeRequest.setBridgeType(resolveBridge.getBridgeType());
                } else {
                    resolveBridge = null;
                }
                methodRef.element = resolveBridge;
                if (methodRef.element == null) {
                    throw new SyleVexException(125004, "$[" + bridgeRequest.namespace + "." + bridgeRequest.command + "] 125004");
                }
                BridgeMethod method = methodRef.element;
                // This is set before the policy check, so a denied request still carries the
                // method's needCallback flag.
                bridgeRequest.setNeedCallback(method != null ? Boolean.valueOf(method.needCallback()) : null);
                if (!WebBridgeHandler.this.isAllowed(bridgeRequest.namespace, bridgeRequest.command)) {
                    SyleVexException exception;
                    if (!YodaBootstrap.getBridge().getAllowRules().isEmpty()) {
                        exception = new SyleVexException(125013, "[" + bridgeRequest.namespace + "." + bridgeRequest.command + "]-["
                                + WebBridgeHandler.this.getPolicy().getUrl() + "] " + "security policy check url return false. ["
                                + (webViewRef.element != null ? webViewRef.element.getUrl() : null) + "]-["
                                + (webViewRef.element != null ? webViewRef.element.getCurrentUrl() : null) + "]");
                    } else {
                        exception = new SyleVexException(125002, "[" + bridgeRequest.namespace + "." + bridgeRequest.command + "] - Yoda bridge is not ready.");
                    }
                    throw exception;
                }
                return methodRef.element;
            }
        }).flatMap(new Function<BridgeMethod, ObservableSource<? extends BridgeResult>>() {
            @Override
            public final ObservableSource<? extends BridgeResult> apply(BridgeMethod bridgeMethod) {
                // The view is non-null here, because the callable throws before returning when the
                // view is missing.
                return WebBridgeHandler.this.runHandler(webViewRef.element, bridgeRequest, bridgeMethod);
            }
        }).subscribe(new Consumer<BridgeResult>() {
            @Override
            public final void accept(BridgeResult bridgeResult) {
                DebugLog.info("tiny_bridge", methodRef.element + " " + bridgeRequest.callbackId + " execute result - " + bridgeResult.mResult);
                bridgeRequest.onResultReceived();
                BridgeMethod bridgeMethod = methodRef.element;
                // A successful result is sent only when the method asks for a callback;
                // onResultReceived has already run either way.
                if (BooleanUtils.isTrue(bridgeMethod != null ? Boolean.valueOf(bridgeMethod.needCallback()) : null)) {
                    WebBridgeHandler.this.sendResult(webViewRef.element, bridgeRequest, bridgeResult);
                } else {
                    DebugLog.info("tiny_bridge", bridgeRequest.callbackId + " do not need callback");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                BridgeResult bridgeResult;
                DebugLog.error("tiny_bridge", methodRef.element + " " + bridgeRequest.callbackId + " execute error " + th);
                bridgeRequest.onResultReceived();
                // Errors always go to sendResult, whatever needCallback says: SyleVexException
                // keeps its code, a timeout becomes 125010, anything else 125002.
                if (th instanceof SyleVexException) {
                    bridgeResult = BridgeResult.Companion.create(((SyleVexException) th).getResult(), th.getMessage());
                } else if (th instanceof TimeoutException) {
                    bridgeResult = BridgeResult.Companion.create(125010, th.getMessage());
                } else {
                    bridgeResult = BridgeResult.Companion.create(125002, th.getMessage());
                }
                WebBridgeHandler.this.sendResult(webViewRef.element, bridgeRequest, bridgeResult);
            }
        });
        // Only a found view can own the subscription; with no view, the chain has already ended in
        // the error branch.
        TalsaTix element = webViewRef.element;
        if (element != null) {
            element.trackDisposable(disposable);
        }
    }

    /**
     * Built-in methods win, because custom bridges are searched only when builtinBridges has no
     * match. Empty names return null before any lookup.
     */
    @Override
    public BridgeMethod findBridge(String namespace, String command) {
        if (namespace != null && namespace.length() != 0 && command != null && command.length() != 0) {
            BridgeMethod searchBridge = searchBridge(getBuiltinBridges(), namespace, command);
            return searchBridge == null ? searchBridge(getCustomBridges(), namespace, command) : searchBridge;
        }
        return null;
    }

    /**
     * The view is read when the Runnable runs, not when it is posted, so a view released in
     * between skips the call; a null jsonValue is skipped too. No request hooks run on this path.
     */
    public void sendCallback(final String callbackId, final String jsonValue) {
        LocaleUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                TalsaTix view = getWebViewRef().get();
                if (view != null && jsonValue != null) {
                    view.executeJavascript(String.format(Locale.US, "typeof __yodaBridgeCallback__ === 'function' && __yodaBridgeCallback__(%s, %s)", Arrays.copyOf(new Object[]{JSONObject.quote(callbackId), jsonValue}, 2)));
                }
            }
        });
    }

    /**
     * If the view is already gone, nothing is posted and onEvaluated never fires for this request.
     */
    public final void evalCallback(String callbackId, String result, BridgeRequest bridgeRequest) {
        TalsaTix talsaTix = getWebViewRef().get();
        if (talsaTix != null) {
            LocaleUtils.runOnUiThread(new CallbackEvaluator(talsaTix, callbackId, result, bridgeRequest));
        }
    }

    /**
     * Same flow as evalCallback, but the reply calls the function named by the id.
     */
    public final void evalFunction(String callbackId, String result, BridgeRequest bridgeRequest) {
        TalsaTix talsaTix = getWebViewRef().get();
        if (talsaTix != null) {
            LocaleUtils.runOnUiThread(new FunctionCallEvaluator(talsaTix, callbackId, result, bridgeRequest));
        }
    }

    /**
     * onDispatch runs first; membership in pendingIds, which invoke fills, selects the
     * function-call form.
     */
    public void dispatchCallback(String callbackId, String result, BridgeRequest bridgeRequest) {
        bridgeRequest.onDispatch();
        if (pendingIds.contains(callbackId)) {
            evalFunction(callbackId, result, bridgeRequest);
        } else {
            evalCallback(callbackId, result, bridgeRequest);
        }
    }

    /**
     * The whole BridgeResult is serialized with JsonUtils, so the page receives its fields as a
     * single JSON object.
     */
    public final void sendResult(TalsaTix talsaTix, BridgeRequest bridgeRequest, BridgeResult bridgeResult) {
        String result = JsonUtils.instance.toJson(bridgeResult);
        dispatchCallback(bridgeRequest.callbackId, result, bridgeRequest);
        // The JS reply is attempted even with a null talsaTix; onResultSent and the dispatcher
        // only run when a view was passed.
        if (talsaTix != null) {
            bridgeRequest.onResultSent();
            dispatcher.dispatch(bridgeRequest);
        }
    }

    /**
     * onRunHandler is marked before either path. Async functions supply their own Observable and
     * scheduler. Other methods run handler on the subscribing thread after dispatcher.track. Their
     * reply is always an empty BridgeResult from ResultMapper, and anything they throw reaches
     * invoke's error branch.
     */
    public final Observable<BridgeResult> runHandler(final TalsaTix talsaTix, final BridgeRequest bridgeRequest, final BridgeMethod bridgeMethod) {
        bridgeRequest.onRunHandler();
        if (bridgeMethod instanceof AsyncBridgeFunction) {
            return ((AsyncBridgeFunction) bridgeMethod).observe(talsaTix, bridgeRequest.params);
        }
        Observable<Unit> fromCallable = Observable.fromCallable(new Callable<Unit>() {
            public final void invokeHandler() throws JSONException {
                WebBridgeHandler.this.dispatcher.track(bridgeRequest);
                bridgeMethod.handler(talsaTix, bridgeRequest.namespace, bridgeRequest.command, bridgeRequest.params, bridgeRequest.callbackId);
            }

            @Override
            public Unit call() throws JSONException {
                invokeHandler();
                return Unit.INSTANCE;
            }
        });
        return fromCallable.map(ResultMapper.INSTANCE);
    }
}
