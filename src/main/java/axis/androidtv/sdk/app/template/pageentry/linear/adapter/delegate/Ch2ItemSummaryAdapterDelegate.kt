/*
 * Inflates and binds list rows for Ch2ScheduleItem entries, handing each row's LinearUiModel to a
 * Ch2ItemSummaryViewHolder. The diff callbacks key rows by programId, so each row follows one
 * programme. A row is redrawn when its schedule status or firstItem flag changes.
 */
package axis.androidtv.sdk.app.template.pageentry.linear.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.uicomponents.adapter.diffutil.AsyncDiffUtilAdapterDelegate
import axis.androidtv.sdk.app.template.pageentry.linear.LinearContext
import axis.androidtv.sdk.app.template.pageentry.linear.viewholder.Ch2ItemSummaryViewHolder
import axis.androidtv.sdk.app.template.pageentry.linear.viewholder.CurrentTimeProvider

class Ch2ItemSummaryAdapterDelegate(
    private val listItemConfigHelper: ListItemConfigHelper,
    private val currentTimeProvider: CurrentTimeProvider,
    private val linearContext: LinearContext
) : AsyncDiffUtilAdapterDelegate() {

    override fun isForViewType(item: Any, position: Int): Boolean = item is Ch2ScheduleItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The layout comes from the config helper. attachToRoot is false because the RecyclerView
        // attaches the view itself.
        val view: View = LayoutInflater.from(parent.context).inflate(listItemConfigHelper.itemResourceId, parent, false)
        return Ch2ItemSummaryViewHolder.invoke(view, listItemConfigHelper, currentTimeProvider, linearContext)
    }

    /**
     * Payloads are ignored, so every bind, partial or full, rebinds the whole model. The casts
     * rely on isForViewType having matched this item.
     */
    override fun onBindViewHolder(item: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as Ch2ItemSummaryViewHolder).bind((item as Ch2ScheduleItem).linearUiModel)
    }

    /**
     * Identity is programId alone, so the same programme stays the same row even if its other
     * fields change.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = with(oldItem as Ch2ScheduleItem) {
        return@with linearUiModel.programId == (newItem as Ch2ScheduleItem).linearUiModel.programId
    }

    /**
     * Example: same programId, but scheduleStatus goes from upcoming to live, counts as a changed
     * item, so the row is rebound rather than removed and inserted.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = with(oldItem as Ch2ScheduleItem) {
        return@with linearUiModel.programId == (newItem as Ch2ScheduleItem).linearUiModel.programId
                && linearUiModel.scheduleStatus == (newItem).linearUiModel.scheduleStatus
                && linearUiModel.firstItem == (newItem).linearUiModel.firstItem
    }

}
