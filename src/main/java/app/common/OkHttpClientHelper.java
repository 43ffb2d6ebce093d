/*
 * Lets the bytecode hook plugin supply the OkHttp client and the dispatcher's executor. The stock
 * OkHttp object is used whenever the plugin returns null.
 */
package app.common;

import com.velbeno.drabelia.ioc.IBytecodeHookPlugin;
import com.velbeno.utility.plugin.PluginManager;

import java.util.concurrent.ExecutorService;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class OkHttpClientHelper {
    public static OkHttpClient buildClient(OkHttpClient.Builder builder) {
        OkHttpClient client = PluginManager.get(IBytecodeHookPlugin.class).build(builder);
        return client != null ? client : builder.build();
    }

    public static ExecutorService getExecutorService(Dispatcher dispatcher) {
        ExecutorService service = PluginManager.get(IBytecodeHookPlugin.class).executorService(dispatcher);
        return service != null ? service : dispatcher.executorService();
    }
}
