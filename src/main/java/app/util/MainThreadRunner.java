package app.util;

import app.utils.LocaleUtils;

import app.executor.BackgroundExecutor;

public final class MainThreadRunner {
    public static final void runOnMainThread(Runnable r) {
        if (LocaleUtils.isMainThread()) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    r.run();
                }
            });
        } else {
            r.run();
        }
    }
}
