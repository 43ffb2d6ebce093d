/*
 * Supplies the settings and identity values for a reporting component: version and build data from
 * AppEnvironment and AppBuildInfo, user and session strings from TinyAuthStore, a device id result
 * from the service instance, and a channel read from an asset. Each getter that reads stored user
 * state or the device id first checks isSafeModeEnabled, which is fixed to false here, and in safe
 * mode returns empty, zero or fallback values instead. Store reads sit in try blocks, so a failure
 * gives the same empty result. The product number, channel name and device id result are cached in
 * fields after the first read, and uploads go to a stub that answers locally.
 */
package app.info

import android.content.Context
import app.auth.TinyAuthStore
import app.build.AppBuildInfo
import app.device.DeviceIdProvider
import app.logging2.Metrics
import app.network.NetworkTypeMapper
import com.google.protobuf.nano.MessageNano
import app.system.AppEnvironment
import app.utils.StringUtils
import com.google.common.collect.Lists
import com.kuaishou.client.log.packages.nano.ClientLog
import com.velbeno.bugly.CrashReporter
import com.velbeno.utility.TextUtils
import kwai.lite.video.R
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import safemode.report.EventUploader
import safemode.report.SafeModeConfig
import java.io.BufferedReader
import java.io.InputStreamReader

class AppInfoProvider(isOverseas: Boolean) : SafeModeConfig {
    /**
     * Holds the first non-safe-mode device id result; safe-mode calls skip this cache and ask for
     * the fallback every time.
     */
    private var userInfoCache: DeviceIdProvider.DeviceIdResult? = null

    override fun getPackageName(): String = AppEnvironment.mainProcessName

    override fun isDebugMode(): Boolean {
        if (isSafeModeEnabled()) {
            return false
        }
        return try {
            val tinyAuthStore = TinyAuthStore
            // True when a token is present, or when both of the other two stored strings are
            // non-empty; any exception while reading gives false.
            !TextUtils.isEmpty(tinyAuthStore.getToken())
                    || (!TextUtils.isEmpty(tinyAuthStore.getString("drabelia_api_st", ""))
                    && !TextUtils.isEmpty(tinyAuthStore.getString("drabelia_pass_token", "")))
        } catch (e: Exception) {
            false
        }
    }

    override fun getBuildType(): Int {
        // After normalizing, "debug" maps to 1, "release" to 3 and any other value to 0.
        return when (StringUtils.normalize(AppBuildInfo.buildType)) {
            "debug" -> 1
            "release" -> 3
            else -> 0
        }
    }

    override fun getVersionName(): String = AppEnvironment.appVersionName

    override fun getVersionCode(): Int = AppEnvironment.appCode

    /**
     * -1 marks "not read yet"; if the resource value itself were -1, it would be read again on
     * every call.
     */
    private var cachedLogProduct = -1

    /**
     * 获取 LOG Product
     */
    override fun getProduct(): Int {
        if (cachedLogProduct == -1) {
            cachedLogProduct = AppEnvironment.getApplication().resources
                .getInteger(R.integer.app_log_product)
        }
        return cachedLogProduct
    }

    fun getChannelName(context: Context): String {
        // The first result is cached, including "UNKNOWN", so a missing asset is read only once.
        return channelName
            ?: readChannelFile(context)
                .also {
                    channelName = it
                }
    }

    fun readChannelFile(context: Context): String {
        return try {
            BufferedReader(
                InputStreamReader(
                    context.assets.open("channel.mf")
                )
            ).use {
                // Only the first line of channel.mf is used; an empty line, a missing file or any
                // other error gives "UNKNOWN", and errors are also logged.
                val line = it.readLine()
                if (TextUtils.isEmpty(line)) {
                    "UNKNOWN"
                } else line
            }
        } catch (e: Throwable) {
            CrashReporter.logException(e)
            "UNKNOWN"
        }
    }

    override fun getChannel(): String {
        return if (isSafeModeEnabled()) {
            "google_play"
        } else {
            getChannelName(AppEnvironment.application)
        }
    }

    override fun getDeviceId(): String {
        // A null result, or a result with a null deviceId, falls back to the fixed placeholder
        // string.
        return getUserInfo(isSafeModeEnabled())?.deviceId ?: "custom_did"
    }

