package assets;

import android.content.res.AssetManager;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Adds an APK's resources to an AssetManager through the hidden AssetManager.addAssetPath.
 */
public final class AssetLoader {

    /**
     * Returns the new cookie, or 0 when the path could not be added.
     */
    public static int addPath(AssetManager assets, File apkFile) {
        try {
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            return (Integer) addAssetPath.invoke(assets, apkFile.getAbsolutePath());
        } catch (Throwable e) {
            return 0;
        }
    }
}
