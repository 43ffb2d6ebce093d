/*
 * Sets up the Azeroth middleware for the process. init runs initServices at most once;
 * initServices installs a main-process flag supplier, sends TaskDispatcher work to
 * BackgroundExecutor, and registers a config provider, a switch adapter, a native library
 * installer and a no-op event logger on the Azeroth singletons. The manager reads
 * AzerothConfigProvider for DefaultCommonParams (identity fields) and ApiClientFactory
 * (networking). ApiClientFactory pairs an AuthParamsInterceptor, which adds login credentials,
 * with a ParamsProvider that supplies trace headers, URL params and body params. Most getters read
 * static AppEnvironment fields when they are called, so the values are never captured at init
 * time.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.auth.TinyAuthStore;
import app.azeroth.AppStateMonitor;
import app.azeroth.AzerothConfig;
import app.azeroth.AzerothTimeouts;
import app.azeroth.BaseCommonParams;
import app.azeroth.CommonParams;
import app.collection.ListUtils;
import app.common.FissionRequestClient;
import app.common.TinyPrefs;
import app.config3.ConfigNames;
import executor.BackgroundExecutor;
import app.flags.FlagHolder;
import app.function.ValueSupplier;
import app.loader.LibraryInstaller;
import app.middleware.AzerothManager;
import app.network.ApiConfig;
import app.network.ApiSwitches;
import app.network.DefaultRequestParams;
import app.network.ParamsProvider;
import app.network.RequestParamsProcessor;
import app.query.QueryParams;
import app.system.AppEnvironment;
import app.task.TaskDispatcher;
import trace.TraceContext;
import app.utils.NativeLibraryInstaller;

import capture.CaptureManager;

import com.kwai.middleware.azeroth.Azeroth2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 应用层初始化类。
 * <p>
 * 主要职责：
 * <ul>
 *     <li>初始化 Azeroth 框架及其配置</li>
 *     <li>配置日志系统、网络客户端、事件记录器等</li>
 *     <li>初始化后台任务和公共参数</li>
 *     <li>提供线程安全的单次初始化机制</li>
 * </ul>
 * <p>
 */
public class AppInitializer {

    /**
     * 初始化状态标志，保证仅初始化一次
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 初始化应用配置。
     * <p>
     * 该方法使用 {@link AtomicBoolean} 保证线程安全，
     * 仅执行一次实际初始化逻辑。
     */
    public static void init() {
        // Fast path: once the flag is set, later calls return without reaching compareAndSet.
        if (initialized.get()) {
            return;
        }

        // compareAndSet lets only one caller move the flag from false to true, so if two threads
        // both pass the check above, only the winner runs initServices. The flag is set before
        // initServices starts, so a concurrent caller can return while services are still being
        // set up. If initServices throws, the flag stays true and init never retries.
        if (initialized.compareAndSet(false, true)) {
            initServices();
        }
    }

    /**
     * 初始化各个服务模块。
     * <p>
     * 包含配置日志、任务执行器、Azeroth 配置及公共参数等
     */
    public static void initServices() {

        // 以是否主进程作为标记值
        FlagHolder.setActiveFlag(new ValueSupplier<Boolean>() {
            @Override
            public Boolean get() {
                // Read on every get call, so the flag reflects isMainProcess at query time, not at
                // init.
                return AppEnvironment.isMainProcess;
            }
        });

        // 启用后台执行器
        BackgroundExecutor.enabled = true;

        // 使用后台执行器执行任务
        TaskDispatcher.setExecutor(BackgroundExecutor::execute);

        // 配置 Azeroth 核心组件
        AzerothManager.getInstance().setConfig(new AzerothConfigProvider());

        AzerothManager.getInstance().setCacheEnabled(false);

        // 注册开关配置
        Azeroth2.INSTANCE.setConfigProvider(new SwitchConfigAdapter());

        // 设置 so 库安装器
        AzerothManager.getInstance().setLibraryInstaller(new LibraryInstaller() {
            @Override
            public void install(String name, Context context, String config) {
                // Forwards name, context and config unchanged to NativeLibraryInstaller.
                NativeLibraryInstaller.install(name, context, config);
            }
        });

        // 设置全局事件日志记录器
        Azeroth2.INSTANCE.setEventLogger(NoOpEventLogger.INSTANCE);
    }

