/*
 * Converts error information into PayloadEvents: service errors and throwables tied to a given
 * event type, plus a UI error model whose type is worked out from its throwable. The first two
 * build an Error through the inherited mapErrorDetail and let mapDetail turn it into the event
 * detail. The third uses context from getErrorPayloadContext and adds no detail.
 */
package axis.android.sdk.client.analytics.mappers.event;

import axis.android.sdk.analytics.event.AnalyticsEventUtil;
import axis.android.sdk.analytics.event.ErrorEvent;
import axis.android.sdk.analytics.model.Error;
import axis.android.sdk.analytics.model.PayloadEvent;
import axis.android.sdk.client.analytics.AnalyticsModel;
import axis.android.sdk.client.analytics.mappers.AnalyticsDataMapper;
import axis.android.sdk.client.analytics.mappers.BaseEventMapper;
import axis.android.sdk.client.analytics.model.ErrorUiModel;
import axis.android.sdk.client.base.network.AxisServiceError;
import axis.android.sdk.client.base.network.util.NetworkUtils;
import axis.android.sdk.client.page.PageRoute;

public class ErrorEventMapper extends BaseEventMapper {

    public ErrorEventMapper(AnalyticsModel analyticsModel, AnalyticsDataMapper analyticsDataMapper) {
        super(analyticsModel, analyticsDataMapper);
    }

    public PayloadEvent mapToPayloadEvent(ErrorEvent.Type type, PageRoute pageRoute, AxisServiceError axisServiceError) {

        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapErrorEvent(type))
                .context(pageRoute != null ? getContext(pageRoute) : getContext())
                .detail(mapDetail(type, mapErrorDetail(AnalyticsEventUtil.mapErrorEvent(type), axisServiceError)));
    }

    public PayloadEvent mapToPayloadEvent(ErrorEvent.Type type, PageRoute pageRoute, Throwable throwable) {

        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapErrorEvent(type))
                .context(pageRoute != null ? getContext(pageRoute) : getContext())
                .detail(mapDetail(type, mapErrorDetail(AnalyticsEventUtil.mapErrorEvent(type), throwable)));
    }

    public PayloadEvent mapErrorToPayloadEvent(ErrorUiModel errorModel) {
        // The event type is not passed in here but derived: NetworkUtils.getErrorType classifies
        // the model's throwable, and that result is mapped to a payload type.
        PayloadEvent.TypeEnum payloadTypeEnum = AnalyticsEventUtil.mapErrorEvent(NetworkUtils.getErrorType
                (errorModel.getThrowable()));

        return new PayloadEvent()
                .type(payloadTypeEnum)
                .context(getErrorPayloadContext(errorModel));
    }

    /**
     * For the five listed error types, the detail is getErrorDetail of the object when the object
     * is an Error, and null otherwise. Any other type also gives null.
     */
    private Object mapDetail(ErrorEvent.Type type, Object object) {
        switch (type) {
            case RESOURCE_ERROR:
            case SERVER_ERROR:
            case CLIENT_ERROR:
            case SYSTEM_ERROR:
            case UNKNOWN_ERROR:
                return object instanceof Error ? getErrorDetail((Error) object) : null;
        }

        return null;
    }
}
