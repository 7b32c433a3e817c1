/*
 * Concrete linear item holder whose channel logo depends on a row property and whose ongoing slots
 * read as "on now". Callers create it through the companion invoke, which builds the holder and
 * then calls postConstruct. It reuses all base binding and only overrides the logo, gradient and
 * duration decisions.
 */
package axis.androidtv.sdk.app.template.pageentry.linear.viewholder

import android.view.View
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.ui.linear.entity.ScheduleStatus
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.uicomponents.extension.fontBold
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.databinding.LinearListItemBinding
import axis.androidtv.sdk.app.template.pageentry.linear.LinearContext

class Ch2ItemSummaryViewHolder private constructor(
    view: View,
    listItemConfigHelper: ListItemConfigHelper,
    currentTimeProvider: CurrentTimeProvider,
    linearContext: LinearContext
) : BaseLinearItemSummaryViewHolder(
    view, listItemConfigHelper, currentTimeProvider, linearContext
) {

    /**
     * Binds the same itemView as the base class, so both bindings point at the same views.
     */
    private val binding: LinearListItemBinding = LinearListItemBinding.bind(itemView)

    companion object {
        private const val SHOW_CHANNEL_LOGO_FALLBACK = true

        // The constructor is private, so this factory is the only way in and guarantees
        // postConstruct runs on a fully built holder.
        operator fun invoke(
            view: View,
            listItemConfigHelper: ListItemConfigHelper,
            currentTimeProvider: CurrentTimeProvider,
            linearContext: LinearContext
        ): Ch2ItemSummaryViewHolder {
            return Ch2ItemSummaryViewHolder(
                view, listItemConfigHelper, currentTimeProvider, linearContext
            ).also {
                it.postConstruct()
            }
        }
    }

    /**
     * Fixes the metadata container height from a dimension resource once per holder, not per bind.
     */
    init {
        with (binding) {
            metadataContainer.layoutParams.height =
                itemView.context.resources.getDimensionPixelSize(R.dimen.linear_metadata_container_height)
        }
    }

    override fun shouldShowChannelLogo(first: Boolean): Boolean {
        return shouldShowChannelLogoForRow() && first
    }

    /**
     * The gradient shows for an ongoing slot or whenever the logo shows; for example, a
     * non-ongoing first item in a row with the logo enabled still gets it.
     */
    override fun shouldShowGradientOverlay(scheduleStatus: ScheduleStatus, first: Boolean): Boolean {
        return shouldShowScheduleProgress(scheduleStatus) ||
            shouldShowChannelLogo(first)
    }

    /**
     * Ongoing slots show the bold "on now" string; GAP and other statuses fall back to the base
     * text.
     */
    override fun bindDuration(itemSchedule: ItemScheduleSummary, scheduleStatus: ScheduleStatus) {
        if (scheduleStatus == ScheduleStatus.ONGOING) {
            with (binding) {
                txtDuration.setText(R.string.txt_on_now)
                txtDuration.fontBold()
            }
        } else {
            super.bindDuration(itemSchedule, scheduleStatus)
        }
    }

    /**
     * When rowProperties is null or the lookup yields null, the logo defaults to shown.
     */
    private fun shouldShowChannelLogoForRow(): Boolean {
        val rowProperties = listItemConfigHelper.rowProperties
        return rowProperties?.getBooleanPropertyValue(
            PropertyKey.SHOW_CHANNEL_LOGO
        ) ?: SHOW_CHANNEL_LOGO_FALLBACK
    }
}
