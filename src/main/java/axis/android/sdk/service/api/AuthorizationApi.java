package axis.android.sdk.service.api;

import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.service.model.AccountTokenByCodeRequest;
import axis.android.sdk.service.model.AccountTokenRequest;
import axis.android.sdk.service.model.AccountTokenRequestV3;
import axis.android.sdk.service.model.DeviceAuthorizationCode;
import axis.android.sdk.service.model.DeviceRegistrationRequest;
import axis.android.sdk.service.model.ElevateTokenRequest;
import axis.android.sdk.service.model.ProfileTokenRequest;
import axis.android.sdk.service.model.SingleSignOnRequest;
import axis.android.sdk.service.model.TokenRefreshRequest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthorizationApi {
  /**
   * Elevate Token
   * Exchange a token
   * <p><b>200</b> - Success
   * <p><b>412</b> - Precondition Failed
   * <p><b>417</b> - Profile not set in header
   * header: accountAuth
   * scope: Catalog
   *
   * @param elevateRequest (required)
   * @return Observable&lt;Response&lt;List&lt;axis.android.sdk.service.model.AccessToken&gt;&gt;&gt;
   */
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  @POST("authorization/elevate")
  Observable<Response<List<AccessToken>>> elevateToken(
      @Body ElevateTokenRequest elevateRequest
  );

  /**
   * Generates a device code for authenticating on TV
   * <p><b>200</b> - Success
   *
   * @param request      (required)
   * @param featureFlags A CSV client feature flag keys (optional)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;axis.android.sdk.service.model.DeviceAuthorizationCode&gt;&gt;
   */
  @POST("authorization/device/code")
  Observable<Response<DeviceAuthorizationCode>> generateDeviceAuthorizationCode(
      @Body DeviceRegistrationRequest request,
      @Query("ff") CollectionFormats.CSVParams featureFlags,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Get an account token The username and password are required parameters as part of the request body. Optionally, the device and mso query parameters can be used.
   * <p><b>200</b> - Success
   * <p><b>401</b> - Unauthorized
   *
   * @param request      (required)
   * @param featureFlags A CSV client feature flag keys (optional)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @param device   Device Technical Characteristics profile. (optional, default to default)
   * @return Observable&lt;Response&lt;List&lt;axis.android.sdk.service.model.AccessToken&gt;&gt;&gt;
   */
  @Deprecated
  @POST("authorization")
  Observable<Response<List<AccessToken>>> getAccountToken(
      @Body AccountTokenRequest request,
      @Query("ff") CollectionFormats.CSVParams featureFlags,
      @Query("lang") String xAcceptLanguage,
      @Query("device") String device
  );

  /**
   * Get an account token by code
   * Generated the code on the device using \&quot;Generate a device code for authenticating on a TV\&quot;
   * <p><b>200</b> - Success
   * <p><b>401</b> - Unauthorized
   *
   * @param request      (required)
   * @param featureFlags A CSV client feature flag keys (optional)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;List&lt;axis.android.sdk.service.model.AccessToken&gt;&gt;&gt;
   */
  @POST("authorization/device")
  Observable<Response<List<AccessToken>>> getAccountTokenByCode(
      @Body AccountTokenByCodeRequest request,
      @Query("ff") CollectionFormats.CSVParams featureFlags,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Get an account token (v3).
   * <p><b>200</b> - Success
   * <p><b>401</b> - Unauthorized
   *
   * @param request      (required)
   * @param featureFlags A CSV client feature flag keys (optional)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @param device   Device Technical Characteristics profile. (optional, default to default)
   * @return Observable&lt;Response&lt;List&lt;axis.android.sdk.service.model.AccessToken&gt;&gt;&gt;
   */
  @POST("v3/authorization")
  Observable<Response<List<AccessToken>>> getAccountTokenV3_0(
      @Body AccountTokenRequestV3 request,
      @Query("ff") CollectionFormats.CSVParams featureFlags,
      @Query("lang") String xAcceptLanguage,
      @Query("device") String device
  );

  /**
   * Get a profile token
   * Get a profile token based on an account token
   * <p><b>200</b> - Success
   * <p><b>401</b> - Unauthorized
   *
   * @param body (required)
   * @return Observable&lt;Response&lt;List&lt;axis.android.sdk.service.model.AccessToken&gt;&gt;&gt;
   */
  @Headers({
      "type: accountAuth",
      "scope: Catalog "
  })
  @POST("authorization/profile")
  Observable<Response<List<AccessToken>>> getProfileToken(
      @Body ProfileTokenRequest body,
      @Query("ff") CollectionFormats.CSVParams featureFlags,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Refreshes an existing token
   * <p><b>200</b> - Success
   * <p><b>401</b> - Unauthorized
   *
   * @param request      (required)
   * @param featureFlags A CSV client feature flag keys (optional)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;axis.android.sdk.service.model.AccessToken&gt;&gt;
   */
  @POST("authorization/refresh")
  Observable<Response<AccessToken>> refreshToken(
      @Body TokenRefreshRequest request,
      @Query("ff") CollectionFormats.CSVParams featureFlags,
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Sign out a user.
   * <p><b>Authorization</b> Bearer accountToken
   * Removes all server data related to an authenticated account (e.g. profile tokens, viewing history). The client must remove all user information stored locally.
   * <p><b>200</b> - Success
   * <p><b>401</b> - Unauthorized
   *
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;Void&gt;&gt;
   */
  @DELETE("authorization")
  Observable<Response<Void>> signOut(
      @Query("lang") String xAcceptLanguage
  );

  /**
   * Authenticate a user.
   * The username and password are required parameters as part of the request body. Optionally, the device parameter can be set for on-net devices. Otherwise, this parameter will be ignored. Additionally, the platform, timezone and timezoneOffset parameters can be specified to override features of the device behavior. Refer to the Device Characteristics Payload Construction guide for further details.
   * <p><b>200</b> - Success
   * <p><b>401</b> - Unauthorized
   *
   * @param request      (required)
   * @param featureFlags A CSV client feature flag keys (optional)
   * @param xAcceptLanguage Language in which to return results. (optional)
   * @return Observable&lt;Response&lt;List&lt;axis.android.sdk.service.model.AccessToken&gt;&gt;&gt;
   */
  @POST("authorization/sso")
  Observable<Response<List<AccessToken>>> singleSignOn(
      @Body SingleSignOnRequest request,
      @Query("ff") CollectionFormats.CSVParams featureFlags,
      @Query("lang") String xAcceptLanguage
  );
}
