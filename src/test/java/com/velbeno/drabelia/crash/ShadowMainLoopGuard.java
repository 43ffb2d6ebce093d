package com.velbeno.drabelia.crash;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only shadow (registered in robolectric.properties) of the runnable that
 * TinyKwaiExcludeUncaughtExceptionHandler posts to re-enter Looper.loop() on the main thread:
 * under Robolectric the test thread is the main thread, and a nested loop would never return.
 */
@Implements(className = "com.velbeno.drabelia.crash.TinyKwaiExcludeUncaughtExceptionHandler$1", isInAndroidSdk = false)
public class ShadowMainLoopGuard {

    @Implementation
    protected void run() {
    }
}
