package app.network4;

import app.http.HttpServiceBundle;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A client class that provides access to API services.
 */
public final class ServiceClient {
  /**
   * The bundle supplies both the OkHttp client and the renderer, so both views share one
   * configuration.
   */
  public final HttpServiceBundle client;

  public ServiceClient(HttpServiceBundle client) {
    this.client = client;
  }

  public final OkHttpClient getOkHttpClient() {
    return client.getClient();
  }

  /**
   * Creates an implementation of the specified service interface.
   *
   * @param clazz The interface class for which to create a service implementation.
   * @param <T> The type of the service interface.
   * @return An implementation of the specified service interface.
   */
  public final <T> T createService(Class<T> clazz) {
    // Each call asks the bundle's renderer; nothing is cached here.
    return getRetrofit().create(clazz);
  }

  public final Retrofit getRetrofit() {
    return client.getRetrofit();
  }
}
