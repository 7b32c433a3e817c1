package axis.android.sdk.analytics.api;

import axis.android.sdk.analytics.model.PayloadEvent;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Axis analytics api definition.
 */

public interface AxisAnalyticsApi {
    /**
     * Posts one event as the JSON body. The partition key is passed as a query parameter named
     * partitionKey.
     */
    @POST("capture-request/{partitionKey}")
    Observable<Response<Void>> sendAnalyticsEvent(@Body PayloadEvent payloadEvent, @Query("partitionKey") String partitionKey);

}
