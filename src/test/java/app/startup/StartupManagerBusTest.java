package app.startup;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.utils.ActivityLifecycleHelper;

import com.velbeno.drabelia.init.event.OnBackgroundEvent;
import com.velbeno.drabelia.init.event.OnForegroundEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartupManagerBusTest {
  private final List<String> calls = new ArrayList<>();
  private final StartupTask module = new StartupTask() {
    @Override
    public String getKey() {
      return "recording";
    }

    @Override
    public void onBackground() {
      calls.add("background");
    }

    @Override
    public void onForeground() {
      calls.add("foreground");
    }
  };

  @After
  public void tearDown() {
    StartupManager.tasks.remove(module);
  }

  @Test
  public void lifecycleEventsReachTheStartupModulesThroughTheBus() {
    StartupManager.addTask(module);
    // App's start handed its startup manager to the bus (AppLifecycleImpl.onCreate). Each App
    // start of this test process left its own there, so an event may reach the module repeatedly.

    // As TinySprKwaiActivityContext posts when the app goes to the background and back.
    ActivityLifecycleHelper.getInstance().post(new OnBackgroundEvent());
    ActivityLifecycleHelper.getInstance().post(new OnForegroundEvent());

    assertEquals(List.of("background", "foreground"), calls.stream().distinct().collect(Collectors.toList()));
  }
}
