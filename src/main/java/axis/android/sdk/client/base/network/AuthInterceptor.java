/*
 * Adds bearer tokens to requests that carry both a "type" and a "scope" header, and can refresh an
 * expired token and resend once. Both headers are removed from every request before it is sent.
 * The token comes from SessionManager, chosen by the token type and a preferred scope. After a
 * failing reply, a blocking refresh call is made through ApiHandler, the new token is stored, and
 * the request is sent again. A refresh failure becomes either a rebuilt error response or an
 * IOException.
 */
package axis.android.sdk.client.base.network;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.auth.AccessTokenScope;
import axis.android.sdk.client.account.auth.AccessTokenType;
import axis.android.sdk.client.base.network.error.ErrorCodeAuthorization;
import axis.android.sdk.client.base.network.util.NetworkUtils;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.api.AuthorizationApi;
import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.service.model.ServiceError;
import axis.android.sdk.service.model.TokenRefreshRequest;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;

public class AuthInterceptor implements Interceptor {
    private static final String TAG = AuthInterceptor.class.getSimpleName();

    private static final String HEADER_KEY_TYPE = "type";
    private static final String HEADER_KEY_SCOPE = "scope";

    private static final String PREFERRED_SCOPE = AccessTokenScope.CATALOG.getTemplateValue();

    private final SessionManager sessionManager;
    private final ApiHandler apiHandler;

    public AuthInterceptor(SessionManager sessionManager, ApiHandler apiHandler) {
        this.sessionManager = sessionManager;
        this.apiHandler = apiHandler;
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // These headers are only markers for this interceptor; they are read here and stripped
        // below, so the server never receives them.
        String type = originalRequest.header(HEADER_KEY_TYPE);
        String scope = originalRequest.header(HEADER_KEY_SCOPE);

        Request.Builder requestBuilder = originalRequest.newBuilder()
                .removeHeader(HEADER_KEY_TYPE)
                .removeHeader(HEADER_KEY_SCOPE);

        // Both headers must pass the StringUtils.isNull check. A request with only one of them is
        // sent with the markers removed and no Authorization header.
        if (!StringUtils.isNull(type) && !StringUtils.isNull(scope)) {
            return handleAuthenticatedRequest(chain, originalRequest, requestBuilder, type, scope);
        }

        return chain.proceed(requestBuilder.build());
    }

    private Response handleAuthenticatedRequest(Chain chain, Request originalRequest, Request.Builder requestBuilder, String type, String scope) throws IOException {
        boolean shouldRefreshToken;
        AccessToken accessToken = null;

        // Splits the header on whitespace. If any listed scope equals PREFERRED_SCOPE, that scope
        // is used; otherwise the first one is used. For example, a header "a b" without the
        // preferred scope gives "a".
        List<String> scopeFromList = Arrays.asList(scope.split("\\s+"));
        String preferredScope = scopeFromList.contains(PREFERRED_SCOPE)
                ? PREFERRED_SCOPE : scopeFromList.get(0);
        // Only "accountAuth" and "profileAuth" select a token. Any other type leaves accessToken
        // null, so the request goes out without Authorization and a warning is logged.
        if (StringUtils.isEqual(type, "accountAuth")) {
            accessToken = sessionManager.getAccessToken(
                    AccessTokenType.USER_ACCOUNT.toString(), preferredScope);
        } else if (StringUtils.isEqual(type, "profileAuth")) {
            accessToken = sessionManager.getAccessToken(
                    AccessTokenType.USER_PROFILE.toString(), preferredScope);
        }

        if (accessToken != null) {
            requestBuilder.header("Authorization", "Bearer " + accessToken.getValue());
        } else {
            AxisLogger.instance().w(TAG, "API request failed : access token is null");
        }

        requestBuilder.method(originalRequest.method(), originalRequest.body());
        Response response = chain.proceed(requestBuilder.build());

        // The body is read here to obtain the service error code used in the refresh decision
        // below.
        String responseBodyString = NetworkUtils.getResponseBody(response.body());

        // A refresh needs all four conditions: a forbidden or invalid-token status, an attached
        // token, a refreshable token, and an expired or unknown service error code. For example, a
        // forbidden reply with the expired code on a refreshable account token triggers one
        // refresh. The same reply on a non-refreshable token is returned as is.
        shouldRefreshToken = isBadResponse(response)
                && accessToken != null && accessToken.getRefreshable()
                && isServiceErrorCode(NetworkUtils.getServiceErrorCode(responseBodyString));

        if (shouldRefreshToken) {
            return refreshToken(chain, requestBuilder, accessToken, response);
        }

        return response;
    }

