/*
 * Static helpers that turn failed Retrofit calls into this SDK's error types and read them back
 * out. convertResponseError parses an error body into an AxisApiException that wraps an
 * AxisServiceError. The getters unwrap that exception into its ServiceError, message, code and
 * HttpResponseCode, and getErrorType classifies it for analytics. Other helpers buffer response
 * bodies, normalise base URLs and enable TLS 1.1/1.2 in OkHttp on old Android versions.
 */
package axis.android.sdk.client.base.network.util;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import axis.android.sdk.analytics.event.ErrorEvent;
import axis.android.sdk.client.base.exception.AxisApiException;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.AxisServiceError;
import axis.android.sdk.client.base.network.HttpResponseCode;
import axis.android.sdk.client.base.network.error.TlsSocketFactory;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.objects.Tuple3;
import axis.android.sdk.common.util.ControlAssistance;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.ServiceError;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.TlsVersion;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * This is an utility class for network operations.
 */
public final class NetworkUtils {

    /**
     * Each is the leading digit of a raw status code written as text. getErrorType uses them to
     * tell a 4xx code from a 5xx code when the code has no specific constant.
     */
    private static final String CLIENT_ERROR_START = "4";
    private static final String SERVER_ERROR_START = "5";

    private NetworkUtils() {
    }

    /**
     * Only AxisApiException carries an AxisServiceError, so every other throwable, including null,
     * yields null.
     */
    @Nullable
    public static AxisServiceError getAxisServiceError(Throwable throwable) {
        if (throwable instanceof AxisApiException) {
            return ((AxisApiException) throwable).getAxisServiceError();
        }
        return null;
    }

    @Nullable
    public static Pair<ServiceError, HttpResponseCode> getServiceErrorWithResponse(Throwable throwable) {
        AxisServiceError axisServiceError = getAxisServiceError(throwable);
        if (axisServiceError != null) {
            return new Pair<>(axisServiceError.getServiceError(), getResponseCode(axisServiceError.getResponseCode()));
        }
        return null;
    }

    @Nullable
    public static ServiceError getServiceError(Throwable throwable) {
        Pair<ServiceError, HttpResponseCode> serviceErrorWithResponse = getServiceErrorWithResponse(throwable);
        if (serviceErrorWithResponse != null) {
            return serviceErrorWithResponse.first;
        }
        return null;
    }

    @Nullable
    public static ServiceError getServiceErrorWithResponse(String serviceErrorString) {
        try {
            return JsonUtils.deserializeFromJson(serviceErrorString, ServiceError.class);
        } catch (Exception e) {
            AxisLogger.instance().e("Unexpected Error : ", e);
            return null;
        }
    }

    /**
     * Returns -1 both for a string that fails to parse and for a parsed body that has no code.
     */
    public static int getServiceErrorCode(@NonNull String serviceErrorString) {
        ServiceError serviceError = getServiceErrorWithResponse(serviceErrorString);
        if (serviceError != null && serviceError.getCode() != null) {
            return serviceError.getCode();
        }
        return -1;
    }

    @Nullable
    public static Tuple3<String, Integer, HttpResponseCode> getErrorResponse(Throwable throwable) {
        Pair<ServiceError, HttpResponseCode> serviceErrorWithResponse = getServiceErrorWithResponse(throwable);
        if (serviceErrorWithResponse != null && serviceErrorWithResponse.first != null) {
            return Tuple3.create(serviceErrorWithResponse.first.getMessage(),
                    serviceErrorWithResponse.first.getCode(),
                    serviceErrorWithResponse.second);
        }
        return null;
    }

    @Nullable
    public static String getErrorMessage(Throwable throwable) {
        Tuple3<String, Integer, HttpResponseCode> errorResponse = getErrorResponse(throwable);
        return errorResponse != null ? errorResponse.getItem1() : null;
    }


