/*
 * register() installs a LoggerFactory in SingletonConfig under AppLogger.class. newInstance
 * returns a new LogManagerImpl on each call.
 */
package app.log3;

import com.velbeno.utility.singleton.SingletonConfig;

import plugin.PluginFactory;

public final class LoggerFactory extends PluginFactory<LogManagerImpl> {
    public static final void register() {
        SingletonConfig.register(AppLogger.class, new LoggerFactory());
    }

    @Override
    public LogManagerImpl newInstance() {
        return new LogManagerImpl();
    }
}
