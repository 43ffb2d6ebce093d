package json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.feed.model.ActionLog;

import com.google.gson.Gson;

import org.junit.Test;

public class EventParamsTest {

  private static Gson appGson() {
    GsonConfigurator configurator = new GsonConfigurator();
    configurator.configure();
    return configurator.create();
  }

  @Test
  public void roundTripsThroughGsonAsAPlainObject() {
    EventParams params = new EventParams();
    params.putString("message_id", "m1");
    params.putNumber("show_type", 2);
    params.putBoolean("has_image_icon", true);
    Gson gson = appGson();

    String json = gson.toJson(params);
    assertEquals("{\"message_id\":\"m1\",\"show_type\":2,\"has_image_icon\":true}", json);
    assertEquals(params.toString(), json);
    EventParams parsed = gson.fromJson(json, EventParams.class);
    assertEquals("m1", parsed.getString("message_id"));
    assertEquals(2, parsed.get("show_type").getAsInt());
  }

  @Test
  public void modelFieldParsesIntoEventParams() {
    ActionLog log = appGson().fromJson(
        "{\"trackType\":\"click\",\"actionParam\":{\"photoIndex\":3}}", ActionLog.class);

    assertEquals("click", log.trackType);
    assertEquals(3, log.actionParam.get("photoIndex").getAsInt());
  }

  @Test
  public void getStringGivesNumbersAsTextAndNullWhenMissing() {
    EventParams params = new EventParams();
    params.putInt("launchSource", 6);

    assertEquals("6", params.getString("launchSource"));
    assertNull(params.getString("pushServerKey"));
    assertNull(params.getObject("launchSource"));
  }
}