    @NonNull
    public static HttpResponseCode getResponseCode(int responseInt) {
        HttpResponseCode responseCode = HttpResponseCode.fromInteger(responseInt);
        if (responseCode != null) {
            return responseCode;
        }
        AxisLogger.instance().e(MessageFormat.format("UNIDENTIFIED_RESPONSE : {0}", responseInt));
        return HttpResponseCode.UNIDENTIFIED_RESPONSE;
    }

    @Nullable
    public static HttpResponseCode getResponseCode(Throwable throwable) {
        AxisServiceError axisServiceError = getAxisServiceError(throwable);
        if (axisServiceError != null) {
            return getResponseCode(axisServiceError.getResponseCode());
        }
        return null;
    }

    /**
     * Reads the body as UTF-8 without consuming it. The whole source is buffered first, and then a
     * clone of the buffer is read, so the original bytes remain for later readers. Returns null if
     * buffering fails.
     */
    @Nullable
    public static String getResponseBody(ResponseBody responseBody) {
        BufferedSource source = responseBody.source();
        try {
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            return buffer.clone().readString(Charset.forName("UTF-8"));
        } catch (IOException e) {
            AxisLogger.instance().e(e.getMessage());
            return null;
        }
    }

    /**
     * Enable support for TLS v1.1/v1.2 for Android versions below API 22.
     */
    public static OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder okHttpClientBuilder) {
        // LOLLIPOP_MR1 is API 22, so only devices on API 21 and lower are changed. Builders on
        // newer devices are returned untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                SSLContext sc = SSLContext.getInstance("TLS");
                // Passing null key managers, trust managers and random source makes the context
                // use the platform defaults.
                sc.init(null, null, null);
                X509TrustManager trustManager = createTrustManager();
                // OkHttp's sslSocketFactory overload needs an explicit trust manager. Without one,
                // the builder is returned with no TLS change.
                if (trustManager == null) {
                    AxisLogger.instance().e("X509TrustManager is null");
                    return okHttpClientBuilder;
                }
                okHttpClientBuilder.sslSocketFactory(new TlsSocketFactory(sc.getSocketFactory()), trustManager);

                // OkHttp tries the specs in list order: first the modern cipher set limited to TLS
                // 1.2 and 1.1, then the broader compatible set, then cleartext so plain http URLs
                // still connect.
                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);

                okHttpClientBuilder.connectionSpecs(specs);
            } catch (Exception e) {
                AxisLogger.instance().e("OkHttpTLSCompat", "Error while setting TLS 1.1/1.2", e);
            }
        }
        return okHttpClientBuilder;
    }

    /**
     * Gets the platform's default trust manager from a factory initialised with a null KeyStore,
     * which uses the system store. Algorithm or keystore errors are logged and return null, but an
     * unexpected set of trust managers throws an IllegalStateException that this method does not
     * catch.
     */
    public static X509TrustManager createTrustManager() {
        X509TrustManager trustManager = null;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            trustManager = (X509TrustManager) trustManagers[0];
        } catch (NoSuchAlgorithmException | KeyStoreException exception) {
            AxisLogger.instance().e("Could not create Trust manager", exception);
        }
        return trustManager;
    }

    @Nullable
    public static Throwable convertResponseError(Response response) {
        Throwable exception = null;
        if (response.errorBody() != null) {
            try {
                ServiceError serviceError = ApiHandler.getServiceError(response.errorBody().string());
                exception = new AxisApiException(serviceError != null ? serviceError.getMessage() : null,
                        new AxisServiceError(serviceError,
                                getErrorResponseCode(response),
                                getResponsePath(response)));
            } catch (IOException | NullPointerException e) {
                // In this case the I/O or null-pointer exception itself is returned instead of an
                // AxisApiException.
                exception = e;
                AxisLogger.instance().e("unWrapResponse", exception);
            }
        }
        return exception;
    }

    /**
     * Any throwable that is not an HttpException gives 0.
     */
    public static int getErrorResponseCode(Throwable throwable) {
        if (throwable instanceof HttpException) {
            return ((HttpException) throwable).code();
        }
        return 0;
    }

    /**
     * Returns 0 when there is no error body, matching the null result of convertResponseError in
     * that case.
     */
    private static int getErrorResponseCode(Response response) {
        if (response.errorBody() != null) {
            return response.raw().code();
        }
        return 0;
    }

    @Nullable
    private static String getResponsePath(Response response) {
        // Returns the full request URL as text, or null when there is no error body.
        return ((response.errorBody() != null) && (response.raw().request().url() != null)) ? String.valueOf(response.raw().request().url()) : null;
    }

    /**
     * Retrofit requires a base URL that ends in a slash, so a valid URL ending in /v1 becomes one
     * ending in /v1/. Empty or invalid input is logged and returned unchanged rather than
     * rejected.
     */
    public static String validateBaseUrl(String baseUrl) {
        if (StringUtils.isNull(baseUrl)) {
            AxisLogger.instance().e("Base Url should not be empty");
            return baseUrl;
        }
        if (!ControlAssistance.isValidUrl(baseUrl)) {
            AxisLogger.instance().e("Invalid Base Url");
            return baseUrl;
        }
        if (!baseUrl.endsWith("/")) {
            return baseUrl + "/";
        }
        return baseUrl;
    }

    public static ErrorEvent.Type getErrorType(Throwable throwable) {
        // Holds the raw status from the AxisServiceError, or 0 when the throwable carries none. It
        // is checked below because UNIDENTIFIED_RESPONSE hides the actual number.
        int errorCode = getResponseCode(throwable) != null ? getAxisServiceError(throwable).getResponseCode() : 0;
        if (throwable instanceof AxisApiException && getResponseCode(throwable) != null) {
            switch (Objects.requireNonNull(getResponseCode(throwable))) {
                case REMOVED:
                case NOT_FOUND:
                    return ErrorEvent.Type.RESOURCE_ERROR;
                case INTERNAL_SERVER_ERROR:
                // Example: a raw 503 has no constant, so it maps to UNIDENTIFIED_RESPONSE, and
                // because its text starts with 5 it gives SERVER_ERROR. A raw 418 gives
                // CLIENT_ERROR, and 0 gives UNKNOWN_ERROR.
                case UNIDENTIFIED_RESPONSE:
                    if (String.valueOf(errorCode).startsWith(SERVER_ERROR_START)) {
                        return ErrorEvent.Type.SERVER_ERROR;
                    } else if (String.valueOf(errorCode).startsWith(CLIENT_ERROR_START)) {
                        return ErrorEvent.Type.CLIENT_ERROR;
                    } else {
                        return ErrorEvent.Type.UNKNOWN_ERROR;
                    }
                case UNKNOWN_ERROR:
                    return ErrorEvent.Type.UNKNOWN_ERROR;
                // Every other listed status, including 200, 401 and 403, counts as a client error.
                default:
                    return ErrorEvent.Type.CLIENT_ERROR;
            }
        } else if (throwable instanceof HttpException) {
            // An HttpException that was not converted to an AxisApiException counts as a server
            // error, whatever its code. It is checked before RuntimeException, which it extends.
            return ErrorEvent.Type.SERVER_ERROR;
        } else if (throwable instanceof RuntimeException) {
            // Any other runtime exception is a system error. Checked exceptions, such as
            // IOException, fall through to UNKNOWN_ERROR.
            return ErrorEvent.Type.SYSTEM_ERROR;
        } else {
            return ErrorEvent.Type.UNKNOWN_ERROR;
        }
    }

    /**
     * The exception's message comes from the ServiceError, or is "Error Unknown" when no
     * ServiceError is attached.
     */
    public static Throwable getThrowableFromServiceError(AxisServiceError axisServiceError) {
        String errorMsg = axisServiceError.getServiceError() != null ? axisServiceError.getServiceError().getMessage() : "Error Unknown";
        return new AxisApiException(errorMsg, axisServiceError);
    }
}
