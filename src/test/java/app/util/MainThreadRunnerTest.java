/*
 * Checks that MainThreadRunner.runOnMainThread runs its task at once when called on the main
 * thread, and otherwise posts it to the main looper.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainThreadRunnerTest {

  @Test
  public void runOnMainThreadRunsInlineOnMainAndPostsFromElsewhere() throws Exception {
    AtomicReference<Thread> ranOn = new AtomicReference<>();
    MainThreadRunner.runOnMainThread(() -> ranOn.set(Thread.currentThread()));
    assertEquals(Thread.currentThread(), ranOn.get());

    ranOn.set(null);
    Thread worker = new Thread(() -> MainThreadRunner.runOnMainThread(() -> ranOn.set(Thread.currentThread())));
    worker.start();
    worker.join();
    // The worker has ended by now, so the posted task only runs when the main looper is idled
    // here, and it must run on the looper's thread.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Looper.getMainLooper().getThread(), ranOn.get());
  }
}
