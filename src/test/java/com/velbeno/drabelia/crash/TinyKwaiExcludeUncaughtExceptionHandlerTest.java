/*
 * Tests the crash guard App start installs as the default uncaught handler. Listed crashes, found
 * also as causes, are swallowed; all others go to its downstream handler. A BadTokenException
 * counts as excluded only when its stack shows a toast being shown.
 */
package com.velbeno.drabelia.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TinyKwaiExcludeUncaughtExceptionHandlerTest {
    private final List<Throwable> passedOn = new ArrayList<>();
    private TinyKwaiExcludeUncaughtExceptionHandler guard;

    @Before
    public void setUp() {
        // The guard App's start installed as the default handler; what it passes on is recorded.
        guard = (TinyKwaiExcludeUncaughtExceptionHandler) Thread.getDefaultUncaughtExceptionHandler();
        // Each test gets a new list, but the guard is the shared default handler, so its
        // downstream handler is rewired here before every test.
        guard.defaultHandler = (thread, e) -> passedOn.add(e);
    }

    @Test
    public void swallowsAListedCrashAndPassesOnTheRest() {
        Thread worker = new Thread("worker");
        // The SecurityException is only the cause, wrapped in a RuntimeException; swallowing it
        // shows the guard also looks down the cause chain.
        guard.uncaughtException(worker, new RuntimeException(new SecurityException("no permission")));
        assertTrue(passedOn.isEmpty());

        IllegalStateException other = new IllegalStateException("boom");
        // Anything not listed reaches the downstream handler unchanged, as the same instance.
        guard.uncaughtException(worker, other);
        assertEquals(List.of(other), passedOn);
    }

    @Test
    public void mainLoopExcludesABadTokenOnlyWhileAToastShows() {
        WindowManager.BadTokenException fromToast = new WindowManager.BadTokenException("token null");
        // A single frame, Toast$TN.handleShow, is enough for the exception to be judged as coming
        // from a toast.
        fromToast.setStackTrace(new StackTraceElement[]{
                new StackTraceElement("android.widget.Toast$TN", "handleShow", "Toast.java", 1)});
        assertTrue(guard.isExcludedException(fromToast));

        // The same exception with the stack trace of its construction here has no toast frame and
        // is not excluded.
        assertFalse(guard.isExcludedException(new WindowManager.BadTokenException("token null")));
    }
}
