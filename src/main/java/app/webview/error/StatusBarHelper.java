/*
 * Toggles the window's fullscreen flag, which hides or restores the status bar. A null window is
 * ignored, so callers need not check it.
 */
package app.webview.error;

import android.view.Window;
import android.view.WindowManager;

public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    /** Hides the status bar (fullscreen window) or shows it again. */
    public static void update(Window window, boolean hide) {
        if (window == null) {
            return;
        }
        if (hide) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
