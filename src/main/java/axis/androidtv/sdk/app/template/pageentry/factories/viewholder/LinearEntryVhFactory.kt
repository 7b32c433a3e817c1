/*
 * Builds the view holders for the CH2 and EPG3 linear page entries, each pairing an inflated entry
 * layout with its own view model. Both methods take the same path: ask the shared
 * ListEntryVmFactory for a standard item config, wrap it in a ListConfigHelper, inflate the entry
 * binding against the parent, and give both to a LinearListEntryViewHolder. Only the binding class
 * and the view model type differ between the two.
 */
package axis.androidtv.sdk.app.template.pageentry.factories.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.databinding.Ch2EntryViewHolderBinding
import axis.androidtv.sdk.app.databinding.Epg3EntryViewHolderBinding
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.ListEntryVmFactory
import axis.androidtv.sdk.app.template.pageentry.linear.viewholder.LinearListEntryViewHolder
import axis.androidtv.sdk.app.template.pageentry.linear.viewmodel.CH2ViewModel
import axis.androidtv.sdk.app.template.pageentry.linear.viewmodel.Epg3EntryViewModel

class LinearEntryVhFactory(private val vmFactory: ListEntryVmFactory) {

    /**
     * parentView must be a ViewGroup, because it is cast for inflation and a ClassCastException is
     * thrown otherwise; inflating with attachToRoot false takes the parent's layout params but
     * leaves adding the view to the caller.
     */
    fun createCH2EntryVh(parentView: View, page: Page, pageEntry: PageEntry):
            BasePageEntryViewHolder {
        // Items are tile images laid out with linear_list_item, and the column count comes from
        // the column_count_t2 integer resource.
        val itemConfig = vmFactory.getStandardItemConfig(parentView.context,
            ImageType.fromString("tile"), R.layout.linear_list_item,
            R.integer.column_count_t2)
        return LinearListEntryViewHolder(
            LinearListEntryViewHolder.ViewWrapper.fromBinding(Ch2EntryViewHolderBinding
                .inflate(LayoutInflater.from(parentView.context),
                    parentView as ViewGroup, false)),
            CH2ViewModel(page, pageEntry, ListConfigHelper(itemConfig), vmFactory.contentActions)
        )
    }

    /**
     * Same steps as createCH2EntryVh, with the EPG3 binding and view model in their place.
     */
    fun createEPG3EntryVh(parentView: View, page: Page, pageEntry: PageEntry):
            BasePageEntryViewHolder {
        val itemConfig = vmFactory.getStandardItemConfig(parentView.context,
            ImageType.fromString("tile"), R.layout.linear_list_item,
            R.integer.column_count_t2)
        return LinearListEntryViewHolder(
            LinearListEntryViewHolder.ViewWrapper.fromBinding(Epg3EntryViewHolderBinding
                .inflate(LayoutInflater.from(parentView.context),
                    parentView as ViewGroup, false)),
            Epg3EntryViewModel(page, pageEntry, ListConfigHelper(itemConfig),
                vmFactory.contentActions)
        )
    }
}
