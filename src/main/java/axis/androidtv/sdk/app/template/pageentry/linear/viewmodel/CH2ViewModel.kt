/*
 * CH2 variant of the linear row: it loads the schedule for the single channel held in
 * pageEntry.item and maps it with the playback mapper, and the row is valid only when that item
 * exists.
 */
package axis.androidtv.sdk.app.template.pageentry.linear.viewmodel

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.ui.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.linear.entry.viewmodel.LinearUiModelMapper
import axis.android.sdk.client.ui.linear.schedule.ScheduleParameters
import axis.android.sdk.service.model.ItemScheduleList
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

class CH2ViewModel(
        page: Page,
        pageEntry: PageEntry,
        listConfigHelper: ListConfigHelper,
        contentActions: ContentActions
) : BaseLinearEntryViewModel(page, pageEntry, listConfigHelper, contentActions) {

    override fun isRowEntryValid(): Boolean {
        return pageEntry.item != null
    }

    override val scheduleParameters: ScheduleParameters
        get() = scheduleParametersFactory.createCh2ScheduleParams(pageEntry.item.id)

    override fun mapToUiModels(list: List<ItemScheduleList>): List<LinearUiModel> {
        return LinearUiModelMapper.mapToPlaybackUIModels(pageEntry.item, list)
    }

    override fun areItemsAvailable() = pageEntry.item != null

}
