/*
 * Obtains the bitmap for a push message and provides transforms for such images. loadIcon first
 * tries the image embedded in the message. Failing that, it requests the URL, rewritten to https,
 * through TinyImageCache. The success handler, an IconLoadCallback, runs through onIconLoaded and
 * handleIconLoaded to record the source and the load time before the caller's callback runs. The
 * transforms return a new bitmap instead of changing their input.
 */
package app.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import app.cache.TinyImageCache;
import app.utils.ScreenUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import com.velbeno.drabelia.tiny.push.data.PushMessageData;
import com.velbeno.utility.TextUtils;

/**
 * Helper utilities for loading and transforming bitmaps used by pushes.
 */
public final class TallaTraBitmapUtil {

    /**
     * Flags 7 combine ANTI_ALIAS_FLAG (1), FILTER_BITMAP_FLAG (2) and DITHER_FLAG (4), so scaled
     * images are smoothed.
     */
    public static final Paint SCALE_PAINT = new Paint(7);

    /**
     * Returns null in four cases: when TextUtils.q rejects the string, when the decoder gives
     * null, when BitmapFactory cannot decode the bytes, or when an exception is logged. loadIcon
     * reads a null result as the signal to fall back to the URL.
     */
    public static final Bitmap base64ToBitmap(String str) {
        boolean isNullOrEmpty = TextUtils.q(str);
        if (isNullOrEmpty) {
            return null;
        }
        try {
            ImageLoader.init();
            byte[] decode = ImageLoader.PbCodecsInner.decoder.decode(str);
            if (decode == null) {
                return null;
            }
            return BitmapFactory.decodeByteArray(decode, 0, decode.length, new BitmapFactory.Options());
        } catch (Exception e) {
            PushTinyLog.logError("TallaTraBitmapUtil", "base64ToBitmap", e.getMessage());
            return null;
        }
    }

    public static final String forceHttps(String str) {
        boolean needForce = StringsKt.startsWith(str, "http://", false);
        if (!needForce) {
            return str;
        }
        String forced = StringsKt.replaceFirst(str, "http://", "https://", false);
        PushTinyLog.logInfo("TallaTraBitmapUtil", "forceHttp2Https", forced);
        return forced;
    }

    /**
     * Keeps the middle of the source at the target's aspect ratio and fills the whole target.
     */
    public static final Bitmap centerCrop(Bitmap bitmap, int targetWidth, int targetHeight) {
        return scaleBitmap(bitmap, targetWidth, targetHeight, ScaleType.CENTER);
    }

