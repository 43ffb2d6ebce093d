/*
 * Assembles an OkHttp client with an ordered chain of interceptors, plus a Retrofit bound to that
 * same client. Builder gathers options through setters and public fields, with defaults set in its
 * constructor. build calls buildClient, then passes the finished client and baseUrl to
 * createRetrofit. If a customizer is set, it receives the OkHttp builder and the Retrofit builder
 * right before each is built, and whatever it returns is what gets built. Builder keeps no
 * snapshot of its state, so changes made between build calls affect the next build.
 */
package app.http;

import app.bridge.BridgeHostBase;
import app.common.OkHttpClientHelper;
import retrofit2.converter.gson.GsonConverterFactory;
import app.customize.Customizer;
import app.func.ValueSource;
import com.google.gson.GsonBuilder;

import app.logging.ErrorLogger;
import app.logging.LeiaEventListenerFactory;

import app.mock.Mocker;

import retrofit2.Converter;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import app.result.LeiaResult;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.google.gson.Gson;
import com.kwai.middleware.leia.handler.LeiaResponseAdapter;
import com.kwai.middleware.leia.interceptor.ConvertToIOExceptionInterceptor;
import com.kwai.middleware.leia.interceptor.CurlLoggingInterceptor;
import com.kwai.middleware.leia.interceptor.MockerInterceptor;
import com.kwai.middleware.leia.interceptor.ParamInterceptor;
import com.kwai.middleware.leia.interceptor.ProtocolInterceptor;
import com.kwai.middleware.leia.interceptor.RetryInterceptor;
import com.kwai.middleware.leia.interceptor.RouterInterceptor;
import com.kwai.middleware.leia.interceptor.SignatureInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.network.BaseInterceptor;
import app.network.Extension;
import app.network.ParamProcessor;
import app.network.TrackingCallAdapterFactory;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import app.util.StringUtils;

/**
 * Holds the OkHttp client and the Retrofit that was built on that same client.
 */
public final class HttpServiceBundle {
	public final OkHttpClient client;

	public final Retrofit retrofit;

	public final OkHttpClient getClient() {
		return this.client;
	}

	public final Retrofit getRetrofit() {
		return this.retrofit;
	}

	public HttpServiceBundle(final OkHttpClient client, final Retrofit retrofit) {
		super();
		this.client = client;
		this.retrofit = retrofit;
	}

	/**
	 * Fields are public and can be set directly. Doing so skips the parameter checks that the
	 * setters make.
	 */
	public static final class Builder {
		/**
		 * ParamInterceptor and SignatureInterceptor both receive this same processor, and the
		 * constructor requires it.
		 */
		public final ParamProcessor paramProcessor;

		/**
		 * Interceptors added here run after all the built-in ones added before them in
		 * buildClient, so they see the request as those interceptors pass it on.
		 */
		public final List<Interceptor> interceptors;

		/**
		 * Has no setter. Each entry becomes an OkHttp network interceptor, which runs once for
		 * each request actually sent on the network, redirects included.
		 */
		public final List<Interceptor> networkInterceptors;

		/**
		 * When null, only the two built-in converter factories are registered.
		 */
		public List<? extends Converter.Factory> converterFactories;

		public List<? extends CallAdapter.Factory> callAdapterFactories;

		public String baseUrl;

		public Cache cache;

		/**
		 * Goes to CurlLoggingInterceptor and is also set as the listener on eventListenerFactory
		 * during buildClient.
		 */
		public ErrorLogger logger;

		public BaseInterceptor router;

		public Gson gson;

		public CookieJar cookieJar;

		public Dns dns;

		public Mocker mocker;

		/**
		 * Non-null by default, so every client gets this factory unless it is cleared or replaced
		 * by an extension's factory.
		 */
		public LeiaEventListenerFactory eventListenerFactory;

		public boolean curlLoggingEnabled;

		public boolean paramInterceptorEnabled;

		public boolean signatureEnabled;

		public boolean retryEnabled;

		/**
		 * Has an effect only when retryEnabled is true and the value is above zero.
		 */
		public int maxRetries;

		/**
		 * Applied separately to the connect, read and write phases; it is not a total limit for
		 * the whole call.
		 */
		public long timeoutMillis;

		public Customizer customizer;

		public Extension extension;

		/**
		 * When set, ProtocolInterceptor is added with this switch; when null, no protocol
		 * interceptor is added.
		 */
		public ValueSource<Boolean> protocolSwitch;

		public final HttpServiceBundle build() {
			// The client is built first because createRetrofit binds the Retrofit to it.
			OkHttpClient client = this.buildClient();
			Retrofit retrofit = this.createRetrofit(client, this.baseUrl);
			HttpServiceBundle bundle = new HttpServiceBundle(client, retrofit);
			return bundle;
		}

