/*
 * Collects options for a Retrofit-based service client and assembles them in build(). build()
 * resolves the base URL list and creates request options from the policy of the ClientConfig taken
 * from Azeroth2. It then feeds an HttpServiceBundle builder with a Gson holding a response
 * adapter, plus timeout, retry and metrics flags, cookie jar, DNS, cache, router, interceptors and
 * factories. The result is wrapped in a ServiceClient. Optional values are applied only when set.
 * The event listener and client customizer read this builder and the config when they are called,
 * not when build() runs.
 */
package app.network4;

import app.baseurl.BaseUrlSelector;
import app.baseurl.RoundRobinBaseUrlSelector;
import app.http.HttpServiceBundle;
import app.logging.BridgeRequest;
import app.logging.ErrorLogger;
import app.network.hosts.UrlListUtils;

import kotlin.collections.CollectionsKt;

import com.google.gson.Gson;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.net.AzerothResponseAdapter;

import customizer.ClientCustomizer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.GsonBuilder;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import request.RequestBlocker;
import request.RequestOptions;

import response.ApiResponse;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds {@link ServiceClient} instances.
 */
public final class ClientBuilder {
  public RequestBlocker blocker;
  public BaseUrlSelector router;
  /**
   * Has no setter; applied to the bundle only when assigned directly and non-null.
   */
  public Dns dns;
  public Cache cache;
  public CookieJar cookieJar;
  public long timeoutMillis = 15000L;
  /**
   * Given only to the AzerothResponseAdapter registered for ApiResponse; the bundle's retry policy
   * uses retryOnFailure and retryTimes instead.
   */
  public int retryCount;
  public boolean retryOnFailure = true;
  public int retryTimes = 3;
  public boolean enableRetry = true;
  public boolean enableMetrics = true;
  public boolean routerEnabled = true;
  /**
   * Added after the config's interceptors; may stay null.
   */
  public List<Interceptor> interceptors;
  /**
   * This list holds Retrofit converter factories and networkInterceptors holds call adapter
   * factories; each is handed to the bundle only when non-empty.
   */
  public List<Converter.Factory> requestInterceptors = new ArrayList<>();
  public List<CallAdapter.Factory> networkInterceptors = new ArrayList<>();
  /**
   * An empty suffix is never passed to the request options.
   */
  public String urlSuffix = "";

  public final DetailListener getDetailListener() {
    return detailListener;
  }

  public final boolean getDetailEnabled() {
    return detailEnabled;
  }

  /**
   * Read through getDetailListener at each logged event, so changing this or detailEnabled after
   * build() still affects clients already built.
   */
  public DetailListener detailListener = new ApiCostReporter();
  public boolean detailEnabled = true;

  public final ClientBuilder setRouterEnabled(boolean value) {
    routerEnabled = value;
    return this;
  }

  public final ClientBuilder setEnableMetrics(boolean value) {
    enableMetrics = value;
    return this;
  }

  public final ClientBuilder setEnableRetry(boolean value) {
    enableRetry = value;
    return this;
  }

  /**
   * Sets router of client builder.
   *
   * @param router config for the base url selector
   */
  public final ClientBuilder setRouter(BaseUrlSelector router) {
    this.router = router;
    return this;
  }

  /**
   * Sets cache of okhttp client builder.
   *
   * @param cache the HTTP cache
   */
  public final ClientBuilder setCache(Cache cache) {
    this.cache = cache;
    return this;
  }

  /**
   * Sets cookie jar to specify cookie of request
   *
   * @param cookieJar cookie jar to provide cookie which will set into request header
   */
  public final ClientBuilder setCookieJar(CookieJar cookieJar) {
    this.cookieJar = cookieJar;
    return this;
  }

  /**
   * Sets the request blocker.
   *
   * @param blocker the request blocker
   */
  public final ClientBuilder setBlocker(RequestBlocker blocker) {
    this.blocker = blocker;
    return this;
  }

  /**
   * Sets the retrying count.
   *
   * @param retryCount the retry count
   */
  public final ClientBuilder setRetryCount(int retryCount) {
    this.retryCount = retryCount;
    return this;
  }

  /**
   * Sets the timeout of network request.
   *
   * @param timeoutMillis The timeout in milliseconds
   */
  public final ClientBuilder setTimeoutMillis(long timeoutMillis) {
    this.timeoutMillis = timeoutMillis;
    return this;
  }

  /**
   * Sets default retrying policy.
   *
   * @param retryOnFailure Whether to retry a failed request
   * @param retryTimes The retrying times
   */
  public final ClientBuilder setRetryPolicy(boolean retryOnFailure, int retryTimes) {
    this.retryOnFailure = retryOnFailure;
    this.retryTimes = retryTimes;
    return this;
  }