    /**
     * radiusDp is a radius in dp, converted to pixels. The rounded shape is drawn first; then SRC_IN
     * keeps source pixels only inside it, leaving corners transparent.
     */
    public static final Bitmap roundCorners(Context context, Bitmap bitmap, float radiusDp) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        // ARGB_8888 lets the corners cut away by SRC_IN stay transparent. The zero drawARGB clears
        // the canvas before the mask is drawn.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawARGB(0, 0, 0, 0);
        float dpToPx = ScreenUtils.dpToPx(context, radiusDp);
        canvas.drawRoundRect(rectF, dpToPx, dpToPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public enum ScaleType {
        TOP,
        CENTER,
        BOTTOM,
        CENTER_FIT
    }

    /**
     * The message is marked "network" only when the result is a Bitmap and the message is not
     * null. The load time is logged only when it is positive. The callback runs with obj in every
     * case.
     */
    public static final Unit handleIconLoaded(PushMessageData pushMessage, long startTime, Function1 callback, Object obj) {
        if ((obj instanceof Bitmap) && pushMessage != null) {
            pushMessage.setBitmapSource("network");
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 0) {
            PushTinyLog.debug("TallaTraBitmapUtil", "tagIconLoadTime: " + elapsedTime);
        }
        callback.invoke(obj);
        return Unit.INSTANCE;
    }

    public static final Bitmap scaleBitmap(Bitmap source, int targetWidth, int targetHeight, ScaleType scaleType) {
        boolean exactMatch;
        Rect dstRect;
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        // Same size needs no drawing. The result is a mutable copy, so the source itself is never
        // returned.
        if (sourceWidth == targetWidth && sourceHeight == targetHeight) {
            exactMatch = true;
        } else {
            exactMatch = false;
        }
        if (exactMatch) {
            return source.copy(source.getConfig(), true);
        }
        Bitmap.Config config = source.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, config);
        Canvas canvas = new Canvas(result);
        Rect drawedArea = null;
        // Comparing cross products compares aspect ratios without division. For example, a 400x200
        // source into a 100x100 target gives 40000 > 20000, so the source is too wide. scaledWidth
        // = 200*100/100 = 200, and CENTER picks Rect(100, 0, 300, 200).
        if (sourceWidth * targetHeight > sourceHeight * targetWidth) {
            // scale the source bitmap & draw the position of result
            int scaledWidth = sourceHeight * targetWidth / targetHeight;
            switch (scaleType) {
                case TOP:
                    drawedArea = new Rect(0, 0, scaledWidth, sourceHeight);
                    break;
                case CENTER:
                    int left = (sourceWidth - scaledWidth) / 2;
                    int right = (sourceWidth + scaledWidth) / 2;
                    drawedArea = new Rect(left, 0, right, sourceHeight);
                    break;
                case BOTTOM:
                    drawedArea = new Rect(sourceWidth - scaledWidth, 0, sourceWidth, sourceHeight);
                    break;
            }
        } else if (sourceWidth * targetHeight < sourceHeight * targetWidth) {
            int scaledHeight = sourceWidth * targetHeight / targetWidth;
            switch (scaleType) {
                case TOP:
                    drawedArea = new Rect(0, 0, sourceWidth, scaledHeight);
                    break;
                case CENTER:
                    int top = (sourceHeight - scaledHeight) / 2;
                    int bottom = (sourceHeight + scaledHeight) / 2;
                    drawedArea = new Rect(0, top, sourceWidth, bottom);
                    break;
                case BOTTOM:
                    drawedArea = new Rect(0, sourceHeight - scaledHeight, sourceWidth, sourceHeight);
                    break;
            }
        }
        // CENTER_FIT has no case in either switch, and equal ratios match neither branch, so in
        // both cases drawedArea stays null and the whole source is drawn. CENTER_FIT fits the
        // source inside the target instead. For example, 400x200 into 100x100 gives widthScale
        // 0.25 and heightScale 0.5, so scaledHeight is 50 and dstRect is (0, 25, 100, 75).
        if (scaleType == ScaleType.CENTER_FIT) {
            float widthScale = (targetWidth * 1.0F) / sourceWidth;
            float heightScale = (targetHeight * 1.0F) / sourceHeight;
            if (widthScale > heightScale) {
                // scale into the height
                int scaledWidth = (int) (sourceWidth * heightScale);
                dstRect = new Rect((targetWidth - scaledWidth) >> 1, 0, (targetWidth + scaledWidth) >> 1, targetHeight);
            } else {
                // scale into the width
                int scaledHeight = (int) (sourceHeight * widthScale);
                dstRect = new Rect(0, (targetHeight - scaledHeight) >> 1, targetWidth, (targetHeight + scaledHeight) >> 1);
            }
        } else {
            dstRect = new Rect(0, 0, targetWidth, targetHeight);
        }
        canvas.drawBitmap(source, drawedArea, dstRect, SCALE_PAINT);
        return result;
    }

    /**
     * The embedded image wins over the URL and marks the message "base64". A URL that TextUtils.q
     * rejects ends in callback(null) with no request made.
     */
    public static final void loadIcon(String url, String base64, Context context, PushMessageData pushMessage, Function1<Object, Unit> callback) {
        long startTime;
        Bitmap icon = base64ToBitmap(base64);
        if (icon != null) {
            PushTinyLog.logDebug("TallaTraBitmapUtil", "getBitmapFromNet:", "直接使用消息体图片资源");
            pushMessage.setBitmapSource("base64");
            callback.invoke(icon);
            return;
        }
        if (TextUtils.q(url)) {
            callback.invoke(null);
            return;
        }
        startTime = System.currentTimeMillis();
        TinyImageCache.Request request = TinyImageCache.newRequest(context);
        request.url(forceHttps(url));
        // The success path is wrapped so that timing and the "network" source get recorded. Errors
        // reach the callback directly and skip both.
        request.onSuccess(new IconLoadCallback(pushMessage, startTime, callback));
        request.onError(callback);
        TinyImageCache.Request.start(request, null, 1);
    }

    public static Unit onIconLoaded(PushMessageData pushMessage, long startTime, Function1 callback, Object obj) {
        handleIconLoaded(pushMessage, startTime, callback, obj);
        return Unit.INSTANCE;
    }
}
