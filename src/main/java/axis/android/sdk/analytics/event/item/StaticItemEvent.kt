/*
 * Wraps a StaticItemPayload and a free-form action as an analytics event. Its type string is the
 * name of a click or focus Type, and it is always reported as STATIC_ITEM_EVENT.
 */
package axis.android.sdk.analytics.event.item

import axis.android.sdk.analytics.event.AnalyticsEvent
import axis.android.sdk.analytics.model.PayloadEvent
import axis.android.sdk.analytics.model.item.StaticItemPayload

class StaticItemEvent(
    val staticItemPayload: StaticItemPayload,
    type: Type,
    val action: String,
    payloadEvent: PayloadEvent
) : AnalyticsEvent(type.name, payloadEvent) {

    override fun provideCustomEventType(): EventType {
        return EventType.STATIC_ITEM_EVENT
    }

    enum class Type {
        ITEM_CLICKED,
        ITEM_FOCUSED
    }
}
