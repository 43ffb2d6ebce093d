package logutil;

import app.log4.LogUtilsKt;

/**
 * Names of numeric page and action codes, as block lists and route configs name them.
 */
public final class EventNameUtils {
    private EventNameUtils() {
    }

    public static String getPageTypeName(int page) {
        return LogUtilsKt.getPageTypeName(page);
    }

    /**
     * Page 0 has no name.
     */
    public static String nameOf(int page) {
        return page == 0 ? null : getPageTypeName(page);
    }

    public static String getActionName(int action) {
        return String.valueOf(action);
    }
}
