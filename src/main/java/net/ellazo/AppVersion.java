package net.ellazo;

import app.system.AppEnvironment;

public class AppVersion {
    public static final String majorVersion = parseMajorVersion();

    /**
     * Keeps the text before the second dot: "1.2.3" gives "1.2". With fewer than two dots, the
     * full flavor is returned.
     */
    public static String parseMajorVersion() {
        try {
            String str = AppEnvironment.appFlavor;
            int indexOf = str.indexOf(".", str.indexOf(".") + 1);
            return AppEnvironment.appFlavor.substring(0, indexOf);
        } catch (Exception unused) {
            return AppEnvironment.appFlavor;
        }
    }
}
