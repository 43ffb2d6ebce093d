/*
 * Drives ErrorActivity under Robolectric in two ways. One test raises a main-thread crash through
 * the uncaught-exception guard that App start installs, then builds the error screen from the
 * intent that crash starts, and checks its trace, title and close button. The other builds the
 * screen directly and checks that the copy button puts the shown trace on the clipboard. The
 * @Config line instruments this package and registers ShadowProcessEnd, so closing the screen does
 * not stop the JVM the tests run in.
 */
package com.dalrario.oversea.platform.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.system.AppEnvironment;

import com.velbeno.drabelia.crash.TinyKwaiExcludeUncaughtExceptionHandler;
import com.velbeno.drabelia.tiny.PrivoDexActivity;
import com.velbeno.drabelia.tiny.TalreRexHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import kwai.lite.video.R;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dalrario.oversea.platform.app", shadows = ErrorActivityTest.ShadowProcessEnd.class)
public class ErrorActivityTest {
    /**
     * The Application built from the manifest; its start has already run, so the default uncaught
     * handler read below is in place.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aMainThreadCrashShowsItsTraceAndCloseStartsTheHome() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(PrivoDexActivity.class, launch).setup();
        // Drops the activities queued by the launch so that getNextStartedActivity below returns
        // the one the crash starts, not a leftover.
        shadowOf(app).clearNextStartedActivities();
        // The guard the App's start installed; what it passes on is recorded (it would end the process).
        TinyKwaiExcludeUncaughtExceptionHandler guard = (TinyKwaiExcludeUncaughtExceptionHandler) Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // Replaces the guard's downstream handler so a passed-on crash lands in the list; the
        // assertion after the call expects exactly that one entry.
        guard.defaultHandler = (thread, e) -> passedOn.add(e);

        // A crash the guard's main loop does not exclude reaches the main thread's uncaught handler.
        IllegalStateException crash = new IllegalStateException("boom");
        // Called directly with the main looper's thread, which under Robolectric is the test
        // thread, so the guard's main-thread path runs synchronously here.
        guard.uncaughtException(Looper.getMainLooper().getThread(), crash);
        assertEquals(List.of(crash), passedOn);
        Intent shown = shadowOf(app).getNextStartedActivity();
        // Built from the very intent the crash started, so whatever extras the guard put on it
        // reach the screen.
        ErrorActivity screen = Robolectric.buildActivity(ErrorActivity.class, shown).setup().get();
        String trace = ((TextView) screen.findViewById(R.id.contentTv)).getText().toString();
        // The trace must begin with the exception's toString, a newline and a frame line starting
        // with "at ", with no indent before it.
        assertTrue(trace, trace.startsWith("java.lang.IllegalStateException: boom\nat "));
        String title = ((TextView) screen.findViewById(R.id.titleTv)).getText().toString();
        // The last line of the title is the process name as AppEnvironment resolves it.
        assertTrue(title, title.endsWith("\n" + AppEnvironment.resolveProcessName(app)));

        screen.findViewById(R.id.closeBt).performClick();
        // Close starts the home activity; the shadowed killProcess keeps the test alive after
        // that.
        assertEquals(TalreRexHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void copiesTheTrace() {
        // The Throwable travels as a Serializable extra under the key "Exception", bypassing the
        // crash path entirely.
        Intent intent = new Intent(app, ErrorActivity.class).putExtra("Exception", new IllegalStateException("boom"));
        ErrorActivity activity = Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();

        activity.findViewById(R.id.copyBt).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String trace = ((TextView) activity.findViewById(R.id.contentTv)).getText().toString();
        // The clip's first item must hold exactly the text shown in contentTv.
        assertEquals(trace, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * ErrorActivity ends its process after it starts the home; under Robolectric that process is
     * the test's JVM (System.exit).
     */
    @Implements(className = "com.dalrario.oversea.platform.app.ErrorActivity", isInAndroidSdk = false)
    public static class ShadowProcessEnd extends ShadowActivity {
        /**
         * Robolectric runs this empty body in place of ErrorActivity.killProcess, so the close
         * path ends once the home has been started.
         */
        @Implementation
        protected void killProcess() {
        }
    }
}
