/*
 * Fills the plugin and singleton registries in one sequential pass. Each factory's static register
 * call adds its own entries, and registerPlugin wraps a constructor reference in a PluginFactory
 * for an interface that has no factory class. The ActivityStack singleton is tied to the shared
 * activity context tracker instead of a newly built object. registerPlugin itself builds no
 * plugin; it only stores a factory that runs the constructor when PluginConfig asks for an
 * instance.
 */
package com.velbeno.drabelia.dfm.basis;

import app.BusinessPluginFactory;
import app.activity.ActivityStack;
import app.log3.LoggerFactory;
import app.privodex.LaunchTrackerRegistrar;
import app.DeviceIdProviderFactory;
import app.login.TinyLoginPluginFactory;
import app.startup.StartupManagerFactory;
import app.startup.StartupSchedulerFactory;

import com.dalrario.oversea.framework.datastore.sp.PreferenceDataStorePlugin;
import com.dalrario.oversea.platform.router.TinyRouterPluginImpl;
import com.google.common.base.Supplier;
import com.velbeno.drabelia.api.datastore.IDataStorePlugin;
import com.velbeno.drabelia.api.home.ITinySprHomePlugin;
import com.velbeno.drabelia.core.TinySprKwaiActivityContext;
import com.velbeno.drabelia.init.tasks.appsflyer.TinyAppsFlyerPluginImpl;
import com.velbeno.drabelia.install.InstallPluginImpl;
import com.velbeno.drabelia.ioc.IInstallPlugin;
import com.velbeno.drabelia.ioc.ITinyAppsFlyerPlugin;
import com.velbeno.drabelia.ioc.ITinyRouterPlugin;
import com.velbeno.drabelia.tiny.TinySprHomePluginImpl;
import com.velbeno.utility.plugin.PluginConfig;
import com.velbeno.utility.singleton.SingletonConfig;

import hotstart.TinyConfigPluginFactory;

import split.SplitLogPluginProvider;

import plugin.PluginFactory;
import plugin.SplitPluginFactory;

import push.PushTinyPluginProvider;

import app.tiny.bindcode.TinyBindCodePluginProvider;
import app.tiny.bindcode.TinyShareBackLinkPluginImpl;

import com.velbeno.drabelia.ioc.ITinyShareBackLinkPlugin;
import com.velbeno.drabelia.ioc.ITordaLiaPlugin;

import velbeno.drabelia.tiny.fission.TordaLiaPluginImpl;

/**
 * Registration list of the basis split, run once at process start (SplitRegistry, reached by
 * reflection from App.attachBaseContext) before any plugin or singleton is fetched. Every
 * factory of the app registers here; a plugin that has an implementation but no factory of its
 * own is registered through registerPlugin.
 */
public final class ShellBasePluginConfig {
    /**
     * Private constructor: the class holds only static registration methods and is never
     * instantiated.
     */
    private ShellBasePluginConfig() {
    }

    /**
     * Nothing guards against a second call, so running it again repeats every register call below.
     */
    public static void doAllRegister() {
        StartupManagerFactory.register();
        LoggerFactory.register();
        DeviceIdProviderFactory.register();
        StartupSchedulerFactory.register();
        TinyLoginPluginFactory.register();
        LaunchTrackerRegistrar.register();
        BusinessPluginFactory.register();
        TinyConfigPluginFactory.register();
        // The interfaces registered through registerPlugin below get a fresh implementation object
        // from each newInstance call on their factory.
        registerPlugin(ITinyRouterPlugin.class, TinyRouterPluginImpl::new);
        registerPlugin(ITinyAppsFlyerPlugin.class, TinyAppsFlyerPluginImpl::new);
        registerPlugin(IInstallPlugin.class, InstallPluginImpl::new);
        registerPlugin(IDataStorePlugin.class, PreferenceDataStorePlugin::new);
        SplitLogPluginProvider.register();
        SplitPluginFactory.register();
        // ActivityStack resolves to the existing TinySprKwaiActivityContext instance. That makes
        // the activity stack and the split plugin's background check read the same tracker.
        SingletonConfig.register(ActivityStack.class, new PluginFactory<ActivityStack>() {
            @Override
            public ActivityStack newInstance() {
                return TinySprKwaiActivityContext.getInstance();
            }
        });
        PushTinyPluginProvider.register();
        TinyBindCodePluginProvider.register();
        registerPlugin(ITordaLiaPlugin.class, TordaLiaPluginImpl::new);
        registerPlugin(ITinyShareBackLinkPlugin.class, TinyShareBackLinkPluginImpl::new);
        registerPlugin(ITinySprHomePlugin.class, TinySprHomePluginImpl::new);
    }

    /**
     * Registers an implementation that has no factory class; each newInstance builds a new one.
     */
    public static <T> void registerPlugin(Class<T> ifc, final Supplier<? extends T> constructor) {
        // Adapts the Guava Supplier to the PluginFactory type the registry expects. The supplier
        // is captured here and invoked only when an instance is requested, not at registration.
        PluginConfig.register(ifc, new PluginFactory<T>() {
            @Override
            public T newInstance() {
                return constructor.get();
            }
        }, 1);
    }
}
