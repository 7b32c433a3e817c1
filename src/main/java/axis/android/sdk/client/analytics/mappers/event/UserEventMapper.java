/*
 * Builds analytics PayloadEvent objects for user events. Every overload turns the event type into
 * the payload type through AnalyticsEventUtil.mapUserEvent. It uses the page or route context when
 * one is given, and the default context otherwise. The action/label overloads first wrap the pair
 * with mapUserDetail, then pass it to mapDetail, which decides by event type whether any detail is
 * kept.
 */
package axis.android.sdk.client.analytics.mappers.event;

import axis.android.sdk.analytics.event.AnalyticsEventUtil;
import axis.android.sdk.analytics.event.UserEvent;
import axis.android.sdk.analytics.model.PayloadEvent;
import axis.android.sdk.client.analytics.AnalyticsModel;
import axis.android.sdk.client.analytics.mappers.AnalyticsDataMapper;
import axis.android.sdk.client.analytics.mappers.BaseEventMapper;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.service.model.Page;

import java.util.HashMap;
import java.util.Map;

public class UserEventMapper extends BaseEventMapper {

    public UserEventMapper(AnalyticsModel analyticsModel, AnalyticsDataMapper analyticsDataMapper) {
        super(analyticsModel, analyticsDataMapper);
    }

    /**
     * Sets no detail at all, unlike the overloads that take a detail or label.
     */
    public PayloadEvent mapToPayloadEvent(UserEvent.Type userEventType, Page page) {
        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapUserEvent(userEventType))
                .context(page != null ? getContext(page) : getContext());
    }

    public PayloadEvent mapToPayloadEvent(UserEvent.Type userEventType) {
        // The cast is needed because a bare null would match both the Page and the String
        // two-argument overloads; it selects the Page overload, which uses the default context.
        return mapToPayloadEvent(userEventType, (Page) null);
    }

    public PayloadEvent mapToPayloadEvent(UserEvent.Type userEventType, Page page, Object detail) {
        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapUserEvent(userEventType))
                .context(page != null ? getContext(page) : getContext())
                .detail(mapDetail(userEventType, detail));
    }

    public PayloadEvent mapToPayloadEvent(UserEvent.Type userEventType, PageRoute pageRoute, String action, String label) {
        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapUserEvent(userEventType))
                .context(pageRoute != null ? getContext(pageRoute) : getContext())
                .detail(mapDetail(userEventType, mapUserDetail(action, label)));
    }

    public PayloadEvent mapToPayloadEvent(UserEvent.Type userEventType, String label) {
        // The route is null, so the default context is used, and the action string is the event
        // type's own toString.
        return mapToPayloadEvent(userEventType, null, userEventType.toString(), label);
    }

    public PayloadEvent mapToPayloadEvent(UserEvent.Type userEventType, Page page, String label) {
        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapUserEvent(userEventType))
                .context(page != null ? getContext(page) : getContext())
                .detail(mapDetail(userEventType, mapUserDetail(userEventType.toString(), label)));
    }

    /**
     * Never returns null. For the types listed first, a Map detail is used as given through an
     * unchecked cast, and any other detail gives an empty map. For USER_SIGNED_OUT, the detail is
     * stored under the AUTO action's string, so a detail of true gives {AUTO.toString(): true}.
     * Every other type returns an empty map, so its detail is dropped.
     */
    private Object mapDetail(UserEvent.Type userEventType, Object detail) {
        Map<String, Object> detailMap = new HashMap<>();
        switch (userEventType) {
            case USER_UPDATED_MIN_RATING:
            case NEWSLETTER_UPDATE:
            case DROPDOWN_SELECTION:
            case IAP_SUCCESSFUL:
            case IAP_FAILED:
            case USER_ACTIONED:
            case CTA_CLICKED:
                if (detail instanceof Map) {
                    detailMap = (Map<String, Object>) detail;
                }
                break;
            case USER_SIGNED_OUT:
                detailMap.put(UserEvent.Action.AUTO.toString(), detail);
                break;
            default:
                break;
        }
        return detailMap;
    }
}
