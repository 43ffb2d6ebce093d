/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (Azeroth), which is not
 * served by any registry. Only the members the app calls, doing what its callers need.
 */
package t60;

public final class ConfigDefaults {
    /** The middleware's default API hosts (placeholders: its service is not part of this build). */
    public static final String[] NAMES = {"zt.video-app.example"};

    private ConfigDefaults() {
    }
}
