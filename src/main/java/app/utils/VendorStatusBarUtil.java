package app.utils;

import android.app.Activity;
import android.view.View;

/**
 * ColorOS's dark status bar icons: the ROM's own system UI flag 0x10 on the decor view.
 */
public final class VendorStatusBarUtil {
    private static final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 0x10;

    public static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        View decorView = activity.getWindow().getDecorView();
        int vis = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(darkMode ? (vis | SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT)
                : (vis & ~SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT));
    }
}