    private boolean isServiceErrorCode(int serviceErrorCode) {
        return serviceErrorCode == ErrorCodeAuthorization.ACCESS_TOKEN_EXPIRED.getValue()
                || serviceErrorCode == ErrorCodeAuthorization.UNKNOWN.getValue();
    }

    private boolean isBadResponse(Response response) {
        return response.code() == HttpResponseCode.FORBIDDEN.getValue()
                || response.code() == HttpResponseCode.INVALID_ACCESS_TOKEN.getValue();
    }

    /**
     * Has three outcomes. A new token resends the request with the new bearer header. A service
     * error returns the original response rebuilt with the refresh call's details. Otherwise the
     * stored exception is thrown.
     */
    private Response refreshToken(Chain chain, Request.Builder requestBuilder, AccessToken accessToken, Response originalResponse) throws IOException {
        TokenRefreshRequest refreshRequest = new TokenRefreshRequest();
        refreshRequest.setToken(accessToken.getValue());

        RefreshResponse response = getRefreshResponse(refreshRequest);

        if (response.accessToken != null) {
            requestBuilder.header("Authorization", "Bearer " + response.accessToken.getValue());
            return chain.proceed(requestBuilder.build());
        }

        if (response.serviceError != null) {
            // Keeps the content type of the original body but replaces its content with the
            // refresh error serialized by Gson.
            ResponseBody body = ResponseBody.create(
                    originalResponse.body().contentType(),
                    new Gson().toJson(response.serviceError));

            // Status, headers, request and the cache, network and prior links all come from the
            // refresh call's HTTP response, so the caller sees the refresh failure rather than the
            // first reply.
            return originalResponse.newBuilder()
                    .code(response.httpResponse.code())
                    .body(body)
                    .cacheResponse(response.httpResponse.cacheResponse())
                    .networkResponse(response.httpResponse.networkResponse())
                    .priorResponse(response.httpResponse.priorResponse())
                    .headers(response.httpResponse.headers())
                    .request(response.httpResponse.request())
                    .build();
        }

        // No token and no service error means the refresh call threw; that exception is rethrown
        // as an IOException.
        throw new IOException(response.exception);
    }

    /**
     * Blocks the interceptor's thread with blockingFirst until the refresh completes. Any
     * exception is caught and stored instead of thrown, and the other fields stay unset.
     */
    private RefreshResponse getRefreshResponse(TokenRefreshRequest refreshRequest) {
        RefreshResponse refreshResponse = new RefreshResponse();
        try {
            retrofit2.Response<AccessToken> response = apiHandler.createService(AuthorizationApi.class)
                    .refreshToken(refreshRequest, ApiConstants.featuredFlags, sessionManager.getLanguageCode())
                    .blockingFirst();

            // A body means success, and the token is saved to the session before it is returned.
            // Otherwise the error body, if present, is parsed into a ServiceError, so accessToken
            // and serviceError are never both set.
            if (response.body() != null) {
                addToken(response.body());
                refreshResponse.accessToken = response.body();
            } else if (response.errorBody() != null) {
                refreshResponse.serviceError = NetworkUtils.getServiceErrorWithResponse(response.errorBody().string());
            }

            refreshResponse.httpResponse = response.raw();
        } catch (Exception exception) {
            refreshResponse.exception = exception;
        }

        return refreshResponse;
    }

    /**
     * Storage failures are only logged; the caller still receives the token and uses it for the
     * resend.
     */
    private void addToken(AccessToken accessToken) {
        try {
            sessionManager.addToken(accessToken);
        } catch (UnsupportedEncodingException | JSONException e) {
            AxisLogger.instance().e(TAG, "Could not add access token to session manager : abort request ->", e);
        }
    }

    private class RefreshResponse {
        ServiceError serviceError;
        AccessToken accessToken;
        Throwable exception;
        Response httpResponse;
    }
}
