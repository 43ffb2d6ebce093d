/*
 * Adds extra asset paths to an AssetManager through a static, replaceable handler; addAssetPaths
 * returns false until setHandler installs one. From Android P on, the reflective handler takes
 * each requested path and finds the matching element in the array of the context's own
 * AssetManager. It caches that element and appends the ones missing from the target manager's
 * array. Under a lock on the target it writes the grown array back, passes it with the native
 * pointer to a static native method, and calls the refresh method with -1. Any failure is logged
 * and stored, and turns the handler off for good.
 */
package assets;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import com.velbeno.bugly.CrashReporter;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import androidx.collection.ArrayMap;

public class AssetPathLoader {
    public static AssetPathHandler handler;

    public static void setHandler(AssetPathHandler handler) {
        AssetPathLoader.handler = handler;
    }

    public static boolean addAssetPaths(AssetManager assetManager, List<String> paths) {
        return handler != null && handler.addAssetPaths(assetManager, paths);
    }

    public interface AssetPathHandler {
        boolean addAssetPaths(AssetManager assetManager, List<String> paths);
    }

    public static class ReflectiveAssetLoader implements AssetPathHandler {
        public final Context context;
        /**
         * Maps a path to the element found for it in the context's AssetManager; entries are only
         * ever added, so once a path is found it is never scanned for again.
         */
        public final Map<String, Object> pathCache = new ConcurrentHashMap<>();
        /**
         * Set by the first failure; once it is non-null, every later call returns false without
         * trying.
         */
        public Throwable lastError = null;

        public ReflectiveAssetLoader(Context context) {
            this.context = context;
        }

        @Override
        public boolean addAssetPaths(AssetManager assetManager, List<String> paths) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return false;
            }

            if (lastError != null) {
                return false;
            }

            try {
                return addPathsReflectively(assetManager, paths);
            } catch (Throwable t) {
                CrashReporter.logException("failed to addAssetPath", t);
                lastError = t;
                return false;
            }
        }

        /**
         * Returns false when some path has no match in the context's AssetManager, and true when
         * nothing needs adding or the append finished. Reflection errors propagate to
         * addAssetPaths, which records them.
         */
        public final boolean addPathsReflectively(AssetManager assetManager, List<String> paths)
                throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
            Field apkAssetsField = ActivityResourceHelper.ReflectionHelper.getApkAssetsField();
            Field nativePtrField = ActivityResourceHelper.ReflectionHelper.getNativePtrField();
            Method getAssetPathMethod = ActivityResourceHelper.ReflectionHelper.getPathMethod();
            Method ensureStringBlocksMethod = ActivityResourceHelper.ReflectionHelper.getRefreshMethod();

            Map<String, Object> newAssets = findAssetElements(paths, apkAssetsField, getAssetPathMethod);
            if (newAssets == null) {
                return false;
            }

            // The array is read, checked and written under the target's monitor, so two calls of
            // this method on one manager cannot both append to the same old array.
            synchronized (assetManager) {
                Object assets = apkAssetsField.get(assetManager);
                for (Object element : (Object[]) assets) {
                    String assetPath = (String) getAssetPathMethod.invoke(element);
                    if (assetPath != null) {
                        // Paths already present in the target are dropped. If a and b are
                        // requested and a is present, only b is left; if b is present too, the
                        // method returns true with no change.
                        Object removed = newAssets.remove(assetPath);
                        if (removed != null && newAssets.isEmpty()) {
                            return true;
                        }
                    }
                }

                // New elements go after the existing ones, in newAssets' iteration order.
                Object[] newApkAssets = concat(newAssets.values(), (Object[]) assets);
                apkAssetsField.set(assetManager, newApkAssets);
                // A null pointer throws NullPointerException, which addAssetPaths catches and
                // records.
                Long assetManagerNativePtr = (Long) Objects.requireNonNull(nativePtrField.get(assetManager));

                // 调用 static 方法，将新的 assets 应用到 native 的 AssetManager 实例上
                Method nativeAddMethod = ActivityResourceHelper.ReflectionHelper.getNativeAddMethod(newApkAssets);
                nativeAddMethod.invoke(null, assetManagerNativePtr, newApkAssets, Boolean.TRUE);
                ensureStringBlocksMethod.invoke(assetManager, -1);

                return true;
            }
        }

        /**
         * Checks the cache first, then scans. One unmatched path makes the whole result null,
         * though paths found before it stay cached, and duplicate paths collapse into one entry.
         */
        public final Map<String, Object> findAssetElements(
                List<String> newPaths,
                Field apkAssetsField,
                Method getAssetPathMethod
        ) throws IllegalAccessException, InvocationTargetException {
            Map<String, Object> newAssets = new ArrayMap<>(newPaths.size());
            for (String path : newPaths) {
                Object cached = pathCache.get(path);
                if (cached != null) {
                    newAssets.put(path, cached);
                    continue;
                }

                cached = findAssetElement(path, apkAssetsField, getAssetPathMethod);

                if (cached == null) {
                    return null;
                } else {
                    pathCache.put(path, cached);
                    newAssets.put(path, cached);
                }
            }
            return newAssets;
        }

        /**
         * Searches the context's own AssetManager, not the target, so only paths that manager
         * already holds can be added; the first element with an equal path wins.
         */
        public final Object findAssetElement(
                String assetPath,
                Field apkAssetsField,
                Method getAssetPathMethod
        ) throws IllegalAccessException, InvocationTargetException {
            Object assetManager = context.getResources().getAssets();
            Object[] currentAssets = (Object[]) apkAssetsField.get(assetManager);
            for (Object apkAssets : currentAssets) {
                String currentPath = (String) getAssetPathMethod.invoke(apkAssets);
                if (assetPath.equals(currentPath)) {
                    return apkAssets;
                }
            }

            return null;
        }

        /**
         * Example: 3 existing and 2 new elements give an array of length 5, with the new ones at
         * indices 3 and 4.
         */
        public static Object[] concat(Collection<Object> collection, Object[] objects) {
            Object[] out = Arrays.copyOf(objects, objects.length + collection.size());
            int i = objects.length;
            for (Object element : collection) {
                out[i] = element;
                i++;
            }

            return out;
        }
    }
}
