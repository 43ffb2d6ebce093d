package com.velbeno.drabelia.tiny.push;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.elmerio.PushElmeRioTask;

import interceptor.ActivityInterceptorRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class PushTaskTest {

    @Test
    public void pushTaskRegistersTheClickInterceptorLaunchesAndWarmsUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        // The start graph runs its tasks once per process (JVM), so the push task is run here as
        // the graph runs it.
        PushElmeRioTask.INSTANCE.executeInner();
        // The launch broadcast goes out 5 s after the task, the warm-up bind 10 s after it.
        PushReceiveTest.await(() -> !shadowApp.getBoundServiceConnections().isEmpty());

        assertTrue(ActivityInterceptorRegistry.getInterceptors().stream().anyMatch(i -> i instanceof PushTinyIntentHandler));
        boolean launched = false;
        for (Intent intent : shadowApp.getBroadcastIntents()) {
            launched |= "ikwai.intent.action.tiny.PUSH_LAUNCH_RECEIVER".equals(intent.getAction())
                    && PushPrivoDexReceiver.class.getName().equals(intent.getComponent().getClassName());
        }
        assertTrue(launched);
        // The warm-up binds the push process's service.
        assertTrue(shadowApp.getBoundServiceConnections().get(0).getClass().getName().startsWith("startup.PushStartupMonitor"));
    }
}
