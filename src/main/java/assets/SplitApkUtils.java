/*
 * Maps split plugin names to a config class name and checks that this class can be loaded.
 * loadSplitPlugin resolves the class with Class.forName and records each name that succeeded in
 * loadedPlugins, so later calls for that name return at once. checkVerifiedSplit and isTestVersion
 * are standalone checks, one on the class loader's text and one on the build's version code.
 */
package assets;

import app.build.AppBuildInfo;

import kotlin.TuplesKt;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import com.velbeno.drabelia.obiwan.plugin.IObiwanLogPlugin;
import com.velbeno.utility.plugin.PluginManager;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;

public final class SplitApkUtils {
    public static final SplitApkUtils instance;
    public static final Map<String, String> PLUGIN_CONFIGS;
    /**
     * A plain HashSet that loadSplitPlugin reads and writes with no lock; it only grows.
     */
    public static final HashSet<String> loadedPlugins;

    static {
        instance = null;

        PLUGIN_CONFIGS = MapsKt.mapOf(
                TuplesKt.to("common", "com.velbeno.drabelia.dfm.common.CommonPluginConfig"),
                TuplesKt.to("rn_core", "com.kwai.rn.core.RNCorePluginConfig"),
                TuplesKt.to("dfm_profile", "com.velbeno.drabelia.dfm.profile.ProfilePluginConfig"),
                TuplesKt.to("dfm_live_audience", "com.kwai.dfm.live.audience.LiveAudiencePluginConfig"),
                TuplesKt.to("product", "com.kwai.video.product.ProductPluginConfig"),
                TuplesKt.to("commercial", "com.velbeno.drabelia.dfm.commercial.CommercialPluginConfig"),
                TuplesKt.to("basis", "com.velbeno.drabelia.dfm.basis.ShellBasePluginConfig"),
                TuplesKt.to("shell2", "com.velbeno.drabelia.dfm.shell2.ShellPluginConfig"),
                TuplesKt.to("login_sdk", "com.velbeno.drabelia.dfm.loginsdk.LoginSdkPluginConfig"),
                TuplesKt.to("web_core", "com.kwai.web.core.WebCorePluginConfig"));

        HashSet<String> hashset = new HashSet<>();
        loadedPlugins = hashset;
    }

    /**
     * True only for three fixed version codes.
     */
    public static final boolean isTestVersion() {
        return AppBuildInfo.versionCode == 999999 || AppBuildInfo.versionCode == 888888
                || AppBuildInfo.versionCode == 777777;
    }

    /**
     * Checks the text of this class's loader, case-sensitive. It returns -1 when there is no
     * loader or the text is empty, and 1 when the text contains verified-splits/ followed by the
     * name, or by split_ and the name. Otherwise it returns 0; for common, either
     * verified-splits/common or verified-splits/split_common matches.
     */
    public static final int checkVerifiedSplit(String pluginName) {
        ClassLoader classLoader = SplitApkUtils.class.getClassLoader();
        String loader = classLoader != null ? classLoader.toString() : null;
        if (loader == null || loader.length() == 0) {
            return -1;
        }
        if (StringsKt.contains(loader, "verified-splits/" + pluginName, false)
                || StringsKt.contains(loader, "verified-splits/split_" + pluginName, false)
        ) {
            return 1;
        }

        return 0;
    }

    /**
     * Returns true when there is nothing to load (a null or empty name, a name already loaded, or
     * no mapped config class) or when the class loads. It returns false, after logging, when
     * resolving the class throws.
     */
    public static final boolean loadSplitPlugin(String pluginName) {
        boolean isPrepared = false;

        if (pluginName == null || pluginName.length() == 0) {
            return true;
        }

        if (loadedPlugins.contains(pluginName)) {
            return true;
        }

        String configName = PLUGIN_CONFIGS.get(pluginName);
        if (configName == null || configName.length() == 0) {
            return true;
        }

        try {
            // Class.forName uses this class's loader and runs the config class's static
            // initializer.
            Class.forName(configName);
            // Names are recorded only on success, so a failed one is tried again on the next call.
            loadedPlugins.add(pluginName);
            return true;
        } catch (Throwable ex) {
            IObiwanLogPlugin obiwanLogPlugin = PluginManager.get(IObiwanLogPlugin.class);
            StringBuilder sb = new StringBuilder();
            sb.append("failed to access ");
            sb.append(pluginName);
            sb.append(" code, classloader=");
            ClassLoader cl = SplitApkUtils.class.getClassLoader();
            sb.append(cl == null ? null : cl.toString());
            obiwanLogPlugin.e("split_apk", sb.toString(), ex);
        }

        return isPrepared;
    }

    /**
     * Pairs the session's module names with its languages by position, for the log.
     */
    public static final List zipPairs(SplitInstallSessionState pfa) {
        // Kotlin's zip stops at the shorter list and yields Pair elements.
        return CollectionsKt.zip(pfa.moduleNames(), pfa.languages());
    }
}
