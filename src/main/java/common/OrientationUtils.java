package common;

import android.content.res.Configuration;

import app.system.AppEnvironment;

public final class OrientationUtils {

    private OrientationUtils() {
    }

    /**
     * Read from the application's current configuration, so it follows rotation.
     */
    public static boolean isLandscape() {
        return AppEnvironment.getApplication().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }
}
