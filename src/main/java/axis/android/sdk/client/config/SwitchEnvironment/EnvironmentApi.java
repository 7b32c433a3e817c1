/*
 * Retrofit call that GETs the base URL itself, returning the raw Environment response.
 */
package axis.android.sdk.client.config.SwitchEnvironment;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;

public interface EnvironmentApi {
    @GET(".")
    Observable<Response<Environment>> getEnvironments();

}
