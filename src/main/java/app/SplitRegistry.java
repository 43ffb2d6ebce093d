/*
 * Registers each basis split by looking up its config class name in splitConfigs and having
 * ReflectionHelper.load call doAllRegister on it, catching any failure.
 */
package app;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import com.velbeno.utility.TextUtils;

import app.system.AppEnvironment;

import java.util.Map;

import app.reflect2.ReflectionHelper;

import split.SplitGroup;

public final class SplitRegistry {
   public static final SplitRegistry INSTANCE = null;
   public static final Map<String, String> splitConfigs = MapsKt.mapOf(TuplesKt.to("basis", "com.velbeno.drabelia.dfm.basis.ShellBasePluginConfig"));

   public static final void registerAllSplits() {
      for (String splitName : SplitGroup.basis.getSplitNames()) {
         boolean registered = false;
         try {
            // A split name missing from splitConfigs passes null here.
            registerSplit(splitConfigs.get(splitName));
            registered = true;
         } catch (Throwable ignored) {
         }

         // Written on each pass, so after the loop it holds the outcome for the last split name
         // only.
         AppEnvironment.splitRegistered = registered;
      }

   }

   public static final void registerSplit(String configClassName) {
      if (!TextUtils.q(configClassName)) {
         ReflectionHelper.load(configClassName, "doAllRegister");
      }

   }
}
