package app.analytics;

import ac.j_2;

public final class SafeStrings {
    /**
     * Returns "" when element.u() is true, else element.s(). The element must be non-null.
     */
    public static final String getTextOrEmpty(j_2 element) {
        return element.u() ? "" : element.s();
    }
}
