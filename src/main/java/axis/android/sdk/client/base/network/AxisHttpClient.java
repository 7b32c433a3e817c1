/*
 * Builds the base OkHttp configuration that ApiHandler starts from. getOkHttpClient returns a new
 * builder on each call with a connectivity check that fails when offline, a Stetho network
 * interceptor, basic logging, a disk cache under the app cache directory and the timeouts from
 * ApiConstants. It then passes the builder through NetworkUtils to adjust TLS. Private helpers
 * also build interceptors that force a cache lifetime or accept stale cache when offline.
 */
package axis.android.sdk.client.base.network;

import static axis.android.sdk.client.base.network.ApiConstants.CACHE_CONTROL;
import static axis.android.sdk.client.base.network.ApiConstants.CACHE_MAX_AGE;
import static axis.android.sdk.client.base.network.ApiConstants.CACHE_MAX_STALE;
import static axis.android.sdk.client.base.network.ApiConstants.CACHE_SIZE;
import static axis.android.sdk.client.base.network.ApiConstants.DEFAULT_CONNECT_TIMEOUT;
import static axis.android.sdk.client.base.network.ApiConstants.DEFAULT_READ_TIMEOUT;
import static axis.android.sdk.client.base.network.ApiConstants.DEFAULT_WRITE_TIMEOUT;

import android.app.Application;

import axis.android.sdk.client.base.network.util.NetworkUtils;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.ControlAssistance;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

@Singleton
public class AxisHttpClient {
    private static final String TAG = AxisHttpClient.class.getSimpleName();
    /**
     * Kept for the cache directory and for the network availability checks.
     */
    public final Application application;

    public AxisHttpClient(Application application) {
        this.application = application;
    }

    /**
     * Returns a builder rather than a built client, so callers can add interceptors before
     * building. Each call also creates a new Cache object on the same directory.
     */
    public OkHttpClient.Builder getOkHttpClient() {
        Interceptor logging = getLoggingInterceptor(HttpLoggingInterceptor.Level.BASIC);
        // Application interceptors run in the order they are added. The connectivity check comes
        // first, so when offline it throws before logging or the cache are reached.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(getNetworkConnectionInterceptor())
                .addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(logging)
                .cache(provideCache(application))
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);

        return NetworkUtils.enableTls12OnPreLollipop(builder);
    }

    public Interceptor getLoggingInterceptor(HttpLoggingInterceptor.Level level) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(level);
        return httpLoggingInterceptor;
    }

    /**
     * Returns null if the cache cannot be created, after logging the exception. OkHttp accepts a
     * null cache and then does no caching.
     */
    private Cache provideCache(Application application) {
        Cache cache = null;

        try {
            // 10 * 1024 * 1024 gives 10,485,760 bytes, stored in the "http-cache" subdirectory.
            cache = new Cache(new File(application.getCacheDir(), "http-cache"),
                    CACHE_SIZE * 1024 * 1024); // 10 MB
        } catch (Exception e) {
            AxisLogger.instance().e(TAG, "Could not create cache", e);
        }

        return cache;
    }

    /**
     * Replaces the Cache-Control header of each response with a max-age of CACHE_MAX_AGE minutes.
     * With the value 4 this gives "max-age=240", so OkHttp can store and reuse the response
     * whatever the server sent.
     */
    private Interceptor provideCacheInterceptor() {
        return chain -> {
            Response response = chain.proceed(chain.request());

            // Re-write response header to force use of cache
            CacheControl cacheControl = new CacheControl.Builder()
                    .maxAge(CACHE_MAX_AGE, TimeUnit.MINUTES)
                    .build();

            return response.newBuilder()
                    .header(CACHE_CONTROL, cacheControl.toString())
                    .build();
        };
    }

    /**
     * When offline, marks the request as accepting cached responses up to CACHE_MAX_STALE days
     * old; a value of 1 gives "max-stale=86400". If the availability check throws, the error is
     * logged and the request proceeds unchanged.
     */
    private Interceptor getOfflineCacheInterceptor(final Application application) {
        return chain -> {
            Request request = chain.request();

            try {
                if (!ControlAssistance.isNetworkAvailable(application)) {
                    CacheControl cacheControl = new CacheControl.Builder()
                            .maxStale(CACHE_MAX_STALE, TimeUnit.DAYS)
                            .build();

                    request = request.newBuilder()
                            .cacheControl(cacheControl)
                            .build();
                }
            } catch (Exception e) {
                AxisLogger.instance().e(TAG, e.getMessage(), e);
            }

            return chain.proceed(request);
        };
    }

    /**
     * Checks connectivity before every request and throws NoConnectivityException instead of
     * proceeding, so no network attempt is made when offline.
     */
    private Interceptor getNetworkConnectionInterceptor() {
        return (Interceptor.Chain chain) -> {
            Request request = chain.request();
            if (ControlAssistance.isNetworkAvailable(application)) {
                return chain.proceed(request);
            } else {
                throw new NoConnectivityException();
            }
        };
    }
}
