/*
 * Wraps a LocalPagePayload as an analytics event with a caller-supplied type string, and always
 * reports its custom event type as LOCAL_PAGE_EVENT.
 */
package axis.android.sdk.analytics.event.browse

import axis.android.sdk.analytics.event.AnalyticsEvent
import axis.android.sdk.analytics.model.PayloadEvent
import axis.android.sdk.analytics.model.browse.LocalPagePayload

class LocalPageEvent(
    val localPagePayload: LocalPagePayload,
    type: String,
    payloadEvent: PayloadEvent
) : AnalyticsEvent(type, payloadEvent) {
    override fun provideCustomEventType(): EventType {
        return EventType.LOCAL_PAGE_EVENT
    }
}
