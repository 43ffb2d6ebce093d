/*
 * Tests plugin and singleton lookup: PluginConfig.register stores a factory with a level,
 * PluginManager.get builds and caches one instance per interface, and an interface with no usable
 * factory gets a default object whose methods return empty values. Every test works through an
 * interface declared in this class, and the factory here builds a new object on each call, which
 * the re-registration check depends on.
 */
package com.velbeno.utility.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velbeno.drabelia.ioc.IUserInfoPlugin;
import com.velbeno.utility.singleton.Singleton;
import com.velbeno.utility.singleton.SingletonConfig;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import plugin.PluginFactory;

@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {

  // Registered under its own interface, so no app lookup sees it in later tests.
  interface UserInfoProbe extends IUserInfoPlugin {
  }

  /**
   * Registered only with level 1000, so its factory must never be called.
   */
  interface NewerSdkProbe extends Plugin {
  }

  // The return types plugin callers chain on.
  interface ChainProbe extends Plugin {
    /**
     * The default object has to return an Observable that completes without values rather than
     * null, so callers can subscribe to it.
     */
    Observable<Integer> statuses();

    String name();

    Map<String, String> info();

    long time();
  }

  static class UserInfo implements UserInfoProbe {
    @Override
    public boolean isAvailable() {
      return true;
    }

    @Override
    public Map<String, String> getUserInfoByLite() {
      return Collections.singletonMap("name", "ann");
    }

    @Override
    public boolean skipUserTokenLoginSignVerify() {
      return false;
    }
  }

  static class UserInfoFactory extends PluginFactory<UserInfo> {
    @Override
    public UserInfo newInstance() {
      return new UserInfo();
    }
  }

  @Test
  public void registeredPluginIsMadeOnceAndReturned() {
    PluginConfig.register(UserInfoProbe.class, new UserInfoFactory(), 1);

    UserInfoProbe plugin = PluginManager.get(UserInfoProbe.class);
    assertTrue(plugin instanceof UserInfo);
    // The second get returns the cached instance rather than calling the factory again.
    assertSame(plugin, PluginManager.get(UserInfoProbe.class));

    // A later registration (the next start) replaces the earlier factory.
    PluginConfig.register(UserInfoProbe.class, new UserInfoFactory(), 1);
    UserInfoProbe again = PluginManager.get(UserInfoProbe.class);
    assertTrue(again instanceof UserInfo);
    // Registering again drops the cached instance, so the next get builds a fresh one from the new
    // factory.
    assertTrue(again != plugin);
  }

  @Test
  public void factoryForNewerSdkIsNotUsed() {
    PluginConfig.register(NewerSdkProbe.class, new PluginFactory<NewerSdkProbe>() {
      @Override
      public NewerSdkProbe newInstance() {
        // Throwing here fails the test if the manager ever builds this plugin despite its level.
        throw new AssertionError("not for this SDK");
      }
    }, 1000);

    // get still returns a non-null object, the default one, whose isAvailable is false.
    assertFalse(PluginManager.get(NewerSdkProbe.class).isAvailable());
  }

  @Test
  public void unregisteredPluginGetsDefaultObjectCallersCanChainOn() {
    ChainProbe plugin = PluginManager.get(ChainProbe.class);

    // With nothing registered, the default object reports unavailable, is cached like a real
    // plugin, and answers 0 for long, null for String, an empty completed Observable and an empty
    // map.
    assertFalse(plugin.isAvailable());
    assertSame(plugin, PluginManager.get(ChainProbe.class));
    assertEquals(0L, plugin.time());
    assertNull(plugin.name());
    plugin.statuses().test().assertNoValues().assertComplete();
    assertTrue(plugin.info().isEmpty());
  }

  @Test
  public void singletonIsMadeOnceByItsFactory() {
    // SingletonConfig takes the same PluginFactory type as PluginConfig; Singleton.get calls it
    // once and keeps the result.
    SingletonConfig.register(UserInfoProbe.class, new UserInfoFactory());

    UserInfoProbe first = Singleton.get(UserInfoProbe.class);
    assertEquals("ann", first.getUserInfoByLite().get("name"));
    assertSame(first, Singleton.get(UserInfoProbe.class));
  }
}
