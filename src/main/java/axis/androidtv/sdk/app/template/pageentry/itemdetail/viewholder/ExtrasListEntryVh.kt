/*
 * Shows a detail page's trailer (D4) or VAM (D4VAM) extras row, kept hidden while it has no items.
 * When bound, the row first fills the list view model from the item detail view model's already
 * loaded data. It then subscribes to itemUpdateRelay, and each emission with a new item id reloads
 * the list, refreshes the adapter and sets the container's visibility. cachedItemId is the shared
 * state that decides whether an emission is treated as new.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.service.model.ItemDetail
import axis.android.sdk.uicomponents.UiUtils
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.ItemDetailViewModel
import axis.androidtv.sdk.app.template.pageentry.standard.viewholder.ListEntryViewHolder
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel

import com.jakewharton.rxrelay2.Relay

class ExtrasListEntryVh(
    view: View,
    listEntryViewModel: ListEntryViewModel,
    private val itemDetailViewModel: ItemDetailViewModel,
    rowResourceId: Int,
    private val itemUpdateRelay: Relay<ItemDetail>)
    : ListEntryViewHolder(view, listEntryViewModel, rowResourceId) {

    /**
     * Id of the last item taken from the relay; it is null until the first emission, so that first
     * emission is always handled.
     */
    private var cachedItemId: String? = null
    private var listEntryContainer: View? = null
    /**
     * Read only to tag error log messages.
     */
    private val _tag = PageEntryTemplate.fromString(listEntryViewModel.pageEntry.template)

    override fun registerViewItems() {
        super.registerViewItems()
        try {
            listEntryContainer = itemView.findViewById(R.id.list_entry_container)
            // The container starts collapsed; showHideContainer reveals it once the view model
            // holds items.
            updateEntryVisibility(View.GONE)
        } catch (npe: NullPointerException) {
            // Do nothing at this point
        }
    }

    override fun bindPageEntry(fragment: Fragment) {
        super.bindPageEntry(fragment)
        initialiseListForPreLoadedItem()
        // The subscription goes into the base holder's disposable container, so that container
        // controls how long updates keep arriving.
        disposable.add(itemUpdateRelay.subscribe(
            { handleItemDetailUpdates(it) })
        { error -> logCommonError(error) })
    }

    private fun initialiseListForPreLoadedItem() {
        updateListInViewModel()
        showHideContainer()
        }

    private fun handleItemDetailUpdates(itemDetail: ItemDetail) {
        with(cachedItemId) {
            // The comparison is case sensitive, and a repeated emission for the same id does
            // nothing, so the list is not rebuilt needlessly.
            if (this == null || !this.equals(itemDetail.id, false)) {
                cachedItemId = itemDetail.id
                updateListInViewModel()
                notifyAdapter()
                showHideContainer()
            }
        }
    }

    /**
     * Only D4 and D4VAM templates load a list; for any other template the view model's list is
     * left as it is.
     */
    private fun updateListInViewModel() {
        val template = PageEntryTemplate.fromString(listEntryViewModel.pageEntry.template)
        if (template === PageEntryTemplate.D4) {
            listEntryViewModel.updateItemList(itemDetailViewModel.trailerList)
        } else if (template === PageEntryTemplate.D4VAM) {
            listEntryViewModel.updateItemList(itemDetailViewModel.vamList)
        }
    }

    private fun notifyAdapter() {
        // The elvis operator binds tighter than the comparison, so a null list becomes -1; null or
        // empty lists skip the refresh, and only the container is hidden.
        if(listEntryViewModel.itemList?.size ?: -1 > 0) {
            //notify itemAdapter
            refreshItemAdapter()
        }
    }

    private fun showHideContainer() {
        // A null list counts as zero items, so the container is hidden.
        when(listEntryViewModel.itemList?.size ?: 0) {
            0 -> updateEntryVisibility(View.GONE)
            else -> updateEntryVisibility(View.VISIBLE)
        }
    }

    /**
     * Does nothing if the container is missing or already has the requested visibility. GONE
     * passes 0, 0 to clearVerticalMargin, while VISIBLE passes MATCH_PARENT together with the
     * margin_bottom_list dimension converted to Int.
     */
    private fun updateEntryVisibility(updatedVisibility: Int) {
        listEntryContainer?.let {
            if (it.visibility != updatedVisibility) {
                if (updatedVisibility == View.GONE) {
                    clearVerticalMargin(0, 0)
                } else {
                    val bottomMargin = UiUtils.getDimensionRes(itemView.context, R.dimen.margin_bottom_list).toInt()
                    clearVerticalMargin(ViewGroup.LayoutParams.MATCH_PARENT, bottomMargin)
                }
                it.visibility = updatedVisibility
            }
        }
    }

    private fun logCommonError(throwable: Throwable) {
        AxisLogger.instance().e("ExtrasListEntryVh - EntryTemplate:$_tag - Error:", throwable)
    }

    /**
     * Always true, so this row passes validation even while its list is empty.
     */
    override fun validateRowEntry(): Boolean {
        return true
    }
}
