package axis.android.sdk.analytics.api;

import axis.android.sdk.analytics.model.PayloadEvent;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Axis analytics api definition.
 */

public interface AxisAnalyticsApi {
    /**
     * Posts one event as the JSON body. The partition key is the last path segment.
     */
    @POST("capture-request/{partitionKey}")
    Observable<Response<Void>> sendAnalyticsEvent(@Body PayloadEvent payloadEvent, @Path("partitionKey") String partitionKey);

}
