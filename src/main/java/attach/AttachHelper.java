package attach;

import android.content.Context;

/**
 * Attach-time setup: keeps the base context the process was attached with.
 */
public final class AttachHelper {
    public static volatile ContextOption option;

    private AttachHelper() {
    }

    public static void setup(ContextOption contextOption) {
        option = contextOption;
    }

    public static final class ContextOption {
        public final Context context;

        public ContextOption(Context context) {
            this.context = context;
        }
    }
}
