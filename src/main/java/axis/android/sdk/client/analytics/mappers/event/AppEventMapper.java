/*
 * Turns an app-level event type into a PayloadEvent whose type comes from
 * AnalyticsEventUtil.mapAppEvent and whose context comes from the inherited argument-free
 * getContext; no detail is attached.
 */
package axis.android.sdk.client.analytics.mappers.event;

import axis.android.sdk.analytics.event.AnalyticsEventUtil;
import axis.android.sdk.analytics.event.AppEvent;
import axis.android.sdk.analytics.model.PayloadEvent;
import axis.android.sdk.client.analytics.AnalyticsModel;
import axis.android.sdk.client.analytics.mappers.AnalyticsDataMapper;
import axis.android.sdk.client.analytics.mappers.BaseEventMapper;

public class AppEventMapper extends BaseEventMapper<AppEvent> {

    public AppEventMapper(AnalyticsModel analyticsModel, AnalyticsDataMapper analyticsDataMapper) {
        super(analyticsModel, analyticsDataMapper);
    }

    /**
     * Each call builds a new PayloadEvent and chains the builder-style setters on that one
     * instance.
     */
    public PayloadEvent mapToPayloadEvent(AppEvent.Type eventType) {
        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapAppEvent(eventType))
                .context(getContext());
    }
}
