/*
 * Builds a page-viewed analytics payload from a local page's title, sends it through the
 * AnalyticsModel and returns a LocalPageEvent holding the original payload, the event type name
 * and the sent payload.
 */
package axis.android.sdk.client.analytics.usecases.browse

import axis.android.sdk.analytics.event.AnalyticsEvent
import axis.android.sdk.analytics.event.browse.LocalPageEvent
import axis.android.sdk.analytics.model.PayloadContextsItemPage
import axis.android.sdk.analytics.model.PayloadEvent
import axis.android.sdk.analytics.model.browse.LocalPagePayload
import axis.android.sdk.client.analytics.AnalyticsModel

class LocalPageViewedEventMapperUseCase(val analyticsModel: AnalyticsModel) {

    operator fun invoke(localPagePayload: LocalPagePayload): LocalPageEvent {
        val context = analyticsModel.payloadContext.page(PayloadContextsItemPage().title(localPagePayload.pageTitle))
        val payloadEvent = PayloadEvent().context(context)
            .type(PayloadEvent.TypeEnum.PAGE_VIEWED)
        // Sending happens here, before the event object is built, so the payload goes out even if
        // the caller ignores the returned event.
        analyticsModel.sendEventPayload(payloadEvent)
        return LocalPageEvent(localPagePayload, AnalyticsEvent.EventType.LOCAL_PAGE_EVENT.name, payloadEvent)
    }

}