    /**
     * Azeroth 配置实现类
     */
    public static class AzerothConfigProvider implements AzerothConfig {

        /**
         * 获取公共参数对象
         */
        @Override
        public CommonParams getCommonParams() {
            // A new instance is created on each call; DefaultCommonParams declares no fields of
            // its own, and its getters read AppEnvironment at call time.
            return new DefaultCommonParams();
        }

        /**
         * 主进程中返回 CaptureManager 提供的对象，否则返回 null
         */
        @Override
        public AppStateMonitor getAppStateMonitor() {
            // Only the main process gets a monitor, the CaptureManager helper; any other process
            // gets null.
            if (AppEnvironment.isMainProcess) {
                return CaptureManager.getInstance().getHelper();
            }
            return null;
        }

        /**
         * 获取 API 客户端配置
         */
        @Override
        public ApiConfig getApiConfig() {
            // Also a fresh instance per call, and ApiClientFactory keeps no fields, so every
            // instance behaves the same.
            return new ApiClientFactory();
        }

        @Override
        public long getTimeout() {
            // The timeout comes from AzerothTimeouts each time rather than being fixed here.
            return AzerothTimeouts.getDefaultTimeout();
        }
    }

    /**
     * 默认公共参数实现
     */
    public static class DefaultCommonParams extends BaseCommonParams {

        /**
         * 获取业务线
         */
        @Override
        public String getProductName() {
            return "YOUR_PRODUCT_NAME";
        }

        /**
         * 获取渠道号
         */
        @Override
        public String getChannel() {
            // The channel is read from AppEnvironment.buildChannel on each call.
            return AppEnvironment.buildChannel;
        }

        /**
         * 获取全局上下文
         */
        @Override
        public Application getContext() {
            return AppEnvironment.getApplication();
        }

        /**
         * 设备 ID
         */
        @Override
        public String getDeviceId() {
            // The device ID comes from AppEnvironment.platformName. The global ID below comes from
            // AppEnvironment.extraInfo, the same value the body params send as egid.
            return AppEnvironment.platformName;
        }

        /**
         * 全局 ID
         */
        @Override
        public String getGlobalId() {
            return AppEnvironment.extraInfo;
        }

        /**
         * 获取用户 ID（返回空字符串）
         */
        @Override
        public String getUserId() {
            // The user ID and token are always empty and isLoggedIn is false, so these params
            // carry no user identity; login credentials are added separately by
            // AuthParamsInterceptor from TinyAuthStore.
            return "";
        }

        /**
         * 服务标识
         */
        @Override
        public String getServiceId() {
            return "YOUR_SERVICE_ID";
        }

        @Override
        public String getToken() {
            return "";
        }

        @Override
        public boolean isTestMode() {
            // When the manager's common params are these, getHosts sees false here and uses the
            // default host list.
            return false;
        }

        @Override
        public double getLongitude() {
            // Location is always reported as 0, 0.
            return 0;
        }

        @Override
        public double getLatitude() {
            return 0;
        }

        @Override
        public boolean isLoggedIn() {
            return false;
        }

        @Override
        public boolean isDebugMode() {
            return false;
        }

        @Override
        public Boolean isEnabled() {
            // Returns a boxed false, never null.
            return false;
        }

        @Override
        public String getSecurity() {
            return "";
        }

        @Override
        public String getExtra() {
            // Defers entirely to BaseCommonParams.
            return super.getExtra();
        }
    }

    /**
     * API 客户端配置类，用于创建统一配置的 RequestParamsProcessor 实例
     */
    public static class ApiClientFactory implements ApiConfig {

