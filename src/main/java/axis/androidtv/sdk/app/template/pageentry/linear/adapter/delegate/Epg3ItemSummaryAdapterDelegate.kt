/*
 * Inflates and binds rows for Epg3ScheduleItem entries, handing each row's LinearUiModel to an
 * Epg3ItemSummaryViewHolder. Unlike the Ch2 delegate, identity here is the channelId. A row
 * therefore stands for a channel, and its programme can change while the row stays in place.
 */
package axis.androidtv.sdk.app.template.pageentry.linear.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.uicomponents.adapter.diffutil.AsyncDiffUtilAdapterDelegate
import axis.androidtv.sdk.app.template.pageentry.linear.LinearContext
import axis.androidtv.sdk.app.template.pageentry.linear.viewholder.CurrentTimeProvider
import axis.androidtv.sdk.app.template.pageentry.linear.viewholder.Epg3ItemSummaryViewHolder

class Epg3ItemSummaryAdapterDelegate(
    private val listItemConfigHelper: ListItemConfigHelper,
    private val currentTimeProvider: CurrentTimeProvider,
    private val linearContext: LinearContext
) : AsyncDiffUtilAdapterDelegate() {

    override fun isForViewType(item: Any, position: Int): Boolean = item is Epg3ScheduleItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The layout is inflated from the config helper's resource with attachToRoot false,
        // because the RecyclerView attaches it.
        val view: View = LayoutInflater.from(parent.context).inflate(listItemConfigHelper.itemResourceId, parent, false)
        return Epg3ItemSummaryViewHolder.invoke(
            view,
            listItemConfigHelper,
            currentTimeProvider,
            linearContext
        )

    }

    /**
     * Payloads are ignored and the whole model is rebound. The casts rely on isForViewType having
     * matched.
     */
    override fun onBindViewHolder(item: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as Epg3ItemSummaryViewHolder).bind((item as Epg3ScheduleItem).linearUiModel)
    }

    /**
     * Example: channel A moving from programme 1 to programme 2 keeps the same identity, so its
     * row is updated rather than removed and inserted.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = with(oldItem as Epg3ScheduleItem) {
        return@with linearUiModel.channelId == (newItem as Epg3ScheduleItem).linearUiModel.channelId
    }

    /**
     * Content differs when programId or scheduleStatus differs; firstItem is not compared here,
     * unlike the Ch2 delegate.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = with(oldItem as Epg3ScheduleItem) {
        return@with linearUiModel.channelId == (newItem as Epg3ScheduleItem).linearUiModel.channelId
                && linearUiModel.programId == (newItem).linearUiModel.programId
                && linearUiModel.scheduleStatus == (newItem).linearUiModel.scheduleStatus
    }

}
