package image;

import app.cache.TinyImageCache;
import app.system.AppEnvironment;

import com.velbeno.utility.TextUtils;

/**
 * Loads an image into the image cache ahead of its view.
 */
public final class ImagePreloader {
    private ImagePreloader() {
    }

    public static void preload(String url) {
        if (!TextUtils.isEmpty(url)) {
            TinyImageCache.newRequest(AppEnvironment.application).url(url).start();
        }
    }
}
