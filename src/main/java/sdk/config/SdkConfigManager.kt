/*
 * Keeps an in-memory map of SDK config strings and refreshes it from an ApiClient request or from
 * a broadcast. Construction registers the broadcast receiver and, if enabled, posts a lifecycle
 * subscription and a first fetch to the main handler. A successful fetch replaces the map, passes
 * the response to Azeroth2.v.w().g on a TaskRunner task, refreshes the bridge, dispatches
 * UpdateSDKConfigEvent and builds an update intent carrying the response. The receiver applies the
 * same map replacement, bridge refresh and event for the broadcasts it gets. Readers can take
 * values directly or as a stream that is re-read on each update event.
 */
package sdk.config

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import api.ApiClient
import app.eventbus.EventBus
import app.network.hosts.ConfigMapper
import app.network.hosts.HostUtils
import app.schedulers.AzerothSchedulers
import azeroth.Azeroth
import bridge.SDKConfigBridge
import callback.ApiCallback
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.middleware.azeroth.event.UpdateSDKConfigEvent
import com.kwai.middleware.azeroth.net.response.AzerothApiError
import com.velbeno.drabelia.autolog.AutoLogHelper
import intents.IntentExtras
import io.reactivex.Observable
import com.google.gson.JsonObject
import supplier.ConfigSupplier
import task.TaskRunner
import java.util.concurrent.ConcurrentHashMap

