package app;

import buildinfo.AppBuildInfo;

public final class AppBuildInfoSetup {
   public static void initBuildInfo() {
      setBuildInfo();
   }

   public static void setBuildInfo() {
      // versionName ends with buildNumber, so change the two together.
      AppBuildInfo.buildType = "release";
      AppBuildInfo.buildNumber = 534938;
      AppBuildInfo.versionName = "10.3.20.534938";
      AppBuildInfo.appId = "kwai.lite.video";
   }
}
