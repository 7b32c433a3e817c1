/*
 * Adapts the shared linear list item view holder to one programme-guide layout by overriding hooks
 * of BaseLinearItemSummaryViewHolder. The channel logo shows for every item, and the gradient
 * shows only on ongoing ones. Schedule gaps get a fixed not-airing title. The duration field
 * carries the item title in upper case. The constructor is private, so the companion invoke is the
 * only way to build one, and it calls postConstruct on each new instance.
 */
package axis.androidtv.sdk.app.template.pageentry.linear.viewholder

import android.view.View
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.ui.linear.entity.ScheduleStatus
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.uicomponents.extension.hide
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.databinding.LinearListItemBinding
import axis.androidtv.sdk.app.template.pageentry.linear.LinearContext
import java.util.Locale

class Epg3ItemSummaryViewHolder private constructor(
    view: View,
    listItemConfigHelper: ListItemConfigHelper,
    currentTimeProvider: CurrentTimeProvider,
    linearContext: LinearContext
) : BaseLinearItemSummaryViewHolder(view, listItemConfigHelper, currentTimeProvider, linearContext) {
    /**
     * Bound to the same view handed to the base class, so these overrides edit the views the base
     * class also fills.
     */
    private val binding: LinearListItemBinding = LinearListItemBinding.bind(view)

    override fun shouldShowChannelLogo(first : Boolean): Boolean {
        return true
    }

    override fun shouldShowGradientOverlay(scheduleStatus: ScheduleStatus, first : Boolean): Boolean {
        return scheduleStatus == ScheduleStatus.ONGOING
    }

    override fun getItemTitle(itemSchedule: ItemScheduleSummary): String {
        // When linearUiModel is null the check fails and the base title is used.
        return if(linearUiModel?.scheduleStatus == ScheduleStatus.GAP) {
            itemView.context.getString(R.string.txt_currently_not_airing)
        } else {
            super.getItemTitle(itemSchedule)
        }
    }

    override fun bindOnNowBadge (scheduleStatus: ScheduleStatus) {
        super.bindOnNowBadge(scheduleStatus)
        // Sets alpha 1 for ONGOING and 0 otherwise, then hide() runs for every status.
        binding.onnowBadge.alpha = if (scheduleStatus == ScheduleStatus.ONGOING) 1.0f else 0.0f
        binding.onnowBadge.hide()
    }

    override fun bindDuration(itemSchedule: ItemScheduleSummary, scheduleStatus: ScheduleStatus) {
        super.bindDuration(itemSchedule, scheduleStatus)

        binding.txtDuration.apply {
            // A missing model or title shows as empty text. This field shows the item title,
            // not a duration.
            text = linearUiModel?.itemSummary?.title.orEmpty().toUpperCase(Locale.getDefault())
            alpha = 0.7f
        }
    }

    companion object {
        /**
         * Returning the result of apply gives callers the holder after postConstruct has run.
         */
        operator fun invoke(
            view: View,
            listItemConfigHelper: ListItemConfigHelper,
            currentTimeProvider: CurrentTimeProvider,
            linearContext: LinearContext
        ) =
            Epg3ItemSummaryViewHolder(
                view, listItemConfigHelper, currentTimeProvider, linearContext
            ).apply { postConstruct() }
    }
}
