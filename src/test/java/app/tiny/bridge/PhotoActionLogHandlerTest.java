/*
 * Sends photo tracking calls from the home screen's web page through its JavaScript bridge, then
 * checks the answer the page gets back and the click events that reach the logger. openPage
 * restarts the logger, opens the home activity on PAGE, and drains the main and log loopers before
 * it registers the listener, so only events from a test's own calls are collected. track calls the
 * bridge and drains the same two loopers so the call and its logging finish. It then returns the
 * last JavaScript the web view evaluated, which holds the callback's answer.
 */
package app.tiny.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.bridge.WebBridgeHandler;
import app.common.TinyPrefs;
import app.log.AppLogConfig;
import app.log.notify.ListenerRegistry;
import app.log3.Analytics;
import app.log3.LogHandler;
import app.log3.LogManagerImpl;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.packages.nano.ClientLog;
import com.velbeno.drabelia.log.notify.AddLogListener;
import com.velbeno.drabelia.tiny.TalreRexHomeActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the home screen's start leaves events in the process-wide log queue.
@Config(instrumentedPackages = "app.tiny.bridge")
public class PhotoActionLogHandlerTest {
  private static final String PAGE = "https://www.video-app.example/tiny/foryou";
  /**
   * The photo every action call carries: its photo_id, user_id and type reappear as identity,
   * authorId and photo_type in the logged events.
   */
  private static final String PHOTO =
      "{\"photo_id\":\"5001\",\"user_id\":\"77\",\"type\":3,\"exp_tag\":\"e1\"}";
  // Show, click and task events from the page; the app's own custom reports are left out.
  private final List<ClientLog.ReportEvent> events = new CopyOnWriteArrayList<>();
  private final AddLogListener listener = report -> {
    if (report.eventPackage != null && report.eventPackage.customEvent == null) {
      events.add(report);
    }
  };
  private ShadowWebView shadow;

  @Before
  public void openPage() {
    Application app = RuntimeEnvironment.getApplication();
    // Each test has a new App while the logger stays from the first test.
    ((LogManagerImpl) Analytics.logger).initialized = false;
    Analytics.logger.initSdk(app, new AppLogConfig(), app, true, true);
    TinyPrefs.setHasEnterInterestPage(true);
    // The home screen's page, OverseaTinyPage, registers the handler.
    TalreRexHomeActivity home = Robolectric.buildActivity(TalreRexHomeActivity.class,
        new Intent(app, TalreRexHomeActivity.class).putExtra("urlToLoad", PAGE)).setup().get();
    // The shadow gives the tests the bridge object the page sees and the JavaScript the bridge
    // evaluates back.
    shadow = shadowOf(home.getYodaWebController().getWebView());
    shadowOf(Looper.getMainLooper()).idle();
    // What the home's start logged (more once an earlier test left the app in the foreground).
    shadowOf(LogHandler.getSharedHandler().getLooper()).idle();
    events.clear();
    ListenerRegistry.registerAddLogListener(listener);
  }

  @After
  public void stopListening() {
    ListenerRegistry.unregisterAddLogListener(listener);
  }

  private String track(String params) {
    // The bridge is looked up under the name it was added to the web view with.
    WebBridgeHandler bridge = (WebBridgeHandler) shadow.getJavascriptInterface("__yodaBridge__");
    // Calls tinySpecificLogger in the ug namespace with the JSON params; cb is the callback name
    // the answer is addressed to.
    bridge.invoke("ug", "tinySpecificLogger", params, "cb");
    shadowOf(Looper.getMainLooper()).idle();
    // The log handler's looper is idled after the main one, so events the call hands on reach the
    // listener before track returns.
    shadowOf(LogHandler.getSharedHandler().getLooper()).idle();
    return shadow.getLastEvaluatedJavascript();
  }

  @Test
  public void aLikeFromThePageBecomesAClickOnThePhoto() {
    String answer = track("{\"photo\":" + PHOTO + ",\"trackType\":\"click_like_photo\","
        + "\"actionParam\":{\"show_index\":4,\"list_id\":\"ls-9\"}}");

    // A result of 1 is the answer for an accepted call.
    assertTrue(answer, answer.contains("(\"cb\", {\"result\":1"));
    assertEquals(1, events.size());
    ClientEvent.ClickEvent click = events.get(0).eventPackage.clickEvent;
    assertEquals("LIKE_PHOTO", click.elementPackage.action2);
    // A like is logged as action 306 with action2 LIKE_PHOTO; show_index and list_id from
    // actionParam become the photo's index and llsid.
    assertEquals(306, click.elementPackage.action);
    assertEquals("5001", click.contentPackage.photoPackage.identity);
    assertEquals(77L, click.contentPackage.photoPackage.authorId);
    assertEquals("ls-9", click.contentPackage.photoPackage.llsid);
    assertEquals(4L, click.contentPackage.photoPackage.index);
  }

  @Test
  public void aSwitchCarriesThePhotoTypeAndItsDirectionAsStatus() {
    track("{\"photo\":" + PHOTO + ",\"trackType\":\"click_switch_photo\","
        + "\"actionParam\":{\"element_name\":\"auto\",\"pull_direction\":0}}");

    assertEquals(1, events.size());
    ClientEvent.ClickEvent click = events.get(0).eventPackage.clickEvent;
    assertEquals("auto", click.elementPackage.name);
    assertEquals(317, click.elementPackage.action);
    // Any direction but 1 (up) goes out as 2.
    assertEquals(2, click.elementPackage.status);
    // The photo's own fields travel as a JSON string in the URL package's params, where photo_type
    // is the photo's type, 3.
    JsonObject photoParams = JsonParser.parseString(click.urlPackage.params).getAsJsonObject();
    assertEquals(3, photoParams.get("photo_type").getAsInt());
    assertEquals("5001", photoParams.get("photo_id").getAsString());
  }

  @Test
  public void aPhotoActionWithoutAPhotoOrAHeadClickWithoutACommentIsRefused() {
    // Both calls get result 125007: the first has no photo, and the second is a head click with no
    // comment. Neither logs an event.
    assertTrue(track("{\"trackType\":\"click_like_photo\"}").contains("(\"cb\", {\"result\":125007"));
    assertTrue(track("{\"photo\":" + PHOTO + ",\"trackType\":\"click_audience_head\"}")
        .contains("(\"cb\", {\"result\":125007"));
    assertEquals(0, events.size());
  }
}
