/*
 * Connects a TV linear schedule row to focus, click and scroll handling. For CH2 and CHD2
 * templates, setupEntryViewHolder fills binding, which setupFocusListeners' scroll callback and
 * setupEntryInteractedListener later read, so it must run first for those templates. Each item's
 * focus listener restyles the card and starts a delayed analytics event that fires only if focus
 * is still held. Losing focus reverts the styling and cancels that event.
 */
package axis.androidtv.sdk.app.template.pageentry.linear.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.analytics.event.ItemEvent
import axis.android.sdk.client.ui.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.linear.entity.ScheduleStatus
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.databinding.Ch2EntryViewHolderBinding
import axis.androidtv.sdk.app.databinding.Epg3EntryViewHolderBinding
import axis.androidtv.sdk.app.databinding.LinearListItemBinding
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate
import axis.androidtv.sdk.app.template.pageentry.linear.LinearContext
import axis.androidtv.sdk.app.template.pageentry.linear.viewholder.BaseLinearItemSummaryViewHolder
import axis.androidtv.sdk.app.template.pageentry.linear.viewholder.LinearListEntryViewHolder
import axis.androidtv.sdk.app.template.pageentry.linear.viewmodel.BaseLinearEntryViewModel

/**
 * TV-specific implementation of LinearContext for handling Android TV interactions with linear schedules
 */
