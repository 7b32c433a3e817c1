/*
 * Base for action classes; it reports errors to analytics through the AnalyticsActions it is built
 * with.
 */
package axis.android.sdk.client.base;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsUiModel;

public class BaseActions {

    private final AnalyticsActions analyticsActions;

    public BaseActions(AnalyticsActions analyticsActions) {
        this.analyticsActions = analyticsActions;
    }

    protected void onError(Throwable throwable, AnalyticsUiModel analyticsUiModel) {
        // A null model is replaced by a new empty AnalyticsUiModel, so the throwable is still
        // reported.
        analyticsActions.createErrorEvent((analyticsUiModel == null ? new AnalyticsUiModel() : analyticsUiModel)
                .throwable(throwable));
    }
}
