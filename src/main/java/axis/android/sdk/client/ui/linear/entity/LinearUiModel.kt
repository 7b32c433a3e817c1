/*
 * Pairs a channel's item summary with one of its schedule entries and a display status. position
 * is the only mutable field.
 */
package axis.android.sdk.client.ui.linear.entity

import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary

data class LinearUiModel(
    val itemSummary: ItemSummary,
    val itemSchedule: ItemScheduleSummary,
    val scheduleStatus: ScheduleStatus,
    val firstItem: Boolean = false,
    var position: Int? = null
) {
    val programId: String? get() = itemSchedule.item?.id

    val channelId: String get() = itemSummary.id

    companion object {
        /**
         * Matches models by schedule id alone. Two nulls, or two schedules without ids, count as
         * the same.
         */
        fun areSameSchedule(model1: LinearUiModel?, model2: LinearUiModel?): Boolean =
            model1?.itemSchedule?.id == model2?.itemSchedule?.id
    }
}
