/*
 * Supplies the network layer's shared objects to a Dagger graph. The constructor validates the two
 * base URLs once. The provider methods then build an HTTP client from the Application, a Retrofit
 * wrapper from the stored URLs, an ApiHandler that combines those two with the session manager,
 * and a Handler bound to the main Looper. Each is marked @Singleton, so a component reuses one
 * instance.
 */
package axis.android.sdk.client.base.di;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.base.network.AxisRetrofit;
import axis.android.sdk.client.base.network.util.NetworkUtils;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApiModule {

    private final String baseUrl;
    private final String baseUrlCdn;

    public ApiModule(String baseUrl, String baseUrlCdn) {
        // Both URLs go through NetworkUtils.validateBaseUrl before they are stored in the final
        // fields, so every provider uses the validated form.
        this.baseUrl = NetworkUtils.validateBaseUrl(baseUrl);
        this.baseUrlCdn = NetworkUtils.validateBaseUrl(baseUrlCdn);
    }

    @Provides
    @Singleton
    AxisHttpClient providesAxisHttpClient(Application application) {
        return new AxisHttpClient(application);
    }

    @Provides
    @Singleton
    AxisRetrofit providesAxisRetrofit() {
        return new AxisRetrofit(baseUrl, baseUrlCdn);
    }

    @Provides
    @Singleton
    ApiHandler providesApiHandler(AxisHttpClient httpClient, AxisRetrofit retrofit, SessionManager sessionManager) {
        return new ApiHandler(httpClient, retrofit, sessionManager);
    }

    @Provides
    @Singleton
    Handler providesHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
