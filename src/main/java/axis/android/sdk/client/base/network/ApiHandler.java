/*
 * Extends ApiClient to build Retrofit services on one OkHttp setup. The constructor calls
 * createAdapter, which passes a client built from AxisHttpClient's configuration to the inherited
 * configureFromOkclient. It then adds an auth interceptor and a base URL selection interceptor
 * through getOkBuilder, and takes its Retrofit builder from AxisRetrofit. createService builds a
 * fresh OkHttp client from that shared builder for each service. createDiscoveryService instead
 * uses a Retrofit builder made for a caller-given URL.
 */
package axis.android.sdk.client.base.network;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.network.util.JsonUtils;
import axis.android.sdk.service.ApiClient;
import axis.android.sdk.service.model.ServiceError;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@Singleton
public class ApiHandler extends ApiClient {
    private final AxisHttpClient httpClient;
    private final AxisRetrofit retrofit;
    private final SessionManager sessionManager;

    @Inject
    public ApiHandler(AxisHttpClient httpClient, AxisRetrofit retrofit, SessionManager sessionManager) {
        this.httpClient = httpClient;
        this.retrofit = retrofit;
        this.sessionManager = sessionManager;

        // Runs in the constructor so the interceptors and the adapter builder are in place before
        // any createService call.
        createAdapter();
    }

    public static ServiceError getServiceError(String json) {
        return JsonUtils.deserializeFromJson(json, ServiceError.class);
    }

    /**
     * Recreates the adapter API which creates the API endpoints.
     *
     * @return Builder
     */
    public Retrofit.Builder createAdapter() {
        OkHttpClient.Builder okBuilder = httpClient.getOkHttpClient();
        OkHttpClient okHttpClient = okBuilder.build();

        configureFromOkclient(okHttpClient);
        // The interceptor receives this handler so it can create the token refresh service through
        // the same setup.
        addAuthToOkBuilder();
        addBaseUrlSelectionToOkBuilder();
        setAdapterBuilder(retrofit.getRetrofitBuilder());

        return getAdapterBuilder();
    }

    public void addAuthToOkBuilder() {
        getOkBuilder().addInterceptor(new AuthInterceptor(sessionManager, ApiHandler.this));
    }

    public void addBaseUrlSelectionToOkBuilder() {
        // Hands both validated URLs from AxisRetrofit to the interceptor, which chooses between
        // them per request.
        getOkBuilder().addInterceptor(new BaseUrlSelectionInterceptor(
                retrofit.getBaseUrl(), retrofit.getBaseUrlCdn()));
    }

    /**
     * Builds a new OkHttpClient from the shared builder on each call, so a service picks up
     * whatever interceptors the builder holds at that moment.
     */
    @Override
    public <S> S createService(Class<S> serviceClass) {
        OkHttpClient okClient = getOkBuilder().build();
        Retrofit retrofit = getAdapterBuilder().client(okClient).build();
        return retrofit.create(serviceClass);
    }

    /**
     * Builds through AxisRetrofit's builder for the given base URL instead of the shared adapter
     * builder, and sets no client on it here.
     */
    public <S> S createDiscoveryService(Class<S> serviceClass, String baseUrl) {
        Retrofit retrofit = this.retrofit.createRetrofitBuilder(baseUrl).build();
        return retrofit.create(serviceClass);
    }
}
