package events;

import com.drabelia.android.syleVex.TalsaTix;

import org.json.JSONObject;

/**
 * Sends a native event into a page as a DOM event of that type on window; its detail is the
 * event's data.
 */
public final class PageEvents {
    private static final PageEvents INSTANCE = new PageEvents();

    public static PageEvents getInstance() {
        return INSTANCE;
    }

    public void dispatch(TalsaTix view, String type, String data) {
        if (view == null || view.destroyed || type == null) {
            return;
        }
        String detail = data == null || data.isEmpty() ? "null" : data;
        view.executeJavascript("window.dispatchEvent(new CustomEvent(" + JSONObject.quote(type) + ", {detail: " + detail + "}))");
    }
}
