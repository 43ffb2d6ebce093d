package app.device;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.system.AppEnvironment;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Device id and the app's live objects, got through AppEnvironment.getServiceInstance().
 */
public interface DeviceIdProvider {
    DeviceIdResult getDeviceIdResult();

    DeviceIdResult getCachedDeviceIdResult();

    /**
     * From the Android id alone, touching no stored id; null when that id is unusable.
     */
    DeviceIdResult getApiDeviceIdResult();

    DeviceIdResult resolveDeviceIdResult();

    String getDeviceId();

    String getAndroidIdDeviceId();

    String getDeviceIdSource();

    Application getApplication();

    Activity getCurrentActivity();

    FragmentActivity getCurrentFragmentActivity();

    List<WeakReference<? extends Activity>> getActivityReferences();

    boolean isGooglePlayChannel();

    /**
     * The signed-in user, null when signed out.
     */
    Object getCurrentUser();

    /**
     * Used where the stored id may not be read: in safe mode, or when resolving it failed.
     */
    default DeviceIdResult getFallbackDeviceIdResult() {
        return getApiDeviceIdResult();
    }

    default FragmentActivity getTopActivity() {
        return getCurrentFragmentActivity();
    }

    default Application getAppContext() {
        return getApplication();
    }

    default Context getContext() {
        return getApplication();
    }

    default boolean isTestBuild() {
        return AppEnvironment.isTestBuild();
    }

    /**
     * A device id with the label of where it came from, e.g. "API" or "Storage_SP".
     */
    final class DeviceIdResult {
        public final String id;
        public final String source;

        public DeviceIdResult(String id, String source) {
            this.id = id;
            this.source = source;
        }

        public String getDeviceId() {
            return id;
        }

        /**
         * The source label, reported as the user flag of logged events.
         */
        public String getUserFlag() {
            return source;
        }
    }
}