    override fun getUserId(): Long {
        if (isSafeModeEnabled()) {
            return 0L
        }
        return try {
            val tinyAuthStore = TinyAuthStore
            // Any failure while reading or converting the id gives 0.
            tinyAuthStore.getId().toLong()
        } catch (e: Throwable) {
            0L
        }
    }

    override fun getUserFlag(): String {
        return getUserInfo(isSafeModeEnabled())?.userFlag ?: "custom_user_flag"
    }

    override fun getSessionId(): String {
        if (isSafeModeEnabled()) {
            return ""
        }
        return try {
            val tinyAuthStore = TinyAuthStore
            var sessionId = tinyAuthStore.getString("drabelia_api_client_salt", "")
            if (TextUtils.isEmpty(sessionId)) {
                // The second key is read only when the first gives an empty value; a null result
                // still ends as an empty string below.
                sessionId = tinyAuthStore.getString("token_client_salt", "")
            }
            sessionId ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    override fun getSubBiz(): String {
        if (!isSafeModeEnabled()) {
            try {
                return TinyAuthStore.getString("drabelia_api_st", "") ?: ""
            } catch (e: Exception) {
            }
        }
        return ""
    }

    override fun getAppId(): String {
        if (!isSafeModeEnabled()) {
            try {
                val tinyAuthStore = TinyAuthStore
                return tinyAuthStore.getToken()
            } catch (e: Exception) {
            }
        }
        return ""
    }


    override fun getAppKey(): String {
        if (!isSafeModeEnabled()) {
            try {
                return TinyAuthStore.getString("drabelia_pass_token", "") ?: ""
            } catch (e: Exception) {
            }
        }
        return ""
    }

    override fun getNetworkType(): Int {
        return NetworkTypeMapper.getNetworkType(AppEnvironment.getApplication())
    }

    override fun getClientTimeDifference(): Long? = null

    override fun getPlatform(): Int = 1

    override fun getLocation(): Metrics? = null


    fun getUserInfo(isSafeMode: Boolean): DeviceIdProvider.DeviceIdResult? {
        if (isSafeMode) {
            return AppEnvironment.getServiceInstance().getFallbackDeviceIdResult()
        }
        // The fallback returned from the catch is cached too, so after one failure the primary
        // lookup is not retried; only a null result leaves the cache empty and repeats the lookup.
        if (userInfoCache == null) {
            userInfoCache = try {
                AppEnvironment.getServiceInstance().getDeviceIdResult()
            } catch (e: Throwable) {
                //fallback
                AppEnvironment.getServiceInstance().getFallbackDeviceIdResult()
            }
        }
        return userInfoCache ?: AppEnvironment.getServiceInstance().getFallbackDeviceIdResult()
    }

    override fun getUploader(): EventUploader<ClientLog.BatchReportEvent> {
        // EmptyResponseCallback accepts any MessageNano, so it serves as the uploader for batch
        // events, and every upload gets the local empty response.
        return EmptyResponseCallback as EventUploader<ClientLog.BatchReportEvent>
    }

    private var channelName: String? = null

    object EmptyResponseCallback : EventUploader<MessageNano> {
        override fun upload(param: MessageNano?, header: Map<String, String>?): Response {
            return buildEmptyResponse()
        }

        /**
         * Nothing is sent: the answer is a local 204 with no body, as OkHttp needs a request,
         * protocol, code and message to build one.
         */
        fun buildEmptyResponse(): Response {
            return Response.Builder().request(Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(204).message("No Content").build()
        }
    }

    override fun isSafeModeEnabled(): Boolean = false

    /**
     * Holds fixed host lists; the synchronized getters lock on this companion object and return
     * the same list instances each time, while isEnabled always reads false.
     */
    companion object ApiHosts {
        private val apiHosts: List<String> = Lists.newArrayList("service-a.example", "service-b.example")
        private val ulogHosts: List<String> = Lists.newArrayList("logging-a.example", "logging-b.example")

        val isEnabled: Boolean
            get() = false

        @Synchronized
        fun getApiHosts(): List<String> {
            return apiHosts
        }

        @Synchronized
        fun getUlogHosts(): List<String> {
            return ulogHosts
        }
    }

}
