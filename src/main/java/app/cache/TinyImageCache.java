package app.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;

/**
 * Loads images by URL off the main thread and keeps the decoded bitmaps in a memory cache.
 * Results arrive on the main thread.
 */
public final class TinyImageCache {
    private static final int TIMEOUT_MS = 15000;

    /**
     * Sized in kilobytes: an eighth of the VM's heap.
     */
    private static final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount() / 1024;
                }
            };

    /**
     * The context is not kept: results go to the views and callbacks of the request.
     */
    public static Request newRequest(Context context) {
        return new Request();
    }

    /**
     * Downloads and decodes the image; a cached bitmap is returned without a download.
     */
    static Bitmap load(String url) throws IOException {
        Bitmap cached = memoryCache.get(url);
        if (cached != null) {
            return cached;
        }
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        Bitmap bitmap;
        try (InputStream in = connection.getInputStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + url);
        }
        memoryCache.put(url, bitmap);
        return bitmap;
    }

    /**
     * One image load: set the url and callbacks, then start it with or without a target view.
     */
    public static final class Request {
        private String url;
        private Function1<Object, ?> successCallback;
        private Function1<Object, ?> errorCallback;

        public Request url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Gets the loaded Bitmap.
         */
        public Request onSuccess(Function1<Object, ?> callback) {
            this.successCallback = callback;
            return this;
        }

        public Request callback(Function1<Object, ?> callback) {
            return onSuccess(callback);
        }

        /**
         * Gets the Throwable of a failed load.
         */
        public Request onError(Function1<Object, ?> callback) {
            this.errorCallback = callback;
            return this;
        }

        /**
         * Loads and, unless the view has gone meanwhile, shows the image: as the bitmap of an
         * ImageView, as the background of any other view. A null view only loads into the cache
         * and the callbacks. Disposing cancels the delivery.
         */
        public Disposable into(View view) {
            WeakReference<View> target = new WeakReference<>(view);
            String requestUrl = url;
            return Single.fromCallable(() -> load(requestUrl))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        View targetView = target.get();
                        if (targetView instanceof ImageView) {
                            ((ImageView) targetView).setImageBitmap(bitmap);
                        } else if (targetView != null) {
                            targetView.setBackground(new BitmapDrawable(targetView.getResources(), bitmap));
                        }
                        if (successCallback != null) {
                            successCallback.invoke(bitmap);
                        }
                    }, error -> {
                        if (errorCallback != null) {
                            errorCallback.invoke(error);
                        }
                    });
        }

        public Disposable start() {
            return into(null);
        }

        /**
         * Bit 0 of the mask leaves out the view.
         */
        public static Disposable into$default(Request request, ImageView view, int mask) {
            return request.into((mask & 1) != 0 ? null : view);
        }

        public static Disposable start(Request request, Object unused, int mask) {
            return request.start();
        }
    }
}