  /**
   * Tries a first source, then the ClientConfig's getBaseUrls(), then a final fallback, consulting
   * each only while the list is still empty; the result can still be empty, which build() rejects.
   */
  public final List<String> resolveBaseUrls() {
    List<String> list = new ArrayList<String>();
    UrlListUtils.addAll(list, null);
    if (list.isEmpty()) {
      UrlListUtils.addAll(list, Azeroth2.v.h().getBaseUrls());
    }

    if (!list.isEmpty()) {
      return list;
    }

    UrlListUtils.addAll(list, Azeroth2.v.i());
    return list;
  }

  public final ServiceClient build() {
    List<String> baseUrls = resolveBaseUrls();
    if (baseUrls.isEmpty()) {
      // An empty list means every source gave nothing, and the client cannot be built without a
      // base URL.
      throw new NullPointerException("Invalid base url list.");
    } else {
      final ClientConfig config = Azeroth2.v.h();
      final RequestOptions requestBuilder = config.getPolicy().createOptions(config.getConfig());
      RequestBlocker currentBlocker = this.blocker;
      if (currentBlocker != null) {
        requestBuilder.setBlocker(currentBlocker);
      }

      if ((this.urlSuffix.length() > 0)) {
        requestBuilder.setUrlSuffix(this.urlSuffix);
      }

      GsonBuilder gsonBuilder = new GsonBuilder();
      gsonBuilder.registerTypeAdapter(ApiResponse.class, new AzerothResponseAdapter(this.retryCount));
      final Gson gson = gsonBuilder.create();
      HttpServiceBundle.Builder bundle = new HttpServiceBundle.Builder(requestBuilder);
      bundle.setGlobalOption(Azeroth2.v.D());
      bundle.setTimeout(this.timeoutMillis);
      bundle.setEventListener(new ErrorLogger() {
        @Override
        public void logError(String msg, Throwable error) {
          // A message without a throwable goes to a different logger call than one with a
          // throwable.
          if (error == null) {
            Azeroth2.v.j().a(msg);
          } else {
            Azeroth2.v.j().g(msg, error);
          }

        }

        @Override
        public void logEvent(BridgeRequest detail) {
          if (ClientBuilder.this.getDetailEnabled()) {
            DetailListener listener = ClientBuilder.this.getDetailListener();
            if (listener != null) {
              listener.onDetail(detail);
            }
          }

        }
      });
      // toList copies the list, so the bundle's URLs are a separate list from the one the default
      // router uses.
      bundle.setBaseUrls(CollectionsKt.toList(baseUrls));
      bundle.setGson(gson);
      bundle.setRetryPolicy(this.retryOnFailure, this.retryTimes);
      bundle.setEnableMetrics(this.enableMetrics);
      bundle.setEnableRetry(this.enableRetry);
      bundle.setClientCustomizer(new ClientCustomizer() {
        @Override
        public Retrofit.Builder customizeRetrofit(Retrofit.Builder retrofitBuilder) {
          // The config's event config is read on each customization call and must be a
          // ClientCustomizer; without one, the builder passes through unchanged.
          ClientCustomizer customizer = config.getEventConfig();
          if (customizer != null) {
            customizer.customizeRetrofit(retrofitBuilder);
          }
          return retrofitBuilder;
        }

        @Override
        public OkHttpClient.Builder customizeClient(OkHttpClient.Builder clientBuilder) {
          ClientCustomizer customizer = config.getEventConfig();
          if (customizer != null) {
            customizer.customizeClient(clientBuilder);
          }

          return clientBuilder;
        }
      });
      CookieJar currentCookieJar = this.cookieJar;
      if (currentCookieJar != null) {
        bundle.setCookieJar(currentCookieJar);
      }

      Dns currentDns = this.dns;
      if (currentDns != null) {
        bundle.setDns(currentDns);
      }

      Cache currentCache = this.cache;
      if (currentCache != null) {
        bundle.setCache(currentCache);
      }

      // With routing disabled no router is set, even when setRouter was called; otherwise a
      // missing router defaults to round robin over the resolved base URLs.
      if (this.routerEnabled) {
        BaseUrlSelector selector = this.router;
        if (selector == null) {
          selector = new RoundRobinBaseUrlSelector(baseUrls);
        }

        bundle.setRouter(selector);
      }

      // Interceptors from the config are added before this builder's own, and getInterceptors must
      // not return null here.
      Iterator<Interceptor> configInterceptors = config.getInterceptors().iterator();
      while (configInterceptors.hasNext()) {
        bundle.addInterceptor(configInterceptors.next());
      }

      List<Interceptor> extraInterceptors = this.interceptors;
      if (extraInterceptors != null) {
        Iterator<Interceptor> iterator = extraInterceptors.iterator();

        while(iterator.hasNext()) {
          Interceptor interceptor = iterator.next();
          bundle.addInterceptor(interceptor);
        }
      }

      if (!this.requestInterceptors.isEmpty()) {
        bundle.setConverterFactories(this.requestInterceptors);
      }

      if (!this.networkInterceptors.isEmpty()) {
        bundle.setCallAdapterFactories(this.networkInterceptors);
      }

      return new ServiceClient(bundle.build());
    }
  }

  public ClientBuilder(String name) {}
}
