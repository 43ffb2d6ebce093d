/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (Azeroth), which is not
 * served by any registry. Only the members the app calls, doing what its callers need.
 */
package app.middleware;

import app.azeroth.AzerothConfig;
import app.azeroth.CommonParams;
import app.loader.LibraryInstaller;

/** Holds the middleware's configuration for the process. */
public final class AzerothManager {
    private static final AzerothManager INSTANCE = new AzerothManager();

    private volatile AzerothConfig config;
    private volatile boolean cacheEnabled = true;
    private volatile LibraryInstaller libraryInstaller;

    public static AzerothManager getInstance() {
        return INSTANCE;
    }

    public void setConfig(AzerothConfig config) {
        this.config = config;
    }

    public AzerothConfig getConfig() {
        return config;
    }

    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    public void setLibraryInstaller(LibraryInstaller installer) {
        this.libraryInstaller = installer;
    }

    /** The common params of the config set at start; null before it. */
    public CommonParams getCommonParams() {
        AzerothConfig current = config;
        return current != null ? current.getCommonParams() : null;
    }
}
