/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (Azeroth), which is not
 * served by any registry. Only the members the app calls, doing what its callers need.
 */
package app.loader;

import android.content.Context;

/** Loads a native library for the middleware. */
public interface LibraryInstaller {
    void install(String name, Context context, String config);
}
