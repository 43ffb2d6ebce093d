/*
 * Holds shared network settings: base URLs, environment, interceptors, event config, request
 * policy and a fixed request config. The constructor sets the environment to online, an empty
 * interceptor list and a new RequestPolicy, while baseUrls stays null until set. The setters
 * return this for chaining.
 */
package app.network4;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

import request.EventConfig;
import request.RequestConfig;
import request.RequestPolicy;

public final class ClientConfig {
  public String environment;
  public List<Interceptor> interceptors;
  public EventConfig eventConfig;
  public RequestPolicy policy;
  public final RequestConfig config;

  public final List<String> getBaseUrls() {
    return this.baseUrls;
  }

  /**
   * Returns the live list, so callers see, and can change, what addInterceptor added.
   */
  public final List<Interceptor> getInterceptors() {
    return this.interceptors;
  }

  public final String getEnvironment() {
    return this.environment;
  }

  public final RequestConfig getConfig() {
    return this.config;
  }

  public final EventConfig getEventConfig() {
    return this.eventConfig;
  }

  public final RequestPolicy getPolicy() {
    return this.policy;
  }

  public final ClientConfig addInterceptor(Interceptor interceptor) {
    // Skips an interceptor already in the list by equals, so adding the same instance twice has no
    // effect.
    if (!this.interceptors.contains(interceptor)) {
      this.interceptors.add(interceptor);
    }

    return this;
  }

  public final ClientConfig setBaseUrls(List<String> baseUrls) {
    this.baseUrls = baseUrls;
    return this;
  }

  public final ClientConfig setEnvironment(String environment) {
    this.environment = environment;
    return this;
  }

  public final ClientConfig setEventConfig(EventConfig eventConfig) {
    this.eventConfig = eventConfig;
    return this;
  }

  public final ClientConfig setPolicy(RequestPolicy policy) {
    this.policy = policy;
    return this;
  }

  public ClientConfig(RequestConfig config) {
    super();
    this.config = config;
    this.environment = "online";
    this.interceptors = new ArrayList<>();
    this.policy = new RequestPolicy();
  }

  public List<String> baseUrls;
}
