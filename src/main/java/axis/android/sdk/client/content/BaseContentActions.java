/*
 * Abstract base for content action classes. It passes analytics to BaseActions and keeps the
 * session manager plus a ContentApi service created from the ApiHandler; subclasses reach both
 * through final fields.
 */
package axis.android.sdk.client.content;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.base.BaseActions;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.service.api.ContentApi;

public abstract class BaseContentActions extends BaseActions {
    protected final ContentApi contentApi;
    protected final SessionManager sessionManager;

    public BaseContentActions(ApiHandler apiHandler, SessionManager sessionManager,
                              AnalyticsActions analyticsActions) {
        super(analyticsActions);
        this.sessionManager = sessionManager;

        this.contentApi = apiHandler.createService(ContentApi.class);
    }
}
