/*
 * Abstract RecyclerView holder that renders one linear schedule slot (a LinearUiModel) into the
 * linear list item layout. bind stores the model and passes its schedule, status and item to a
 * fixed series of per-view binders, most of which branch on ScheduleStatus (ONGOING, GAP or
 * anything else). Subclasses decide when the channel logo and gradient overlay appear, and may
 * replace the duration, title, episode text and on-now badge logic. postConstruct must run once
 * after construction to register the holder with LinearContext. refreshProgress later redraws only
 * the progress bar from the stored model, using CurrentTimeProvider.
 */
package axis.androidtv.sdk.app.template.pageentry.linear.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.ui.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.linear.entity.ScheduleStatus
import axis.android.sdk.client.ui.linear.getProgramPlayTime
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.client.util.ThemeUtils
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Theme
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.databinding.LinearListItemBinding
import axis.androidtv.sdk.app.template.pageentry.linear.LinearContext
import io.reactivex.disposables.Disposable
import java.util.Collections

/**
 * listItemConfigHelper supplies the tile width and image type used for the title and image, plus
 * the row properties read by subclasses.
 */
abstract class BaseLinearItemSummaryViewHolder(
    view: View,
    val listItemConfigHelper: ListItemConfigHelper,
    private val currentTimeProvider: CurrentTimeProvider,
    private val linearContext: LinearContext
) : RecyclerView.ViewHolder(view) {

    /**
     * View binding over itemView; every binder below writes through it.
     */
    private val binding: LinearListItemBinding = LinearListItemBinding.bind(itemView)

    /**
     * Null until the first bind; refreshProgress does nothing while it is null.
     */
    var linearUiModel: LinearUiModel? = null
    /**
     * Never assigned in this class, so it must be set elsewhere before it is read, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var focusDisposable: Disposable

    /**
     * Passes this holder to linearContext, so it must run after every constructor and init block
     * has finished; Ch2ItemSummaryViewHolder calls it from its factory for that reason.
     */
    fun postConstruct() {
        linearContext.setupItemViewHolder(this)
    }

    fun bind(linearUiModel: LinearUiModel) {
        this.linearUiModel = linearUiModel

        with(linearUiModel) {
            val itemSummary = itemSummary
            val itemSchedule = itemSchedule
            val scheduleStatus = scheduleStatus
            val firstItem = firstItem

            // Most binders set both the shown and the hidden state, so binding a recycled holder
            // overwrites what the previous slot left behind.
            bindAge(itemSchedule, scheduleStatus)
            bindExtraInfo(scheduleStatus)
            bindDuration(itemSchedule, scheduleStatus)
            bindTitle(itemSchedule)
            bindChannelLogo(itemSummary, firstItem)
            bindScheduleProgress(itemSchedule, scheduleStatus)
            bindScheduleProgressTheme(itemSummary)
            bindEpisodeDescription(itemSchedule, scheduleStatus)
            bindPlaySchedule(scheduleStatus)
            bindOnNowBadge(scheduleStatus)
            bindGradientOverlay(scheduleStatus, firstItem)
            bindTileImage(itemSchedule, scheduleStatus)
        }
    }

    /**
     * Override for specific on now behavior
     */
    open fun bindOnNowBadge(scheduleStatus: ScheduleStatus) {
        binding.onnowBadge.hide()
    }

    /**
     * Only an ONGOING slot gets its progress redrawn, against a fresh current time; other statuses
     * keep their hidden bar.
     */
    fun refreshProgress() {
        linearUiModel?.run {
            if (scheduleStatus == ScheduleStatus.ONGOING) {
                bindScheduleProgress(itemSchedule, scheduleStatus)
            }
        }
    }

    /**
     * The age label appears only for an ongoing slot whose item has a non-empty classification
     * name; a null item or classification hides it.
     */
    private fun bindAge(itemSchedule: ItemScheduleSummary, scheduleStatus: ScheduleStatus) {
        val ageClassification = itemSchedule.item?.classification?.name

        if (ageClassification.isNullOrEmpty() ||
            scheduleStatus != ScheduleStatus.ONGOING) {

            binding.ageClassification.hide()
        } else {
            binding.ageClassification.text = itemSchedule.item?.classification?.name
            binding.ageClassification.show()
        }
    }

    private fun bindExtraInfo(scheduleStatus: ScheduleStatus) {
        if (scheduleStatus == ScheduleStatus.ONGOING) {
            binding.liveBadge.show()
            binding.playButton.show()
        } else {
            binding.liveBadge.hide()
            binding.playButton.hide()
        }
    }

    /**
     * A GAP slot shows the "not airing" string in place of a play time; every other status uses
     * getProgramPlayTime.
     */
    open fun bindDuration(itemSchedule: ItemScheduleSummary, scheduleStatus: ScheduleStatus) {
        if (scheduleStatus == ScheduleStatus.GAP) {
            binding.txtDuration.text = itemView.context.getString(R.string.txt_currently_not_airing)
        } else {
            binding.txtDuration.text = itemSchedule.getProgramPlayTime()
        }
    }

    private fun bindTitle(itemSchedule: ItemScheduleSummary) {
        val title = getItemTitle(itemSchedule)

        if (title.isEmpty()) {
            binding.txtTitle.hide()
        } else {
            binding.txtTitle.text = title
            binding.txtTitle.width = listItemConfigHelper.calculatedItemWidth
            binding.txtTitle.show()
        }
    }

    /**
     * Episodes with a non-empty show title display the show name, so an episode titled "Pilot" of
     * show "Foo" shows "Foo"; other items use their own title, and a null item gives "", which
     * bindTitle hides.
     */
    open fun getItemTitle(itemSchedule: ItemScheduleSummary): String {
        val item = itemSchedule.item ?: return ""

        if (item.type == ItemSummary.TypeEnum.EPISODE &&
            !item.showTitle.isNullOrEmpty()) {
            return item.showTitle
        }

        return item.title
    }

    /**
     * Subclass hooks; first is the model's firstItem flag for this slot.
     */
    abstract fun shouldShowChannelLogo(first: Boolean): Boolean
    abstract fun shouldShowGradientOverlay(
        scheduleStatus: ScheduleStatus,
        first: Boolean
    ): Boolean

    protected fun shouldShowScheduleProgress(scheduleStatus: ScheduleStatus): Boolean {
        return scheduleStatus == ScheduleStatus.ONGOING
    }

    private fun bindChannelLogo(itemSummary: ItemSummary,
                                firstItem: Boolean) {
        // Transparency is reset on every bind, even when the logo is shown, so a recycled holder
        // never carries over an earlier alpha.
        binding.channelLogoWidget.alpha = 0f

        if (shouldShowChannelLogo(firstItem)) {
            binding.channelLogoWidget.show()
            binding.channelLogoWidget.setChannelItemSummary(itemSummary)
        } else {
            binding.channelLogoWidget.hide()
        }
    }

    private fun bindScheduleProgress(itemSchedule: ItemScheduleSummary,
                                     scheduleStatus: ScheduleStatus) {
        if (shouldShowScheduleProgress(scheduleStatus)) {
            // All three times must share the same epoch-millisecond scale. For a 60-minute slot,
            // max is 3,600,000 and a current time 15 minutes after start gives progress 900,000, a
            // quarter-full bar.
            val start = itemSchedule.startDate.millis
            val end = itemSchedule.endDate.millis
            val current = currentTimeProvider.getCurrentTime()

            binding.pbWatchProgress.max = (end - start).toInt()
            binding.pbWatchProgress.progress = (current - start).toInt()

            binding.pbWatchProgress.show()
        } else {
            binding.pbWatchProgress.hide()
        }
    }

    /**
     * The bar is tinted with the item's background-theme primary colour; when the item has no
     * themes or no such colour, the bar keeps its existing tint.
     */
    private fun bindScheduleProgressTheme(itemSummary: ItemSummary) {
        val primaryColor = itemSummary.themes?.let { themes ->
            return@let ThemeUtils.getPrimaryColor(
                themes,
                Theme.TypeEnum.BACKGROUND
            )
        }
        if (primaryColor != null) {
            PageUiUtils.setBackgroundThemeColor(binding.pbWatchProgress, primaryColor)
        }
    }

    open fun bindEpisodeDescription(itemSchedule: ItemScheduleSummary,
                                    scheduleStatus: ScheduleStatus) {

        // Episode details need an EPISODE item in a non-GAP slot; a null item fails the type check
        // and hides the text.
        if (itemSchedule.item?.type != ItemSummary.TypeEnum.EPISODE ||
            scheduleStatus == ScheduleStatus.GAP) {

            binding.txtEpisodeDescription.hide()
        } else {
            // Season, episode number and title fill the format string in that order and are passed
            // through even when null.
            binding.txtEpisodeDescription.text =
                binding.txtEpisodeDescription.context.getString(R.string.txt_episode_info,
                    itemSchedule.item?.seasonNumber,
                    itemSchedule.item?.episodeNumber,
                    itemSchedule.item?.title)
            binding.txtEpisodeDescription.show()
        }
    }

    private fun bindPlaySchedule(scheduleStatus: ScheduleStatus) {
        if (scheduleStatus == ScheduleStatus.ONGOING) {
            binding.playButton.show()
        } else {
            binding.playButton.hide()
        }
    }

    private fun bindGradientOverlay(scheduleStatus: ScheduleStatus, firstItem: Boolean) {
        if (shouldShowGradientOverlay(scheduleStatus, firstItem)) {
            binding.imgGradient.show()
        } else {
            binding.imgGradient.hide()
        }
    }

    private fun bindTileImage(itemSchedule: ItemScheduleSummary,
                              scheduleStatus: ScheduleStatus) {
        // A GAP slot has no item images, so the container is loaded with an empty map at the same
        // type and width.
        if (scheduleStatus == ScheduleStatus.GAP) {
            binding.imgContainer.loadImage(
                Collections.emptyMap(),
                listItemConfigHelper.imageType,
                listItemConfigHelper.calculatedItemWidth
            )
        } else {
            binding.imgContainer.contentDescription = itemSchedule.item?.title
            binding.imgContainer.loadImage(
                itemSchedule.item.images,
                listItemConfigHelper.imageType,
                listItemConfigHelper.calculatedItemWidth
            )
        }
    }
}
