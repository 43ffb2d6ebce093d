/*
 * Handles the view changeNavigationBarColor command by parsing the requested color string and
 * setting it on the activity window's navigation bar. Only BaseTinyActivity hosts are served. Any
 * other host gets error 125007.
 */
package app.tiny.bridge;

import android.graphics.Color;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.drabelia.android.syleVex.TalsaTix;
import com.velbeno.drabelia.tiny.BaseTinyActivity;
import com.velbeno.utility.TextUtils;

public final class ChangeNavigationBarColorFunction extends BaseWebFunction<ColorParams> {

    /**
     * Returns defaultColor both for a null or empty string and for text that Color.parseColor
     * rejects with IllegalArgumentException, so bad input never reaches the window.
     */
    public final int parseColorOrDefault(String colorString, int defaultColor) {
        if (TextUtils.isEmpty(colorString)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(colorString);
        } catch (IllegalArgumentException ignore) {
        }
        return defaultColor;
    }

    public final void applyNavigationBarColor(int color, FragmentActivity activity) {
        Window window = activity.getWindow();
        // A null window, such as one from an activity not attached to a window, is skipped
        // silently.
        if (window != null) {
            window.setNavigationBarColor(color);
        }
    }

    @Override
    public void handle(FragmentActivity activity, TalsaTix webView, String namespace, String command, ColorParams param, String callbackId) {
        if (activity instanceof BaseTinyActivity) {
            String colorStr = param == null ? null : param.getColorString();
            // The fallback is 0, which as an ARGB int is fully transparent. A missing or malformed
            // color therefore makes the bar transparent instead of failing.
            int color = parseColorOrDefault(colorStr, 0);
            applyNavigationBarColor(color, activity);
            generateSuccessResult(webView, namespace, command, callbackId);
        } else {
            generateErrorResult(webView, namespace, command, 125007, "Activity not BaseTinyActivity", callbackId);
        }
    }

    @Override
    public String commandName() {
        return "changeNavigationBarColor";
    }

    @Override
    public String namespaceName() {
        return "view";
    }
}
