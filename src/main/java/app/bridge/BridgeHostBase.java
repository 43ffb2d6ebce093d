package app.bridge;

import android.webkit.JavascriptInterface;

import app.webview.YodaBootstrap;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import logging.DebugLog;

import org.json.JSONObject;

/**
 * The JS bridge object of one web view, added to its page as "__yodaBridge__": the page calls
 * invoke(namespace, command, params, callbackId). It keeps the view weakly, the page's own
 * methods and the host policy of the page shown.
 */
public abstract class BridgeHostBase<T> {
    public static final CallbackIdPattern callbackIdPattern = new CallbackIdPattern();

    private final WeakReference<T> webViewRef;
    private final ConcurrentHashMap<String, Map<String, BridgeMethod>> customBridges = new ConcurrentHashMap<>();
    private BridgePolicy policy;

    public BridgeHostBase(T view) {
        this.webViewRef = new WeakReference<>(view);
    }

    public abstract BridgePolicy createPolicy();

    public abstract void invoke(BridgeRequest bridgeRequest);

    public abstract BridgeMethod findBridge(String namespace, String command);

    public WeakReference<T> getWebViewRef() {
        return webViewRef;
    }

    public BridgeMethod resolveBridge(BridgeRequest bridgeRequest) {
        return findBridge(bridgeRequest.namespace, bridgeRequest.command);
    }

    public boolean isAllowed(String namespace, String command) {
        return getPolicy().isCommandAllowed(namespace, command);
    }

    public synchronized BridgePolicy getPolicy() {
        if (policy == null) {
            policy = createPolicy();
        }
        return policy;
    }

    public Map<String, Map<String, BridgeMethod>> getBuiltinBridges() {
        return YodaBootstrap.getBridge().getBuiltinBridges();
    }

    public Map<String, Map<String, BridgeMethod>> getCustomBridges() {
        return customBridges;
    }

    public BridgeMethod searchBridge(Map<String, Map<String, BridgeMethod>> bridges, String namespace, String command) {
        Map<String, BridgeMethod> commands = bridges.get(namespace);
        return commands != null ? commands.get(command) : null;
    }

    /**
     * Registers a method of this page only; a later one under the same pair replaces it.
     */
    public void m(String namespace, String command, BridgeMethod method) {
        if (namespace == null || namespace.isEmpty() || command == null || command.isEmpty() || method == null) {
            return;
        }
        Map<String, BridgeMethod> commands = customBridges.get(namespace);
        if (commands == null) {
            commands = new ConcurrentHashMap<>();
            customBridges.put(namespace, commands);
        }
        commands.put(command, method);
    }

    /**
     * The page URL the host allow rules are checked against.
     */
    public void updateUrl(String url) {
        getPolicy().setVersion(url);
    }

    /**
     * Called by the page. Without a callback id, a "callback" string in params names the page
     * function that gets the answer.
     */
    @JavascriptInterface
    public void invoke(String namespace, String command, String params, String callbackId) {
        String id = callbackId;
        boolean callbackRequest = false;
        if ((id == null || id.isEmpty()) && params != null && params.contains("\"callback\"")) {
            try {
                id = new JSONObject(params).optString("callback", null);
                callbackRequest = id != null && !id.isEmpty();
            } catch (Exception e) {
                DebugLog.error("tiny_bridge", "params of " + namespace + "." + command + " is not json");
            }
        }
        BridgeRequest request = new BridgeRequest(namespace, command, params, id);
        request.callbackRequest = callbackRequest;
        invoke(request);
    }

    /**
     * Frame rate reported by the profiling script of TalsaTixClient.
     */
    @JavascriptInterface
    public void fpsUpdate(int fps) {
        DebugLog.info("tiny_bridge", "fps " + fps);
    }

    /**
     * Callback ids are plain names: letters, digits, '_', '$', '.' and '-', so they can be put in
     * a script as a string or as a function path.
     */
    public static final class CallbackIdPattern {
        private final Pattern pattern = Pattern.compile("^[A-Za-z0-9_$.\\-]{1,256}$");

        public Pattern getPattern() {
            return pattern;
        }
    }
}
