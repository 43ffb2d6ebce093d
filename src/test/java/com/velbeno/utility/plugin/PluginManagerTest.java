package com.velbeno.utility.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.drabelia.ioc.IUserInfoPlugin;
import com.velbeno.utility.singleton.Singleton;
import com.velbeno.utility.singleton.SingletonConfig;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import plugin.PluginFactory;

@RunWith(RobolectricTestRunner.class)
// App (the manifest's Application) does not compile yet.
@Config(application = Application.class)
public class PluginManagerTest {

  static class UserInfo implements IUserInfoPlugin {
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
    PluginConfig.register(IUserInfoPlugin.class, new UserInfoFactory(), 1);

    IUserInfoPlugin plugin = PluginManager.get(IUserInfoPlugin.class);
    assertTrue(plugin instanceof UserInfo);
    assertSame(plugin, PluginManager.get(IUserInfoPlugin.class));

    // A later registration (the next start) replaces the earlier factory.
    PluginConfig.register(IUserInfoPlugin.class, new UserInfoFactory(), 1);
    IUserInfoPlugin again = PluginManager.get(IUserInfoPlugin.class);
    assertTrue(again instanceof UserInfo);
    assertTrue(again != plugin);
  }

  @Test
  public void factoryForNewerSdkIsNotUsed() {
    PluginConfig.register(ITinyBusinessPlugin.class, new PluginFactory<ITinyBusinessPlugin>() {
      @Override
      public ITinyBusinessPlugin newInstance() {
        throw new AssertionError("not for this SDK");
      }
    }, 1000);

    assertFalse(PluginManager.get(ITinyBusinessPlugin.class).isAvailable());
  }

  @Test
  public void unregisteredPluginGetsDefaultObjectCallersCanChainOn() {
    ITinyBusinessPlugin plugin = PluginManager.get(ITinyBusinessPlugin.class);

    assertFalse(plugin.isAvailable());
    assertSame(plugin, PluginManager.get(ITinyBusinessPlugin.class));
    assertNull(plugin.getIdentityForLog(null));
    plugin.getTinyInterestDiscoveryShowStatusObservable().test().assertNoValues().assertComplete();
    assertTrue(PluginManager.getDefault(IUserInfoPlugin.class).getUserInfoByLite().isEmpty());
  }

  @Test
  public void singletonIsMadeOnceByItsFactory() {
    SingletonConfig.register(IUserInfoPlugin.class, new UserInfoFactory());

    IUserInfoPlugin first = Singleton.get(IUserInfoPlugin.class);
    assertEquals("ann", first.getUserInfoByLite().get("name"));
    assertSame(first, Singleton.get(IUserInfoPlugin.class));
  }
}
