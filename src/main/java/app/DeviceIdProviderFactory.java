/*
 * Registers with SingletonConfig a factory that serves DeviceIdProvider as a new DeviceIdHelper
 * each time newInstance is called.
 */
package app;

import com.velbeno.utility.singleton.SingletonConfig;

import app.device.DeviceIdProvider;

import plugin.PluginFactory;

public final class DeviceIdProviderFactory extends PluginFactory<DeviceIdHelper> {
    public static final void register() {
        SingletonConfig.register(DeviceIdProvider.class, new DeviceIdProviderFactory());
    }

    @Override
    public DeviceIdHelper newInstance() {
        return new DeviceIdHelper();
    }
}