        /**
         * 创建 RequestParamsProcessor 实例
         */
        @Override
        public RequestParamsProcessor createParamsProcessor() {
            // Each call builds a new processor and provider pair, and the provider is attached
            // before the processor is returned.
            RequestParamsProcessor client = new AuthParamsInterceptor();

            client.setParamsProvider(new ParamsProvider() {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> keyValues = new HashMap<>();
                    // The trace-context header is added only when tracing is on and the context
                    // string is non-empty; otherwise an empty map is returned, never null.
                    if (TraceContext.isEnabled()) {
                        String traceContext = TraceContext.getTraceContext();
                        if (!TextUtils.isEmpty(traceContext)) {
                            keyValues.put("trace-context", traceContext);
                        }
                    }
                    return keyValues;
                }

                // Leaves the given query map unchanged.
                @Override
                public void appendParams(Map queryParams) {
                }

                @Override
                public Map getUrlParams() {
                    // URL params come entirely from DefaultRequestParams.create.
                    return DefaultRequestParams.create();
                }

                @Override
                public Map<String, String> getBodyParams() {
                    // Body params start from QueryParams.create and then gain locale, country,
                    // egid and abi. exploreLocale and abi are put even when null or empty, while
                    // countryInfo and egid are skipped when empty.
                    Map<String, String> kv = QueryParams.create();
                    kv.put("exploreLocale", FissionRequestClient.getExploreLocale());
                    String country = TinyPrefs.getCurrentCountry();
                    if (!TextUtils.isEmpty(country)) {
                        kv.put("countryInfo", country);
                    }
                    if (!TextUtils.isEmpty(AppEnvironment.extraInfo)) {
                        kv.put("egid", AppEnvironment.extraInfo);
                    }

                    kv.put("abi", AppEnvironment.abiSupplier.get());
                    return kv;
                }

                @Override
                public String getSignature(Request request, Map headers, Map responseHeaders) {
                    // Every request gets an empty signature; the request and both header maps are
                    // ignored.
                    return "";
                }
            });

            return client;
        }

        /**
         * 获取服务域名列表，测试模式下使用测试域名
         */
        @Override
        public java.util.List<String> getHosts() {
            // Hosts are chosen at call time from the manager's current common params: test mode
            // gives the single staging host, otherwise the ConfigNames defaults are used.
            if (AzerothManager.getInstance().getCommonParams().isTestMode()) {
                return ListUtils.asList(new String[]{
                        "zt.staging.example"});
            }
            return ConfigNames.getDefaultNames();
        }

        /**
         * Ignores both the tag and the params.
         */
        @Override
        public void configure(String tag, Map params) {
        }

        @Override
        public boolean isRetryEnabled() {
            // Retry follows ApiSwitches each time it is asked, so a switch change applies to later
            // clients.
            return ApiSwitches.isRetryEnabled();
        }

        @Override
        public boolean isEventListenerEnabled() {
            return true;
        }

        @Override
        public boolean isRedirectInterceptEnabled() {
            return false;
        }

        @Override
        public java.util.List getInterceptors() {
            // Returns null for the interceptor list, as getUserAgent below does for the user
            // agent.
            return null;
        }

        @Override
        public void customizeClient(OkHttpClient.Builder client) {
        }

        @Override
        public String getUserAgent() {
            return null;
        }
    }

    /**
     * 自定义请求参数处理器，用于添加认证参数。
     * <p>
     * 登录状态下，将用户 token、pass token 和 api_st
     * 添加到请求参数中。
     */
    public static class AuthParamsInterceptor extends RequestParamsProcessor {

        /**
         * 在参数构建阶段添加认证信息
         */
        @Override
        public void processParams(Map<String, String> params) {
            // Base processing runs first, so the auth keys put below overwrite any same-named keys
            // it added.
            super.processParams(params);

            String token = TinyAuthStore.getToken();
            // The three credentials are added only when logged in with a non-empty token.
            // passToken and api_st fall back to an empty string when not stored, so both keys are
            // still sent.
            if (TinyAuthStore.isLoggedIn() && !TextUtils.isEmpty(token)) {
                params.put("token", token);
                params.put("passToken", TinyAuthStore.getString("drabelia_pass_token", ""));
                params.put("kwaipro.api_st", TinyAuthStore.getString("drabelia_api_st", ""));
            }
        }
    }
}