		/**
		 * OkHttp runs application interceptors in the order they are added. Here that order is:
		 * ConvertToIOExceptionInterceptor, protocol, retry, param, signature, curl logging,
		 * router, the caller's interceptors, the mocker, then the extension's interceptor. Moving
		 * an add call changes which interceptor sees which version of the request.
		 */
		public final OkHttpClient buildClient() {
			OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
			// With the default of 15000 ms, connect, read and write may each take up to 15
			// seconds. OkHttp also retries connection failures by itself, whether or not
			// RetryInterceptor is added.
			clientBuilder = (OkHttpClient.Builder) clientBuilder.connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
					.readTimeout(timeoutMillis, TimeUnit.MILLISECONDS).writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
					.followRedirects(true).followSslRedirects(true).retryOnConnectionFailure(true);
			// Added first, so it is the outermost interceptor, and any response or exception from
			// the rest of the chain passes back through it.
			clientBuilder.addInterceptor((Interceptor) new ConvertToIOExceptionInterceptor());
			if (protocolSwitch != null) {
				clientBuilder.addInterceptor((Interceptor) new ProtocolInterceptor(protocolSwitch));
			}
			int maxRetries;
			// For example, retryEnabled true with maxRetries 3 adds RetryInterceptor(3), while
			// maxRetries 0 adds no retry interceptor.
			if (retryEnabled && (maxRetries = this.maxRetries) > 0) {
				clientBuilder.addInterceptor((Interceptor) new RetryInterceptor(maxRetries));
			}
			if (paramInterceptorEnabled) {
				clientBuilder.addInterceptor((Interceptor) new ParamInterceptor(paramProcessor));
			}
			if (signatureEnabled) {
				clientBuilder.addInterceptor((Interceptor) new SignatureInterceptor(paramProcessor));
			}
			if (curlLoggingEnabled) {
				clientBuilder.addInterceptor((Interceptor) new CurlLoggingInterceptor(logger));
			}
			if (router != null) {
				clientBuilder.addInterceptor((Interceptor) new RouterInterceptor(router));
			}
			for (Interceptor interceptor : interceptors) {
				clientBuilder.addInterceptor(interceptor);
			}
			for (Interceptor intceptor : networkInterceptors) {
				clientBuilder.addNetworkInterceptor(intceptor);
			}

			LeiaEventListenerFactory eventListenerFactory = this.eventListenerFactory;
			if (eventListenerFactory != null) {
				// This changes the factory object held by the Builder, so the logger is attached
				// before the client uses the factory.
				eventListenerFactory.setListener(logger);
				clientBuilder.eventListenerFactory(eventListenerFactory);
			}

			// Added after the caller's interceptors, so it sees the request only after all of them
			// have handled it.
			if (mocker != null) {
				clientBuilder.addInterceptor(new MockerInterceptor(mocker));
			}

			CookieJar cookieJar = this.cookieJar;
			if (cookieJar != null) {
				clientBuilder.cookieJar(cookieJar);
			}

			Dns dns = this.dns;
			if (dns != null) {
				clientBuilder.dns(dns);
			}

			Cache cache = this.cache;
			if (cache != null) {
				clientBuilder.cache(cache);
			}

			Extension extension = this.extension;
			if (extension != null) {
				Interceptor extensionInterceptor = extension.getInterceptor();
				if (extensionInterceptor != null) {
					clientBuilder.addInterceptor(extensionInterceptor);
				}

				LeiaEventListenerFactory extensionEventListenerFactory = extension.getEventListenerFactory();
				if (extensionEventListenerFactory != null) {
					// OkHttp keeps one event listener factory, so this replaces the one set above,
					// and that factory's listener is no longer used by this client.
					clientBuilder.eventListenerFactory(extensionEventListenerFactory);
				}
			}

			Customizer customizer = this.customizer;
			// The customizer sees a builder that is already fully configured, so it can override
			// any setting made above.
			OkHttpClient client = OkHttpClientHelper.buildClient(
					customizer != null ? customizer.customizeClient(clientBuilder) : clientBuilder);
			StringUtils.requireValue(client, "clientBuilder.build()");
			return client;
		}

		/**
		 * Defaults: param and signature interceptors on, retry on with 3 retries, 15000 ms
		 * timeouts, and a new LeiaEventListenerFactory for each Builder.
		 */
		public Builder(ParamProcessor paramProcessor) {
			super();
			StringUtils.requireParam(paramProcessor, "paramProcessor");
			this.paramProcessor = paramProcessor;
			this.interceptors = new ArrayList<>();
			this.networkInterceptors = new ArrayList<>();
			this.baseUrl = "";
			this.eventListenerFactory = new LeiaEventListenerFactory();
			this.paramInterceptorEnabled = true;
			this.signatureEnabled = true;
			this.retryEnabled = true;
			this.maxRetries = 3;
			this.timeoutMillis = 15000L;
		}

		public final Builder setParamInterceptorEnabled(boolean paramInterceptorEnabled) {
			this.paramInterceptorEnabled = paramInterceptorEnabled;
			return this;
		}

