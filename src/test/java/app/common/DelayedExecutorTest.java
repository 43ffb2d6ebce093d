package app.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DelayedExecutorTest {

  @Test
  public void aFunctionIsCancelledByTheSameObjectAndRunsOnceWhenPostedTwice() {
    AtomicInteger runs = new AtomicInteger();
    Function0<Unit> dismiss = () -> {
      runs.incrementAndGet();
      return Unit.INSTANCE;
    };

    DelayedExecutor.postDelayed(dismiss, 1000L);
    DelayedExecutor.cancel(dismiss);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(0, runs.get());

    DelayedExecutor.postDelayed(dismiss, 1000L);
    DelayedExecutor.postDelayed(dismiss, 1000L);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(1, runs.get());
  }
}
