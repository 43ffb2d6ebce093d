package app.common;

import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;

import app.system.AppEnvironment;

/**
 * ResourceUtils under the name most callers use, with its pixel-size aliases and strings; all
 * resolved against the application context.
 */
public class DimenUtil extends ResourceUtils {
    public static int getPixelSize(@DimenRes int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimenPixels(@DimenRes int resId) {
        return getDimensionPixelSize(resId);
    }

    /**
     * The format arguments fill the string's placeholders; with none the plain string is returned.
     */
    public static String getString(@StringRes int id, Object... formatArgs) {
        return AppEnvironment.getApplication().getString(id, formatArgs);
    }

}
