package app.common;

import app.utils.AppContext;

import com.velbeno.utility.TextUtils;

import java.io.File;

/**
 * Uses the presence of a file in the app's internal files directory as a persistent boolean flag.
 */
public final class InternalFileUtil {
    /**
     * Returns false for a name that fails the TextUtils.q check and for any error while checking.
     */
    public static boolean fileExists(String fileName) {
        if (TextUtils.q(fileName)) {
            return false;
        }
        try {
            File file = new File(AppContext.context.getFilesDir(), fileName);
            return file.exists();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * True creates the file if absent and false deletes it if present. Errors are ignored, so the
     * flag may silently stay as it was.
     */
    public static void setFileFlag(String fileName, boolean flag) {
        if (TextUtils.q(fileName)) {
            return;
        }
        try {
            File file = new File(AppContext.context.getFilesDir(), fileName);
            if (flag) {
                if (!file.exists()) {
                    file.createNewFile();
                }
            } else if (file.exists()) {
                file.delete();
            }
        } catch (Throwable e) {
            // ignore
        }
    }
}
