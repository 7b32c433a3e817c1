/*
 * Declares the same "account-location" GET and fixed headers as LocationApi, under a separate
 * Retrofit interface.
 */
package axis.android.sdk.service.api;

import axis.android.sdk.service.model.EvergentLocation;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * The result is an Observable of Response, so callers read the HTTP status before the body.
 */
public interface PortabilityApi {
  /**
   * Get account location
   * Get account location informations
   * @return Observable&lt;Response&lt;EvergentLocation&gt;&gt;
   */
  @GET("account-location")
  @Headers({
          "type: accountAuth",
          "scope: Catalog "
  })
  Observable<Response<EvergentLocation>> getAccountLocation();

}
