package app.pair;

import runtime.DefaultMarker;
import runtime.StringUtils;

public final class NotImplementedError extends Error {
    public NotImplementedError() {
        this(null, 1, null);
    }

    public NotImplementedError(String str) {
        super(str);
        StringUtils.checkNotNullParameter(str, "message");
    }

    public NotImplementedError(String str, int i, DefaultMarker marker) {
        // Bit 1 of the mask means no message was given, so the default text replaces str.
        this((i & 1) != 0 ? "An operation is not implemented." : str);
    }
}
