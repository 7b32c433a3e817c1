/*
 * Passes a failed call's Throwable on to a ResponseListener. When NetworkUtils can extract a
 * message, code and HTTP status, the three-argument onError receives them; otherwise the raw
 * Throwable is passed to the one-argument onError. The two-argument handleError also records an
 * analytics error event.
 */
package axis.android.sdk.client.base.network;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.base.network.util.NetworkUtils;
import axis.android.sdk.common.objects.Tuple3;

public class ResponseWrapper {

    private final ResponseListener responseListener;
    private final AnalyticsActions analyticsActions;

    public ResponseWrapper(ResponseListener responseListener, AnalyticsActions analyticsActions) {
        this.responseListener = responseListener;
        this.analyticsActions = analyticsActions;
    }

    public void handleError(Throwable throwable) {
        Tuple3<String, Integer, HttpResponseCode> serviceErrorResponse = NetworkUtils.getErrorResponse(throwable);
        if (serviceErrorResponse != null) {
            responseListener.onError(
                    serviceErrorResponse.getItem1(),
                    serviceErrorResponse.getItem2(),
                    serviceErrorResponse.getItem3());
        } else {
            responseListener.onError(throwable);
        }
    }

    public void handleError(Throwable throwable, AnalyticsUiModel analyticsUiModel) {
        handleError(throwable);
        // A null model is replaced by a new empty one, so the event is still created with the
        // throwable attached. The listener is always notified before the event is created.
        analyticsActions.createErrorEvent((analyticsUiModel == null ? new AnalyticsUiModel() : analyticsUiModel).throwable(throwable));
    }
}
