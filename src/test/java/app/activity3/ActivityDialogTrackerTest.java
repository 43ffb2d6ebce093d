/*
 * Checks how the activity dialog tracker queues popups for one activity. Popup records its id and
 * keeps the dismiss listener it is handed, so the test can see which popup showed and end it. Both
 * lists are filled in show order and indexed by it.
 */
package app.activity3;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.velbeno.drabelia.core.TinySprKwaiActivityContext;

import fission.dialog.FissionDismissTask;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velbeno.drabelia.tiny.fission.dialog.entity.TordaLiaWindowResponse;

@RunWith(RobolectricTestRunner.class)
public class ActivityDialogTrackerTest {
  private final List<String> shown = new ArrayList<>();
  private final List<DismissListener> listeners = new ArrayList<>();

  private final class Popup extends PopTask {
    private final String id;

    Popup(String id) {
      this.id = id;
    }

    @Override
    public String getTaskId() {
      return id;
    }

    @Override
    public void onEvent(DismissListener listener) {
      shown.add(id);
      listeners.add(listener);
    }
  }

  @Test
  public void popupsOfOneActivityShowOneAfterAnother() {
    Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    ActivityDialogTracker.instance.attach(activity, new Popup("a"));
    ActivityDialogTracker.instance.attach(activity, new Popup("b"));
    // A second b, attached while the first b still waits, adds nothing: only one b shows later.
    ActivityDialogTracker.instance.attach(activity, new Popup("b"));
    assertEquals(List.of("a"), shown);

    listeners.get(0).onDismiss();
    // Dismissing the same popup twice shows only one more popup.
    listeners.get(0).onDismiss();
    assertEquals(List.of("a", "b"), shown);

    listeners.get(1).onDismiss();
    // With the queue empty, an id shown earlier can be attached again and shows at once.
    ActivityDialogTracker.instance.attach(activity, new Popup("a"));
    assertEquals(List.of("a", "b", "a"), shown);
  }

  @Test
  public void aFissionPopupWithNoActivityToShowOnLetsTheNextPopupShow() {
    Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    // No last activity is recorded, so the fission popup has nowhere to show and must end without
    // holding the queue.
    TinySprKwaiActivityContext.getInstance().lastActivity = null;
    ActivityDialogTracker.instance.attach(activity, new FissionDismissTask(new TordaLiaWindowResponse(), "session"));
    ActivityDialogTracker.instance.attach(activity, new Popup("b"));
    // The fission task is not a Popup and records nothing, so b is the only recorded show.
    assertEquals(List.of("b"), shown);
  }
}
