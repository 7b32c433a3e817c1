package axis.android.sdk.service.api;

import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.service.model.RegistrationRequest;
import axis.android.sdk.service.model.RegistrationRequestV2;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * AXIS PUBLIC API
 * Default contract for client applications to communicate with AXIS API
 *
 */
public interface RegistrationApi {
  /**
   * Register and authenticate
   * This lets you register as a new user, and if successful, be authenticated for a standard set of authorizations. Deprecated in favour of {@link #registerV2}.
   * @param registrationRequest Registration request. Username and password are the mandatory fields.
   * @param ff Comma separated list of feature flags.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
   * @return Observable&lt;Response&lt;List&lt;AccessToken&gt;&gt;&gt;
   */
  @POST("register")
  @Deprecated
  Observable<Response<List<AccessToken>>> register(@Body RegistrationRequest registrationRequest, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang, @Query("device") String device);

  /**
   * Register and authenticate
   * This lets you register as a new user, and if successful, be authenticated for a standard set of authorizations.
   * @param registrationRequest Registration request. Username and password are the mandatory fields.
   * @param ff Comma separated list of feature flags.
   * @param lang Desired language code (ISO 639-1). Forces server/client based translations to a given language. Useful to overwrite default language setting located in Authorization token.
   * @param device Format identifier &#x60;stb&#x60; and &#x60;mobile&#x60;.
   * @return Observable&lt;Response&lt;List&lt;AccessToken&gt;&gt;&gt;
   */
  @POST("v2/register")
  Observable<Response<List<AccessToken>>> registerV2(@Body RegistrationRequestV2 registrationRequest, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang, @Query("device") String device);

}
