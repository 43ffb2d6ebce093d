/*
 * Fills the static AppBuildInfo fields with fixed release build values; initBuildInfo just calls
 * setBuildInfo, which overwrites them on every call.
 */
package app;

import app.build.AppBuildInfo;

public final class AppBuildInfoSetup {
   public static void initBuildInfo() {
      setBuildInfo();
   }

   public static void setBuildInfo() {
      AppBuildInfo.buildType = "release";
      AppBuildInfo.versionCode = 534938;
      AppBuildInfo.versionName = "10.3.20.534938";
      AppBuildInfo.packageName = "kwai.lite.video";
   }
}
