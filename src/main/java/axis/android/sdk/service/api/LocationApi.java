/*
 * Declares, for Retrofit, one GET call to "account-location" whose parsed EvergentLocation body
 * arrives wrapped in a Response inside an RxJava Observable.
 */
package axis.android.sdk.service.api;

import axis.android.sdk.service.model.EvergentLocation;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * The fixed "type" and "scope" headers are sent on every call of getAccountLocation.
 */
public interface LocationApi {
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
