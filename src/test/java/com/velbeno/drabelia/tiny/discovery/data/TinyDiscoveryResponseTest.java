/*
 * Parses a small feed JSON with a Gson built the way the app builds its shared one, and checks
 * that the snake_case keys, including nested arrays and objects, land in TinyDiscoveryResponse and
 * TinyFeed fields.
 */
package com.velbeno.drabelia.tiny.discovery.data;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import json.GsonConfigurator;

import org.junit.Test;

public class TinyDiscoveryResponseTest {

  private static Gson appGson() {
    // Built as GsonHolder builds the shared Gson.
    GsonConfigurator configurator = new GsonConfigurator();
    // configure() has to run before create(), so that the Gson comes out with the app's settings
    // and not the defaults.
    configurator.configure();
    return configurator.create();
  }

  @Test
  public void feedKeysBindThroughTheSerializedNames() {
    String json = "{\"llsid\":\"L1\",\"feeds\":[{\"photo_id\":\"p1\",\"user_id\":\"u1\","
        + "\"like_count\":7,\"main_mv_urls\":[{\"url\":\"http://cdn/v.mp4\"}],"
        + "\"text_location\":{\"left_ratio\":0.25}}]}";

    TinyDiscoveryResponse response = appGson().fromJson(json, TinyDiscoveryResponse.class);

    assertEquals("L1", response.llsid);
    TinyDiscoveryResponse.TinyFeed feed = response.tinyFeeds.get(0);
    assertEquals("p1", feed.photoId);
    assertEquals("u1", feed.userId);
    // like_count arrives as the JSON integer 7 and is compared as a long.
    assertEquals(7L, feed.mLikeCount);
    assertEquals("http://cdn/v.mp4", feed.tinyDefaultVideos.get(0).url);
    // A delta of 0 works because 0.25 is exact in float.
    assertEquals(0.25f, feed.textLocation.leftRatio, 0f);
  }
}