class TvLinearContext(
    private val viewHolder: LinearListEntryViewHolder,
    private val viewModel: BaseLinearEntryViewModel
) : LinearContext {

    /**
     * Set only for CH2/CHD2 entries; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: Ch2EntryViewHolderBinding

    // Config helper taken from the ViewModel once, at construction
    private val listItemConfigHelper = viewModel.listItemConfigHelper

    /**
     * Delay handed to RxUtils.createDelayCompletable before the focus analytics event is checked
     * and sent.
     */
    private val TRIGGER_FOCUS_EVENT_DELAY_DEFAULT = 3000

    /**
     * Focus changes restyle the card inside linearContainer, and clicks pass the item's current
     * linearUiModel, possibly null, to the schedule click listener if one is set.
     */
    override fun setupItemViewHolder(viewHolder: BaseLinearItemSummaryViewHolder) {
        val imgContainer = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.linearContainer)

        viewHolder.itemView.apply {
            onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                onFocusChange(viewHolder, imgContainer, view, hasFocus)
            }

            setOnClickListener {
                listItemConfigHelper.scheduleClickListener?.call(viewHolder.linearUiModel)
            }
        }
    }

    /**
     * Returns true only for CH2 entries, where back-to-top was handled here; otherwise the caller
     * keeps its own handling.
     */
    override fun scrollToTopIfNecessary(): Boolean {
        if (viewHolder.entryViewModel.isCh2Entry()) {
            viewHolder.handleBackToTop()
            return true
        }
        return false
    }

    /**
     * The item summary is captured when focus arrives; when the delay completes, the event is sent
     * only if the card still has focus, so brief focus passes send nothing.
     */
    private fun startTriggerFocusEvent(holder: BaseLinearItemSummaryViewHolder) {
        val itemSummaryForAnalytics = holder.linearUiModel?.getItemSummaryForAnalytics()
        holder.focusDisposable = RxUtils.createDelayCompletable(TRIGGER_FOCUS_EVENT_DELAY_DEFAULT)
            .subscribe {
                if (holder.itemView.hasFocus() && listItemConfigHelper.triggerFocusEventListener != null) {
                    listItemConfigHelper.triggerFocusEventListener?.call(itemSummaryForAnalytics)
                }
            }

        // Clearing the view model's composite cancels a pending event, and the holder also keeps
        // the disposable so losing focus can cancel it alone.
        viewModel.compositeDisposable.add(holder.focusDisposable)
    }
    override fun setupFocusListeners() {
        // This callback reads binding, so it depends on setupEntryViewHolder having bound a
        // CH2/CHD2 layout.
        viewModel.listItemConfigHelper.setOnFocusListener { position ->
            val listView = binding.listViewHorizontal
            onItemFocusChange(listView, position)
        }

        // A null summary becomes an empty ItemSummary, so an ITEM_FOCUSED event is still sent.
        viewModel.listItemConfigHelper.setTriggerFocusEventListener { itemSummary ->
            viewModel.triggerItemEvent(
                ItemEvent.Type.ITEM_FOCUSED,
                itemSummary ?: ItemSummary()
            )
        }
    }

    override fun setupEntryViewHolder() {

        if (isCh2LikeEntry()) {
            binding = Ch2EntryViewHolderBinding.bind(viewHolder.itemView)
        }
    }

    override fun setupEntryInteractedListener() {
        // CH2/CHD2 entries reuse the binding from setupEntryViewHolder; other templates bind the
        // EPG3 layout here just to reach its list.
        val listView = if (isCh2LikeEntry()) {
            binding.listViewHorizontal
        } else {
            val epg3Binding = Epg3EntryViewHolderBinding.bind(viewHolder.itemView)
            epg3Binding.listViewHorizontal
        }

        listView.setInteractListener {
            viewModel.triggerEntryEvent()
        }
    }

    private fun onFocusChange(
        holder: BaseLinearItemSummaryViewHolder,
        imgContainer: ConstraintLayout,
        view: View,
        hasFocus: Boolean
    ) {
        val bindingItemView = LinearListItemBinding.bind(view)
        if (hasFocus) {
            imgContainer.background = ContextCompat.getDrawable(
                view.context,
                R.drawable.image_card_view_selected
            )
            // setup label Watch on Demand only when schedule item is not ongoing or it is not GAP
            setupWatchOnDemandLabel(bindingItemView, holder)

            // The on-now badge appears on focus only for items whose watch progress bar is
            // visible.
            if (bindingItemView.pbWatchProgress.visibility == View.VISIBLE) {
                bindingItemView.onnowBadge.show()
            }
            bindingItemView.playButton.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.ic_play_circle_blue
                )
            )
            startTriggerFocusEvent(holder)
        } else {
            // Losing focus undoes each focus-in change and cancels the pending analytics event.
            bindingItemView.watchOnDemandButton.hide()
            bindingItemView.playButton.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.ic_play_circle
                )
            )
            bindingItemView.onnowBadge.hide()
            imgContainer.setBackgroundColor(
                ResourcesCompat.getColor(
                    view.context.resources,
                    R.color.transparent,
                    null
                )
            )
            stopTriggerFocusEvent(holder)
        }
    }

    private fun setupWatchOnDemandLabel(
        bindingItemView: LinearListItemBinding,
        viewHolder: BaseLinearItemSummaryViewHolder
    ) {
        // The button shows only when a model exists, its status is neither GAP nor ONGOING, and
        // the scheduled item has a non-empty path; every other case hides it.
        val linearUiModel = viewHolder.linearUiModel
        if (linearUiModel != null) {
            if (linearUiModel.scheduleStatus == ScheduleStatus.GAP
                || linearUiModel.scheduleStatus == ScheduleStatus.ONGOING
            ) {
                bindingItemView.watchOnDemandButton.hide()
            } else {
                if (linearUiModel.itemSchedule?.item?.path.isNullOrEmpty().not()) {
                    bindingItemView.watchOnDemandButton.show()
                } else {
                    bindingItemView.watchOnDemandButton.hide()
                }
            }
        } else {
            bindingItemView.watchOnDemandButton.hide()
        }
    }

    private fun stopTriggerFocusEvent(holder: BaseLinearItemSummaryViewHolder) {
        // Disposes only if not already disposed, so repeated focus loss does nothing more.
        holder.focusDisposable.apply { if (!isDisposed) dispose() }
    }

    private fun onItemFocusChange(listEntryView: RecyclerView, position: Int) {
        // Returns without scrolling when no view holder is laid out at that position.
        val itemView = listEntryView.findViewHolderForAdapterPosition(position)?.itemView ?: return
        val xy = IntArray(2)
        itemView.getLocationOnScreen(xy)
        val screenWidth = UiUtils.getScreenWidth(itemView.context)
        val marginLeftPx = UiUtils.getDimensionRes(
            itemView.context,
            R.dimen.margin_left_list_entry_view_holder_rv
        ).toInt()
        val contentWidth = itemView.width
        val startPosX = xy[0]
        // Items reaching the right edge scroll so their left edge lands at the margin: screen
        // 1920, margin 48, width 400, x 1600 gives 2000 >= 1920 and a scroll of 1552.
        if (startPosX + contentWidth >= screenWidth) {
            listEntryView.smoothScrollBy(startPosX - marginLeftPx, 0)
        } else if (startPosX <= 0) {
            listEntryView.smoothScrollBy(
                -screenWidth + contentWidth + startPosX + marginLeftPx, 0
            )
        }
    }

    private fun LinearUiModel?.getItemSummaryForAnalytics(): ItemSummary? {
        return this?.itemSchedule?.item
    }

    // True when the current entry uses the CH2 / CHD2 template
    private fun isCh2LikeEntry(): Boolean {
        return when (PageEntryTemplate.fromString(viewModel.template)) {
            PageEntryTemplate.CH2, PageEntryTemplate.CHD2 -> true
            else -> false
        }
    }
}
