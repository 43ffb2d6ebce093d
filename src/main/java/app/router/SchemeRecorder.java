package app.router;

/**
 * The last link the router got: scheme, host and path, and whether it had no scheme.
 */
public final class SchemeRecorder {
    public volatile String scheme;
    public volatile boolean noScheme;

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setNoScheme(boolean noScheme) {
        this.noScheme = noScheme;
    }

    public static final class Holder {
        public static final SchemeRecorder INSTANCE = new SchemeRecorder();
    }
}