		public final Builder setSignatureEnabled(boolean signatureEnabled) {
			this.signatureEnabled = signatureEnabled;
			return this;
		}

		/**
		 * The parameter must be present, so a router cannot be cleared with this setter; it can
		 * only be replaced.
		 */
		public final Builder setRouter(BaseInterceptor router) {
			StringUtils.requireParam(router, "router");
			this.router = router;
			return this;
		}

		public final Builder setBaseUrl(String baseUrl) {
			StringUtils.requireParam(baseUrl, "baseUrl");
			this.baseUrl = baseUrl;
			return this;
		}

		/**
		 * A null cache leaves the client without an HTTP cache, since buildClient skips null.
		 */
		public final Builder setCache(Cache cache) {
			this.cache = cache;
			return this;
		}

		/**
		 * This replaces any earlier list instead of adding to it; the list is kept by reference.
		 */
		public final Builder setCallAdapterFactories(List<? extends CallAdapter.Factory> callAdapterFactories) {
			StringUtils.requireParam(callAdapterFactories, "factories");
			this.callAdapterFactories = callAdapterFactories;
			return this;
		}

		public final Builder setCookieJar(CookieJar cookieJar) {
			this.cookieJar = cookieJar;
			return this;
		}

		public final Builder setCurlLoggingEnabled(boolean curlLoggingEnabled) {
			this.curlLoggingEnabled = curlLoggingEnabled;
			return this;
		}

		public final Builder setDns(Dns dns) {
			this.dns = dns;
			return this;
		}

		public final Builder setGson(Gson gson) {
			this.gson = gson;
			return this;
		}

		public final Builder setLogger(ErrorLogger logger) {
			this.logger = logger;
			return this;
		}

		public final Builder setCustomizer(Customizer customizer) {
			this.customizer = customizer;
			return this;
		}

		public final Builder setTimeoutMillis(long timeoutMillis) {
			this.timeoutMillis = timeoutMillis;
			return this;
		}

		/**
		 * Duplicates are not filtered out, so the same interceptor added twice runs twice.
		 */
		public final Builder addInterceptor(Interceptor interceptor) {
			StringUtils.requireParam(interceptor, "interceptor");
			interceptors.add(interceptor);
			return this;
		}

		/**
		 * This replaces any earlier list; its factories are tried before the two built-in
		 * converters.
		 */
		public final Builder setConverterFactories(List<? extends Converter.Factory> converterFactories) {
			StringUtils.requireParam(converterFactories, "factories");
			this.converterFactories = converterFactories;
			return this;
		}

		/**
		 * This also works with a client that did not come from buildClient; the Retrofit uses
		 * whichever client is passed in.
		 */
		public final Retrofit createRetrofit(OkHttpClient client, String baseUrl) {
			Gson gson = this.gson;
			// With no Gson set, a new one is made for each call, and it parses LeiaResult bodies
			// through LeiaResponseAdapter.
			if (gson == null) {
				GsonBuilder gsonBuilder = new GsonBuilder();
				gsonBuilder.registerTypeAdapter(LeiaResult.class, new LeiaResponseAdapter(0));
				gson = gsonBuilder.create();
			}

			Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
			retrofitBuilder.client(client);
			retrofitBuilder.baseUrl(baseUrl);
			// Built-in call adapters are registered before the caller's, and the caller's converters
			// before the built-in ones, as Gson takes every type. The caller's lists are added to
			// the built-ins, not swapped in.
			retrofitBuilder.addCallAdapterFactory(new TrackingCallAdapterFactory());
			retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

			List<? extends Converter.Factory> converterFactories = this.converterFactories;
			if (converterFactories != null) {
				for (Converter.Factory converterFactory : converterFactories) {
					retrofitBuilder.addConverterFactory(converterFactory);
				}
			}
			// Placed before the Gson converter, so any type this factory handles never reaches
			// Gson.
			retrofitBuilder.addConverterFactory(BridgeHostBase.defaultConverterFactory());
			retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));

			// Retrofit uses the first factory that returns an adapter, so these are consulted only
			// for return types that TrackingCallAdapterFactory and the RxJava2 factory both
			// decline.
			List<? extends CallAdapter.Factory> callAdapterFactories = this.callAdapterFactories;
			if (callAdapterFactories != null) {
				for (CallAdapter.Factory callAdapterFactory : callAdapterFactories) {
					retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
				}
			}

			Customizer customizer = this.customizer;
			Retrofit retrofit = (customizer != null ? customizer.customizeRetrofit(retrofitBuilder)
					: retrofitBuilder).build();
			return retrofit;
		}

		/**
		 * Sets both values together. Passing true with 0 or a negative count still adds no retry
		 * interceptor.
		 */
		public final Builder setMaxRetries(boolean retryEnabled, int maxRetries) {
			this.retryEnabled = retryEnabled;
			this.maxRetries = maxRetries;
			return this;
		}
	}

}
