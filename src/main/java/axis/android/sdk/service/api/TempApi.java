/*
 * Declares one Retrofit GET call to "delayed" taking a delay.
 */
package axis.android.sdk.service.api;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TempApi {
  /**
   * Retrofit omits the query when delay is null.
   */
  @GET("delayed")
  Observable<Response<Void>> getDelayed(@Query("delay") Integer delay);

}
