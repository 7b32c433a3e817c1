/*
 * Turns a static item click or focus into an analytics payload, sends it through the
 * AnalyticsModel and returns a StaticItemEvent. The payload carries the page and item titles as
 * context and the trimmed item title as the action value in its detail map. The two private
 * mappers derive the payload type and the action string from the same StaticItemEvent.Type.
 */
package axis.android.sdk.client.analytics.usecases.item

import axis.android.sdk.analytics.event.CustomEvent
import axis.android.sdk.analytics.event.item.StaticItemEvent
import axis.android.sdk.analytics.model.PayloadContextsItemItem
import axis.android.sdk.analytics.model.PayloadContextsItemPage
import axis.android.sdk.analytics.model.PayloadEvent
import axis.android.sdk.analytics.model.item.StaticItemPayload
import axis.android.sdk.client.analytics.AnalyticsModel
import axis.android.sdk.client.analytics.provider.enums.ActionType

class StaticItemEventMapperUserCase(val analyticsModel: AnalyticsModel) {

    operator fun invoke(
        staticItemPayload: StaticItemPayload,
        type: StaticItemEvent.Type
    ): StaticItemEvent {
        // Trimming removes surrounding whitespace, so " Movies " becomes "Movies"; this copy is
        // used in the detail map and in the returned event.
        val payload: StaticItemPayload =
            staticItemPayload.copy(itemTitle = staticItemPayload.itemTitle.trim())

        val context = analyticsModel.payloadContext
            .page(PayloadContextsItemPage().title(staticItemPayload.pageTitle))
            .item(PayloadContextsItemItem().title(staticItemPayload.itemTitle))
        val payloadEvent = PayloadEvent()
            .context(context)
            .detail(mapOf(CustomEvent.Action.VALUE.toString() to payload.itemTitle))
            .type(getContextPayloadType(type))

        analyticsModel.sendEventPayload(payloadEvent)

        return StaticItemEvent(
            payload, type,
            getStaticItemEventAction(type), payloadEvent
        )
    }

    /**
     * Both when blocks are exhaustive over Type, so adding a constant stops compilation until each
     * mapping covers it.
     */
    private fun getContextPayloadType(
        eventType: StaticItemEvent.Type
    ): PayloadEvent.TypeEnum {
        return when (eventType) {
            StaticItemEvent.Type.ITEM_CLICKED -> PayloadEvent.TypeEnum.ITEM_CLICKED
            StaticItemEvent.Type.ITEM_FOCUSED -> PayloadEvent.TypeEnum.ITEM_FOCUSED
        }
    }

    private fun getStaticItemEventAction(type: StaticItemEvent.Type): String {
        return when (type) {
            // Clicks report the CLICK action value and focus reports IMPRESSION.
            StaticItemEvent.Type.ITEM_CLICKED -> ActionType.CLICK.value
            StaticItemEvent.Type.ITEM_FOCUSED -> ActionType.IMPRESSION.value
        }
    }

}
