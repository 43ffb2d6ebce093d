/*
 * Checks that lifecycle callbacks registered on TinyDrabeliaActivity are called as starts and
 * stops. Both the activity it launches and its own finish are heard, in that order.
 */
package com.velbeno.drabelia.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import app.activity.ActivityLifecycleHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TinyDrabeliaActivityTest {
    @Test
    public void handlersHearALaunchAsAStartAndTheFinishAsAStop() {
        TinyDrabeliaActivity activity = Robolectric.buildActivity(TinyDrabeliaActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        // Registered after setup(), so the activity's own create, start and resume are not heard.
        activity.registerActivityLifecycleCallbacks(new ActivityLifecycleHandler() {
            @Override
            public void onStart(Activity started) {
                heard.add("start");
            }

            @Override
            public void onStop(Activity stopped) {
                heard.add("stop");
            }
        });

        // The explicit target is the plain Activity class; starting it is heard as a start before
        // the finish.
        activity.startActivity(new Intent(activity, Activity.class));
        activity.finish();

        // Being the last activity, it opens the main page as it finishes: a launch too.
        assertEquals(List.of("start", "stop", "start"), heard);
    }
}