internal class SdkConfigManager(
    config: SdkConfig
) {
    private var enabled = config.enabled
    private val refreshIntervalMs: Long = config.refreshIntervalMs
    private var subscribed = false
    /**
     * Sent as apiInvokeTiming; it stays COLD_START until the first successful fetch and is
     * ON_FOREGROUND for every request after that.
     */
    private var invokeTiming = INVOKE_TIMING_COLD_START
    /**
     * A value of -1 means no ON_STOP is pending a foreground check.
     */
    private var lastStopTime = -1L
    /**
     * Filled from Azeroth2.v.w().d() on first access rather than in the constructor; both update
     * paths call clear and then putAll, so a reader between the two calls can see an empty or
     * partial map.
     */
    private val configMap: ConcurrentHashMap<String, String> by lazy {
        ConcurrentHashMap<String, String>().apply {
            putAll(Azeroth2.v.w().d())
        }
    }
    private val configSupplier: ConfigSupplier<Map<String, String>>? = config.configSupplier

    /**
     * The receiver is registered even when disabled; only scheduleRefresh checks enabled.
     */
    init {
        registerUpdateReceiver()
        scheduleRefresh()
    }


    fun scheduleRefresh() {
        if (!enabled) return
        // Posting runs the lifecycle subscription and the first fetch on the main thread after the
        // constructor returns.
        HostUtils.mainHandler().post {
            observeAppLifecycle()
            fetchSdkConfig()
        }
    }

    fun registerUpdateReceiver() {
        val host = Azeroth2.v
        // Registration is skipped when shouldSkip holds for Azeroth2.v.g(), and onReceive checks
        // this again for each broadcast.
        if (HostUtils.shouldSkip(host.g())) return
        try {
            host.g().registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    AutoLogHelper.logComponentOnReceive(this, context, intent)
                    val host = Azeroth2.v
                    if (HostUtils.shouldSkip(host.g())) return
                    host.j().l("Azeroth received update sdk config broadcast.")
                    // A missing or non-HashMap extra leaves the map as it is, but the bridge is
                    // still refreshed and the event is still dispatched.
                    val intentConfigMap = IntentExtras.getSerializable(intent, KEY_SDK_CONFIG) as? HashMap<String, String>
                    if (intentConfigMap != null) {
                        configMap.clear()
                        configMap.putAll(intentConfigMap)
                    }
                    (Azeroth.get().sdkConfigBridge as SDKConfigBridge).refresh()
                    EventBus.dispatchEvent(UpdateSDKConfigEvent())
                }
            }, IntentFilter(ACTION_UPDATE_SDK_CONFIG), permissionName, null)
        } catch (e: Exception) {
        }
    }

    fun fetchSdkConfig() {
        // The config is requested only where shouldSkip holds; the receiver above is registered only where it does not.
        if (!HostUtils.shouldSkip(Azeroth2.v.g())) return
        // A missing supplier, or one that returns null, gives an empty map; the supplier runs on
        // the IO scheduler.
        Observable.fromCallable { configSupplier?.get() ?: LinkedHashMap<String, String>() }
            .subscribeOn(AzerothSchedulers.getIoScheduler())
            .flatMap { sdkConfig ->
                val map = sdkConfig.plus("apiInvokeTiming" to invokeTiming)
                ApiClient.getService().getSDKConfig(map)
            }
            .subscribeWith(object : ApiCallback<JsonObject>() {
                override fun onApiSuccess(result: JsonObject) {
                    invokeTiming = INVOKE_TIMING_ON_FOREGROUND
                    val host = Azeroth2.v
                    host.j().l("Azeroth request sdk config success.")

                    val response = HashMap<String, String>()
                    // Each entry that forEachEntry reports is stored as element.toString().
                    ConfigMapper.forEachEntry(result) { key, element -> response[key] = element.toString() }
                    configMap.clear()
                    configMap.putAll(response)
                    TaskRunner.execute {
                        Azeroth2.v.w().g(response)
                    }
                    (Azeroth.get().sdkConfigBridge as SDKConfigBridge).refresh()
                    EventBus.dispatchEvent(UpdateSDKConfigEvent())
                    // The intent carries the response under KEY_SDK_CONFIG, which is the extra the
                    // receiver above reads.
                    val intent = Intent(ACTION_UPDATE_SDK_CONFIG)
                    intent.putExtra(KEY_SDK_CONFIG, response)
                    host.L(intent, permissionName)
                }

                // A failure is only logged, so invokeTiming keeps its previous value for the next
                // request.
                override fun onApiFail(e: AzerothApiError) {
                    Azeroth2.v.j().g("Azeroth request sdk config fail.", e)
                }
            })
            .getDisposable()
    }

    fun observeAppLifecycle() {
        // This guard keeps repeated scheduleRefresh calls, for example from toggling setEnabled,
        // from adding a second subscription.
        if (subscribed) return
        Azeroth2.v.I()
            .observeOn(AzerothSchedulers.getMainScheduler())
            .subscribe({ event ->
                when (event.type) {
                    "ON_STOP" -> {
                        lastStopTime = SystemClock.elapsedRealtime()
                    }
                    "ON_START" -> {
                        // With refreshIntervalMs 600000, a stop at 1000000 and a start at 1700000
                        // give 700000 > 600000, so a fetch runs and the stop time is reset; a
                        // start at 1500000 gives 500000 and nothing happens.
                        if (enabled && lastStopTime > 0) {
                            val duration = SystemClock.elapsedRealtime() - lastStopTime
                            if (duration > refreshIntervalMs) {
                                fetchSdkConfig()
                                lastStopTime = -1L
                            }
                        }
                    }
                }
            }, { throwable -> Azeroth2.v.j().h(throwable) })
        subscribed = true
    }

    fun getConfigMap(): ConcurrentHashMap<String, String> {
        return configMap
    }

    fun getConfigValue(name: String): String {
        // A missing key gives "".
        return configMap.get(name) ?: ""
    }

    fun observeConfigValue(name: String): Observable<String> {
        // Emits only when an update event arrives, not when subscribed, and re-reads the map each
        // time.
        return EventBus.observe(UpdateSDKConfigEvent::class.java).map { getConfigValue(name) }
    }

    fun setEnabled(enabled: Boolean) {
        // Disabling makes scheduleRefresh return at once, but an existing lifecycle subscription
        // stays and its ON_START branch checks enabled.
        if (this.enabled == enabled) return
        this.enabled = enabled
        scheduleRefresh()
    }

    companion object {
        private const val ACTION_UPDATE_SDK_CONFIG = "com.kwai.middleware.azeroth.UPDATE_SDK_CONFIG"
        private const val KEY_SDK_CONFIG = "KEY_SDK_CONFIG"
        private const val INVOKE_TIMING_COLD_START = "COLD_START"
        private const val INVOKE_TIMING_ON_FOREGROUND = "ON_FOREGROUND"

        /**
         * Derived from the package name, so "com.example.app" gives
         * "com.example.app.PERMISSION_UPDATE_SDK_CONFIG"; the context is read on first use.
         */
        val permissionName: String by lazy {
            "${Azeroth.get().context.packageName}.PERMISSION_UPDATE_SDK_CONFIG"
        }
    }
}
