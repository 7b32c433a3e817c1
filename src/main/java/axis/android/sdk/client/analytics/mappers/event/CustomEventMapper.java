/*
 * Builds the PayloadEvent for setting a campaign id, the only custom event handled here. The type
 * comes from AnalyticsEventUtil.mapCustomEvent and the detail is a map that carries the id. No
 * context is set on this event.
 */
package axis.android.sdk.client.analytics.mappers.event;

import axis.android.sdk.analytics.event.AnalyticsEventUtil;
import axis.android.sdk.analytics.event.CustomEvent;
import axis.android.sdk.analytics.model.PayloadEvent;
import axis.android.sdk.client.analytics.AnalyticsModel;
import axis.android.sdk.client.analytics.mappers.AnalyticsDataMapper;
import axis.android.sdk.client.analytics.mappers.BaseEventMapper;

import java.util.HashMap;
import java.util.Map;

public class CustomEventMapper extends BaseEventMapper{

    public CustomEventMapper(AnalyticsModel analyticsModel, AnalyticsDataMapper analyticsDataMapper) {
        super(analyticsModel, analyticsDataMapper);
    }

    public PayloadEvent mapCustomEventSetCampaignId(String campaignId) {
        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapCustomEvent(CustomEvent.Type.SET_CAMPAIGN_ID))
                .detail(mapDetail(CustomEvent.Type.SET_CAMPAIGN_ID, campaignId));
    }


    /**
     * Always returns a map and never null: for SET_CAMPAIGN_ID the map holds the value under the
     * VALUE action key, and for any other type it is empty.
     */
    private Object mapDetail(CustomEvent.Type type, Object object) {

        Map<String, Object> detail = new HashMap<>();

        if (type == CustomEvent.Type.SET_CAMPAIGN_ID) {
            detail.put(CustomEvent.Action.VALUE.toString(), object);
        }

        return detail;
    }
}
