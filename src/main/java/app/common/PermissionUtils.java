/*
 * Checks and requests Android runtime permissions and gives Observable Boolean results. A
 * permission counts as held when its name is non-empty, the context is non-null, and either the
 * system is below M or checkSelfPermission grants it. READ_MEDIA_IMAGES and READ_MEDIA_VIDEO are
 * always requested as a pair. Each request goes through a new PermissionRequester bound to the
 * given activity.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import permission.PermissionRequester;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    public static String[] getMediaPermissions() {
        return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
    }

    public static boolean isMediaPermission(String permission) {
        return permission.equals("android.permission.READ_MEDIA_IMAGES") || permission.equals("android.permission.READ_MEDIA_VIDEO");
    }

    public static boolean hasPermission(final Context context, String permission) {

        boolean has = false;

        // An empty name, a null context or any exception from the check all give false instead of
        // throwing.
        if (com.velbeno.utility.TextUtils.isEmpty(permission)){
            return false;
        }

        if (context == null) {
            return false;
        }

        try {
            // Before M, permissions are granted at install time, so the runtime check is skipped
            // and the answer is true.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                has = true;
            }
        } catch (Exception ignore) {
        }

        return has;
    }

    /**
     * Emits false at once for an empty name and true at once when the permission is already held;
     * PermissionRequester is only used otherwise.
     */
    public static Observable<Boolean> requestPermission(FragmentActivity activity, String permission) {

        if (com.velbeno.utility.TextUtils.isEmpty(permission)) {
            return Observable.just(false);
        }

        if (hasPermission(activity, permission)) {
            return Observable.just(true);
        }

        // Either media permission triggers a request for both, so they are granted or denied
        // together.
        if (isMediaPermission(permission)) {
            // The doOnNext consumer only casts each emitted value to Boolean and leaves the stream
            // unchanged.
            return new PermissionRequester(activity).request(getMediaPermissions()).doOnNext(BooleanIgnoreConsumer.INSTANCE);
        }

        return new PermissionRequester(activity).request(permission).doOnNext(BooleanIgnoreConsumer.INSTANCE);
    }

    /**
     * Requests again only the entries of permissions that are still not held; grantResults is used
     * only to check that its length matches. A null or finishing activity or a length mismatch
     * gives false, and nothing missing gives true.
     */
    public static Observable<Boolean> requestMissingPermissions(FragmentActivity activity, String[] permissions, int[] grantResults) {
        if (activity == null || activity.isFinishing() || permissions.length != grantResults.length) {
            return Observable.just(false);
        }

        List<String> requestPermissions = new ArrayList<>();
        for (int ix = 0; ix < permissions.length; ++ix) {
            String permission = permissions[ix];
            if (!hasPermission(activity, permission)) {
                requestPermissions.add(permission);
            }
        }

        if (requestPermissions.isEmpty()) {
            return Observable.just(true);
        }


        // 图片和视频权限统一一起请求.
        if (requestPermissions.contains("android.permission.READ_MEDIA_VIDEO")) {
            // Example: a missing list of CAMERA and READ_MEDIA_VIDEO becomes CAMERA,
            // READ_MEDIA_VIDEO and READ_MEDIA_IMAGES.
            if (!requestPermissions.contains("android.permission.READ_MEDIA_IMAGES")) {
                requestPermissions.add("android.permission.READ_MEDIA_IMAGES");
            }
        } else if (requestPermissions.contains("android.permission.READ_MEDIA_IMAGES")) {
            if (!requestPermissions.contains("android.permission.READ_MEDIA_VIDEO")) {
                requestPermissions.add("android.permission.READ_MEDIA_VIDEO");
            }
        }

        return new PermissionRequester(activity).request(requestPermissions.toArray(new String[requestPermissions.size()]));
    }
}
