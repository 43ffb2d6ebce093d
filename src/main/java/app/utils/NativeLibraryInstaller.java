package app.utils;

import android.app.Application;
import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;

/**
 * Loads the app's native libraries. With a context, ReLinker loads the library and, when the
 * installed copy is missing, unpacks it from the APK first.
 */
public final class NativeLibraryInstaller {

    /**
     * Loads from the system library path; a missing library throws UnsatisfiedLinkError.
     */
    public static void install(String libName) {
        System.loadLibrary(libName);
    }

    /**
     * version tells unpacked copies of different app versions apart; it may be null.
     */
    public static void install(String libName, Context context, String version) {
        ReLinker.loadLibrary(context, libName, version);
    }

    /**
     * Loads in the background and reports to the listener. recursive also loads the libraries
     * this one links against, first.
     */
    public static void install(String libName, Application application, String version, boolean recursive,
            ReLinker.LoadListener listener) {
        if (recursive) {
            ReLinker.recursively().loadLibrary(application, libName, version, listener);
        } else {
            ReLinker.loadLibrary(application, libName, version, listener);
        }
    }
}
