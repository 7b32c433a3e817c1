/*
 * Claims only ViewFullScheduleItem objects. It inflates the full-schedule tile layout into a
 * ViewFullScheduleItemSummaryViewHolder that shares the row's config helper, then binds the item
 * to it.
 */
package axis.androidtv.sdk.app.template.pageentry.linear.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.uicomponents.adapter.diffutil.AsyncDiffUtilAdapterDelegate
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.template.pageentry.linear.viewholder.ViewFullScheduleItemSummaryViewHolder

/**
 * Renders the "view full schedule" tile (ViewFullScheduleItem) at the end of a linear rail.
 */
class ViewFullScheduleAdapterDelegate(
    private val listItemConfigHelper: ListItemConfigHelper
) : AsyncDiffUtilAdapterDelegate() {

    override fun isForViewType(item: Any, position: Int): Boolean = item is ViewFullScheduleItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.linear_list_item_full_schedule, parent, false)
        return ViewFullScheduleItemSummaryViewHolder(view, listItemConfigHelper)
    }

    /**
     * The casts rely on isForViewType having routed only this item type here. Payloads are
     * ignored, so every bind is a full bind.
     */
    override fun onBindViewHolder(item: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as ViewFullScheduleItemSummaryViewHolder).bind(item as ViewFullScheduleItem)
    }

    /** There is one such tile per rail. */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = true

    /**
     * Because identity is always true, equality alone decides whether the tile is rebound in
     * place.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
