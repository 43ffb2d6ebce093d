package app.startup;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.utils.ActivityLifecycleHelper;

import com.velbeno.drabelia.init.event.OnBackgroundEvent;
import com.velbeno.drabelia.init.event.OnForegroundEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// App (the manifest's Application) does not compile yet.
@Config(application = Application.class)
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
  private final StartupManager manager = new StartupManager();

  @After
  public void tearDown() {
    ActivityLifecycleHelper.unregister(manager);
    StartupManager.tasks.remove(module);
  }

  @Test
  public void lifecycleEventsReachTheStartupModulesThroughTheBus() {
    StartupManager.addTask(module);
    // As AppLifecycleImpl hands the startup manager to the bus.
    ActivityLifecycleHelper.runStartupTask(manager);

    // As TinySprKwaiActivityContext posts when the app goes to the background and back.
    ActivityLifecycleHelper.getInstance().post(new OnBackgroundEvent());
    ActivityLifecycleHelper.getInstance().post(new OnForegroundEvent());

    assertEquals(List.of("background", "foreground"), calls);
  }
}
