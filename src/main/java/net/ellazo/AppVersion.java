package net.ellazo;

import app.system.AppEnvironment;

public class AppVersion {
    public static final String majorVersion = parseMajorVersion();

    /**
     * Keeps the text before the second dot: "1.2.3" gives "1.2". With fewer than two dots, the
     * full version name is returned.
     */
    public static String parseMajorVersion() {
        try {
            String str = AppEnvironment.appVersionName;
            int indexOf = str.indexOf(".", str.indexOf(".") + 1);
            return AppEnvironment.appVersionName.substring(0, indexOf);
        } catch (Exception unused) {
            return AppEnvironment.appVersionName;
        }
    }
}
