package jsbridge;

import app.bridge.WebBridgeHandler;

import com.drabelia.android.syleVex.TalsaTix;

/**
 * The JS bridge of the app's web views; its view is a live page of JsBridgeRegistry.
 */
public class TinyJsBridge extends WebBridgeHandler {
    public TinyJsBridge(TalsaTix talsaTix) {
        super(talsaTix);
        JsBridgeRegistry.getInstance().register(talsaTix);
    }
}
