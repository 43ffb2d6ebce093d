/*
 * Loads a native library through NativeLibraryInstaller. It passes the application, the app code
 * as a decimal string, the flag false and the caller's ReLinker listener. Both methods pass the
 * same arguments.
 */
package app.common;

import com.getkeepsafe.relinker.ReLinker;

import app.system.AppEnvironment;
import app.utils.NativeLibraryInstaller;

public final class NativeLibLoader {

    public static void loadLibrary(String libName, ReLinker.LoadListener listener) {
        NativeLibraryInstaller.install(libName, AppEnvironment.getApplication(),
                String.valueOf(AppEnvironment.appCode), false, listener);
    }

    public static void loadLibraryOnce(String libName, ReLinker.LoadListener listener) {
        NativeLibraryInstaller.install(libName, AppEnvironment.getApplication(),
                String.valueOf(AppEnvironment.appCode), false, listener);
    }
}
