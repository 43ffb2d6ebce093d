package app.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class ReceiverUtilsTest {

  @Test
  public void registersNotExportedAndReceivesOwnBroadcasts() {
    Application app = RuntimeEnvironment.getApplication();
    List<String> received = new ArrayList<>();
    BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        received.add(intent.getAction());
      }
    };

    // The manifest's receivers are registered too.
    int manifestReceivers = shadowOf(app).getRegisteredReceivers().size();
    ReceiverUtils.register(app, receiver, new IntentFilter("logging.intent.action.MAIN_PROCESS_POLICY_UPDATED"));
    assertEquals(Context.RECEIVER_NOT_EXPORTED, shadowOf(app).getRegisteredReceivers().get(manifestReceivers).flags);

    app.sendBroadcast(new Intent("logging.intent.action.MAIN_PROCESS_POLICY_UPDATED").setPackage(app.getPackageName()));
    ShadowLooper.idleMainLooper();
    assertEquals(1, received.size());

    ReceiverUtils.unregister(app, receiver);
    ReceiverUtils.unregister(app, receiver);
    assertEquals(manifestReceivers, shadowOf(app).getRegisteredReceivers().size());
  }
}
