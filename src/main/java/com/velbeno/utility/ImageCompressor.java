/*
 * Shrinks an image file to fit a width, height and byte limit, turns it upright from its EXIF
 * orientation and writes a JPEG into a cache directory. compressImage runs a CompressTask on
 * BackgroundExecutor; the task posts start, completion and errors to the UI thread and drops them
 * once its activity is gone or finishing. compressToFile reads only the bounds first, picks an
 * aspect-preserving target, decodes with a sample size, scales exactly, rotates, then lowers JPEG
 * quality until the bytes fit.
 */
package com.velbeno.utility;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import executor.BackgroundExecutor;
import app.utils.FileCloser;
import app.utils.LocaleUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class ImageCompressor {

    public interface OnCompressListener {

        void onCompressStart();

        /**
         * Called directly on the worker thread, unlike the other callbacks; run always passes 0 as
         * imageNumber.
         */
        void onBlockComplete(String blockPath, int imageNumber);

        void onCompressComplete(String blockPath, int imageNumber);

        void onError(Throwable e);
    }

    public static final class InstanceHolder {
        /**
         * Created once, when InstanceHolder is first initialised.
         */
        public static final ImageCompressor instance = new ImageCompressor();
    }

    public ImageCompressor() {
    }

    public void compressImage(Activity activity, File cacheDir, String path, int maxWidth, int maxHeight, int quality,
                              final OnCompressListener listener) {
        // quality becomes the task's maxBytes, the byte ceiling compressToFile works toward, and
        // cacheDir becomes its sourceFile.
        CompressTask compressTask = new CompressTask(activity, cacheDir, path, maxWidth, maxHeight, quality);
        compressTask.setListener(listener);
        BackgroundExecutor.execute(compressTask);
    }

    public static class CompressTask implements Runnable {

        /**
         * Holds the cache directory; run passes it to compressToFile as the output directory.
         */
        public final File sourceFile;
        public OnCompressListener listener;
        public final WeakReference<Activity> activityRef;
        public final String filePath;
        public final int maxWidth;
        public final int maxHeight;
        public final int maxBytes;

        public boolean isActivityFinished() {
            // True once the weakly held activity was collected or is finishing; each callback
            // checks this just before firing.
            return activityRef.get() == null || activityRef.get().isFinishing();
        }

        public CompressTask(Activity activity, File file, String filePath, int maxWidth, int maxHeight, int maxBytes) {
            this.sourceFile = file;
            this.activityRef = new WeakReference<>(activity);
            this.filePath = filePath;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.maxBytes = maxBytes;
        }

        @Override
        public void run() {
            //noinspection CodeBlock2Expr
            LocaleUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread, so it can arrive after onBlockComplete, which runs
                    // directly on this worker thread.
                    if (listener != null && !isActivityFinished()) {
                        listener.onCompressStart();
                    }
                }
            });

            try {
                final String outputPath = compressToFile(sourceFile, filePath, maxWidth, maxHeight, maxBytes);
                if (listener != null && !isActivityFinished())
                    listener.onBlockComplete(outputPath, 0);
                LocaleUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null && !isActivityFinished()) {
                            listener.onCompressComplete(outputPath, 0);
                        }
                    }
                });
            } catch (final Throwable e) {
                // Catching Throwable also routes decode failures and OutOfMemoryError to onError
                // on the UI thread.
                LocaleUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null && !isActivityFinished()) {
                            listener.onError(e);
                        }
                    }
                });
            }
        }

        public void setListener(OnCompressListener listener) {
            this.listener = listener;
        }

        public static String buildOutputPath(File cacheDir, String imagePath) {
            File image = new File(imagePath);
            // The name is the full path's hash followed by the file name, so the same path always
            // maps to the same output and equal names in different folders differ.
            return new File(cacheDir, imagePath.hashCode() + image.getName()).getAbsolutePath();
        }

        public static int calculateSampleSize(BitmapFactory.Options options, float reqWidth, float reqHeight) {
            // Raw height and width of image
            final float originalWidht = options.outWidth;
            final float originalHeight = options.outHeight;
            int inSampleSize = 1;

            // Example: 4000×3000 into 1280×960 gives round(3.125) = 3 for both ratios, so 3.
            if (originalWidht > reqWidth || originalHeight > reqHeight) {

                // Calculate ratios of height and width to requested height and width
                final int heightRatio = Math.round(originalWidht / reqWidth);
                // heightRatio holds the width ratio and widthRatio the height ratio; min makes the
                // order irrelevant.
                final int widthRatio = Math.round(originalHeight / reqHeight);

                // Choose the smallest ratio as inSampleSize value, this will guarantee a final image
                // with both dimensions larger than or equal to the requested height and width.
                inSampleSize = Math.min(heightRatio, widthRatio);
            }

            return inSampleSize;
        }

        public static String compressToFile(File cacheDir, String path, int maxWidth, int maxHeight, int maxBytes) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            float actualWidth = maxWidth;
            float actualHeight = maxHeight;
            float originalWidht = options.outWidth;
            float originalHeight = options.outHeight;
            float originalRatio = originalWidht / originalHeight;
            float targetRatio = actualWidth / actualHeight;

            if (originalWidht > actualWidth || originalHeight > actualHeight) {
                // A 4000×3000 image (ratio 1.33) into 1280×1280 takes the second branch and
                // becomes 1280×960; a taller image scales width instead, and equal ratios keep the
                // maximum size.
                if (originalRatio < targetRatio) {
                    actualWidth = actualHeight * originalRatio;
                } else if (originalRatio > targetRatio) {
                    actualHeight = actualWidth / originalRatio;
                }
            } else {
                // An image within bounds and under maxBytes comes back by its own path with
                // nothing written; otherwise it keeps its size and is only re-encoded.
                if (new File(path).length() < maxBytes) {
                    return path;
                }
                actualWidth = originalWidht;
                actualHeight = originalHeight;
            }

            options.inSampleSize = calculateSampleSize(options, actualWidth, actualHeight);
            options.inJustDecodeBounds = false;

            Bitmap bmp = BitmapFactory.decodeFile(path, options);
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bmp, (int) actualWidth, (int) actualHeight, true);
            // createScaledBitmap can return the source itself when the size already matches, so it
            // is recycled only when a new bitmap was made.
            if (resizedBitmap != bmp) {
                bmp.recycle();
            }

            Matrix matrix = new Matrix();
            try {
                ExifInterface exif = new ExifInterface(path);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                // EXIF values 6, 3 and 8 are the 90°, 180° and 270° rotations; mirrored and
                // undefined orientations are not rotated.
                if (orientation == 6) {
                    matrix.postRotate(90);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                }
            } catch (Exception e) {
                // Unreadable EXIF data leaves the identity matrix, so the image is written
                // unrotated.
                e.printStackTrace();
            }
            resizedBitmap = Bitmap.createBitmap(resizedBitmap, 0, 0, resizedBitmap.getWidth(), resizedBitmap.getHeight(), matrix, true);

            ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOS);
            int size = byteArrayOS.toByteArray().length;
            int quality = 85 - 10;
            // Quality steps 85, 75 … 5 and stops at the first encoding within maxBytes; after
            // quality 5 the loop ends even if still too large, and that last encoding is written.
            while (quality > 0 && size > maxBytes) {
                byteArrayOS.reset();
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOS);
                size = byteArrayOS.toByteArray().length;
                quality -= 10;
            }
            resizedBitmap.recycle();

            BufferedOutputStream bos = null;
            FileOutputStream fos = null;
            String filename = buildOutputPath(cacheDir, path);
            // An existing file at the derived path is returned as it is, and the new encoding is
            // discarded.
            if (new File(filename).exists()) {
                return filename;
            }
            try {
                fos = new FileOutputStream(filename);
                bos = new BufferedOutputStream(fos);
                bos.write(byteArrayOS.toByteArray());
                bos.flush();
            } catch (Exception e) {
                // A failed write deletes the partial file before rethrowing, so a later call's
                // existence check cannot return truncated output.
                new File(filename).delete();
                throw e;
            } finally {
                FileCloser.closeOutputStream(byteArrayOS);
                FileCloser.closeOutputStream(fos);
                FileCloser.closeOutputStream(bos);
            }
            return filename;
        }
    }
}
