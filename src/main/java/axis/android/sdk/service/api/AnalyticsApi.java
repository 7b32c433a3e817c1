/*
 * Reports viewing and watchlist events by sending four kinds of request body as POST requests
 * under analytics/learn, each returning only the HTTP response with no body. Each method uses its
 * own body type: Body2 for play, Body4 for stop-play, Body3 for watchlist removal and Body1 for
 * watchlist addition.
 */
package axis.android.sdk.service.api;

import axis.android.sdk.service.model.Body1;
import axis.android.sdk.service.model.Body2;
import axis.android.sdk.service.model.Body3;
import axis.android.sdk.service.model.Body4;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Every method here sets the header type to profileAuth, while the account interface uses
 * accountAuth. Because the response type is Void, a caller can learn whether the event was
 * recorded only from the response status.
 */
public interface AnalyticsApi {

    /**
     * start VOD play
     * learn play
     * @return Observable&lt;Response&lt;Void&gt;&gt;
     */
    @Headers({
            "type: profileAuth",
            "scope: Catalog "
    })
    @POST("analytics/learn/play")
    Observable<Response<Void>> playVOD(
            @Body Body2 requestBody
            );


    /**
     * stop VOD play
     * stop play
     * @return Observable&lt;Response&lt;Void&gt;&gt;
     */
    @Headers({
            "type: profileAuth",
            "scope: Catalog "
    })
    @POST("analytics/learn/stop-play")
    Observable<Response<Void>> stopPlayVOD(
            @Body Body4 requestBody
            );

    /**
     * remove from watchlist
     * remove watch list
     * @return Observable&lt;Response&lt;Void&gt;&gt;
     */
    @Headers({
            "type: profileAuth",
            "scope: Catalog "
    })
    @POST("analytics/learn/remove-from-watchlist")
    Observable<Response<Void>> removeFromWatchlist(
            @Body Body3 requestBody
            );

    /**
     * add to watchlist
     * add watch list
     * @return Observable&lt;Response&lt;Void&gt;&gt;
     */
    @Headers({
            "type: profileAuth",
            "scope: Catalog "
    })
    @POST("analytics/learn/add-to-watchlist")
    Observable<Response<Void>> addToWatchlist(
            @Body Body1 requestBody
    );
}
