/*
 * Builds Retrofit builders preconfigured with a plain-string converter, a Gson converter and an
 * RxJava 2 call adapter, and holds both an origin URL and a CDN URL. The no-argument getter
 * targets the CDN URL, while the overload takes any URL; both go through createRetrofitBuilder,
 * which subclasses can override. The Gson used for request and response bodies has Joda DateTime
 * and LocalDate adapters registered.
 */
package axis.android.sdk.client.base.network;

import axis.android.sdk.client.base.network.gson.DateTimeTypeAdapter;
import axis.android.sdk.client.base.network.gson.LocalDateTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AxisRetrofit {

    private final String baseUrl;
    private final String baseUrlCdn;

    public AxisRetrofit(String baseUrl, String baseUrlCdn) {
        this.baseUrl = baseUrl;
        this.baseUrlCdn = baseUrlCdn;
    }

    public Retrofit.Builder getRetrofitBuilder() {
        return createRetrofitBuilder(baseUrlCdn);
    }

    public Retrofit.Builder getRetrofitBuilder(String baseUrl) {
        return createRetrofitBuilder(baseUrl);
    }

    /**
     * The scalars converter is added before Gson, so Retrofit tries it first for String and
     * primitive bodies, and all other types fall through to Gson. Each call builds a fresh Gson
     * instance.
     */
    protected Retrofit.Builder createRetrofitBuilder(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonCustomConverterFactory.create(providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    public Gson providesGson() {
        return new GsonBuilder()
                .setPrettyPrinting()
                .registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter())
                .registerTypeAdapter(LocalDate.class, new LocalDateTypeAdapter())
                .create();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBaseUrlCdn() {
        return baseUrlCdn;
    }
}
