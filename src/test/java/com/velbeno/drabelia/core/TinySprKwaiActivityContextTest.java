package com.velbeno.drabelia.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.dalrario.oversea.platform.app.ErrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (static state is shared by the tests of one sandbox): this App start is
// the process's first, so its start graph registers the tracker with this Application.
@Config(instrumentedPackages = "com.velbeno.drabelia.core")
public class TinySprKwaiActivityContextTest {

    @Test
    public void tracksTheLiveActivityAndTheForeground() {
        // Registered by ActivityContextInitTask at App start.
        TinySprKwaiActivityContext tracker = TinySprKwaiActivityContext.getInstance();
        // Android creates the manifest's providers at process start; Robolectric waits until one
        // is asked for. This one starts the process lifecycle the tracker observes.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "kwai.lite.video.lifecycle-process");
        ActivityController<ErrorActivity> controller = Robolectric.buildActivity(ErrorActivity.class).setup();
        Activity activity = controller.get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertSame(activity, tracker.getLastActivity());
        assertTrue(tracker.isInForeground());

        controller.pause().stop().destroy();
        // The process lifecycle reports the stop 700 ms after the last activity paused.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(tracker.activities.stream().noneMatch(ref -> ref.get() == activity));
        assertFalse(tracker.isInForeground());
    }
}
