package assets;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Resource hook of every component (application, activities, services, receivers). Split APKs
 * that the app loads itself would be added here to the component's resources; without split
 * resources, each hook leaves the resources as they are.
 */
public final class ActivityResourceHelper {

    public static void applyResources(Context context, Resources resources) {
    }

    public static void updateResources(Activity activity, Resources resources) {
        applyResources(activity, resources);
    }

    public static void onActivityGetResources(Activity activity, Resources resources) {
        applyResources(activity, resources);
    }

    public static void onServiceCreate(Service service) {
        applyResources(service, service.getResources());
    }

    public static void onReceiverReceive(Context context) {
        applyResources(context, context.getResources());
    }

    public static void onLaunchReceive(Context context) {
        onReceiverReceive(context);
    }

    public static void handleCampaignTracking(Context context) {
        onReceiverReceive(context);
    }

    /**
     * The framework's hidden AssetManager and ApkAssets members (API 28 and later) through which
     * AssetPathLoader adds split APKs to an AssetManager.
     */
    public static final class ReflectionHelper {

        public static Field getApkAssetsField() throws NoSuchFieldException {
            Field field = AssetManager.class.getDeclaredField("mApkAssets");
            field.setAccessible(true);
            return field;
        }

        public static Field getNativePtrField() throws NoSuchFieldException {
            Field field = AssetManager.class.getDeclaredField("mObject");
            field.setAccessible(true);
            return field;
        }

        public static Method getPathMethod() throws ClassNotFoundException, NoSuchMethodException {
            Method method = Class.forName("android.content.res.ApkAssets").getDeclaredMethod("getAssetPath");
            method.setAccessible(true);
            return method;
        }

        public static Method getRefreshMethod() throws NoSuchMethodException {
            Method method = AssetManager.class.getDeclaredMethod("invalidateCachesLocked", int.class);
            method.setAccessible(true);
            return method;
        }

        /**
         * The static native setter that takes an array of the same type as apkAssets.
         */
        public static Method getNativeAddMethod(Object[] apkAssets) throws NoSuchMethodException {
            Method method = AssetManager.class.getDeclaredMethod("nativeSetApkAssets", long.class, apkAssets.getClass(), boolean.class);
            method.setAccessible(true);
            return method;
        }
    }
}
