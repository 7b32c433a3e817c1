/*
 * Backs an EPG row built from a page entry's item list. It turns the list's CHANNEL items into
 * schedule requests and UI models. When the list has no items but a page size, it fetches the next
 * page and swaps it in before loading schedules. Otherwise it loads schedules directly.
 */
package axis.androidtv.sdk.app.template.pageentry.linear.viewmodel

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.content.listentry.ListParams
import axis.android.sdk.client.ui.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.linear.entry.viewmodel.LinearUiModelMapper
import axis.android.sdk.client.ui.linear.schedule.ScheduleParameters
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemScheduleList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

class Epg3EntryViewModel(page: Page,
                         pageEntry: PageEntry,
                         listConfigHelper: ListConfigHelper,
                         contentActions: ContentActions) :
        BaseLinearEntryViewModel(page, pageEntry, listConfigHelper, contentActions) {
    /**
     * Replaced by loadChannelList after a page fetch, so every later read sees the fetched items.
     */
    var itemList: ItemList = pageEntry.list

    /**
     * Example: a list of three non-channel items makes containsOnlyUnsupportedItems true, so the
     * row is invalid.
     */
    override fun isRowEntryValid(): Boolean = itemList.size > 0 && !containsOnlyUnsupportedItems()

    override fun loadEntryContent() {
        if (areItemsAvailableOnPagination()) {
            loadChannelList()
        } else {
            loadSchedules()
        }
    }

    override val scheduleParameters: ScheduleParameters
        get() = scheduleParametersFactory.createEpg3ScheduleParams(
                getChannelItems().map { item -> item.id })

    override fun mapToUiModels(list: List<ItemScheduleList>): List<LinearUiModel> {
        return LinearUiModelMapper.mapToEpg3UiModels(getChannelItems(), list)
    }

    override fun areItemsAvailable(): Boolean {
        return !itemList.items.isNullOrEmpty()
    }

    private fun loadChannelList() {
        // Requests the page after the current one with the same size and parameter. The
        // subscription joins compositeDisposable. An error leaves the list unchanged and loads no
        // schedules.
        compositeDisposable.add(contentActions.listActions.getItemList(ListParams(itemList.id).apply {
            page = itemList.paging.page + 1
            pageSize = itemList.paging.size
            param = itemList.parameter
        })
                .doOnSuccess { list ->
                    pageEntry.list = list
                    this.itemList = list
                    loadSchedules()
                }.subscribeWith(CommonSubscribers.Singles.doNothingOnError()))
    }


    private fun containsOnlyUnsupportedItems(): Boolean {
        return itemList.items.isNotEmpty() && getChannelItems().isEmpty()
    }

    private fun areItemsAvailableOnPagination(): Boolean {
        return itemList.items.isEmpty() && itemList.paging.size > 0
    }

    private fun getChannelItems(): List<ItemSummary> {
        // Null items count as no channels.
        return itemList.items?.filter { it.type == ItemSummary.TypeEnum.CHANNEL } ?: emptyList()
    }

}
