package app.build;

/**
 * Build constants. The defaults are the values of this build; AppBuildInfoSetup writes the same
 * values again at start.
 */
public final class AppBuildInfo {
    public static String packageName = "kwai.lite.video";
    /**
     * AppEnvironment reports it as the app version.
     */
    public static String versionName = "10.3.20.534938";
    public static int versionCode = 534938;
    public static String buildType = "release";

    private AppBuildInfo() {
    }
}
