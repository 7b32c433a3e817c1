/*
 * OkHttp interceptor that moves each request between two hosts. GET requests without an
 * Authorization header are sent to the CDN URL, and every other request goes to the origin URL.
 */
package axis.android.sdk.client.base.network;

import androidx.annotation.NonNull;

import axis.android.sdk.common.util.StringUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseUrlSelectionInterceptor implements Interceptor {

    private final String baseUrl;
    private final String baseUrlCdn;

    BaseUrlSelectionInterceptor(String baseUrl, String baseUrlCdn) {
        this.baseUrl = baseUrl;
        this.baseUrlCdn = baseUrlCdn;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        HttpUrl newUrl;
        Request originalRequest = chain.request();
        String urlString = originalRequest.url().uri().toString();

        //noinspection ConstantConditions
        if (StringUtils.isEqual(originalRequest.method(), "GET") && StringUtils.isNull(originalRequest.header("Authorization"))) {
            // The swap is a plain string replace of the origin prefix. A URL that is already on
            // the CDN, or on neither base, passes through unchanged.
            newUrl = HttpUrl.parse(urlString.replace(baseUrl, baseUrlCdn));
        } else {
            // Authenticated or non-GET requests are forced back to the origin, so they go there
            // even when built from a Retrofit instance whose base is the CDN URL.
            newUrl = HttpUrl.parse(urlString.replace(baseUrlCdn, baseUrl));
        }

        Request.Builder requestBuilder = originalRequest.newBuilder()
                .url(newUrl);

        return chain.proceed(requestBuilder.build());
    }
}
