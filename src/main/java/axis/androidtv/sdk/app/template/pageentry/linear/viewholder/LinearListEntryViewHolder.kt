/*
 * Shows one horizontal rail of linear schedule tiles for a Ch2 or Epg3 page entry. The constructor
 * fills in the header text but keeps it hidden, and sets up the layout manager and click and focus
 * listeners. bindPageEntry then does a one-time setup: it initialises the view model, subscribes
 * to its two relays, creates the adapter, starts the tick timer and only then asks for content.
 * Each schedules emission rebuilds the rail's items in populateSchedules, and each progress
 * emission refreshes the progress of the tiles currently laid out.
 */
package axis.androidtv.sdk.app.template.pageentry.linear.viewholder

import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import axis.android.sdk.client.ui.linear.entity.LinearUiModel
import axis.android.sdk.uicomponents.adapter.diffutil.AsyncDiffUtilDelegationAdapter
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show
import axis.androidtv.sdk.app.databinding.Ch2EntryViewHolderBinding
import axis.androidtv.sdk.app.databinding.Epg3EntryViewHolderBinding
import axis.androidtv.sdk.app.databinding.StandardRowHeaderLayoutBinding
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder
import axis.androidtv.sdk.app.template.pageentry.linear.adapter.LinearListItemAdapter
import axis.androidtv.sdk.app.template.pageentry.linear.adapter.delegate.Ch2ScheduleItem
import axis.androidtv.sdk.app.template.pageentry.linear.adapter.delegate.Epg3ScheduleItem
import axis.androidtv.sdk.app.template.pageentry.linear.utils.LifecycleAwareTimer
import axis.androidtv.sdk.app.template.pageentry.linear.utils.isChannelEntry
import axis.androidtv.sdk.app.template.pageentry.linear.view.TvLinearContext
import axis.androidtv.sdk.app.template.pageentry.linear.viewmodel.BaseLinearEntryViewModel

/***
 * View holder for Ch2/Epg3 linear schedule rails
 */
class LinearListEntryViewHolder(private val viewWrapper: ViewWrapper,
                                viewModel: BaseLinearEntryViewModel) : BasePageEntryViewHolder(viewWrapper.root), CurrentTimeProvider {

    companion object {
        /**
         * Tells the horizontal LinearLayoutManager to prefetch six items when this rail is itself
         * nested in a scrolling list, so the first tiles are ready as the rail scrolls into view.
         */
        private const val INITIAL_PREFETCH_COUNT = 6
    }

    /**
     * viewModel and entryViewModel hold the same instance, and the class uses both names
     * interchangeably.
     */
    val viewModel: BaseLinearEntryViewModel = viewModel
    val entryViewModel: BaseLinearEntryViewModel = viewModel
    private val linearContext = TvLinearContext(this, viewModel)

    private val listEntryView: RecyclerView = viewWrapper.listView

    /**
     * Stays null until the first valid bindPageEntry; unbind stops its tick through a safe call.
     */
    private var lifecycleAwareTimer: LifecycleAwareTimer? = null


    /**
     * Besides holding the adapter, its isInitialized state is the flag that makes bindPageEntry's
     * setup run only once per holder.
     */
    private lateinit var linearAdapter: AsyncDiffUtilDelegationAdapter

    init {
        // For an invalid row entry nothing is configured here, and bindPageEntry skips its setup
        // too, so the rail gets no layout manager, adapter or listeners.
        if (viewModel.isRowEntryValid) {
            val txtRowTitle = viewWrapper.header.txtRowTitle
            txtRowTitle.setTextWithVisibility(viewModel.rowTitle)
            viewWrapper.header.txtRowCustomTagLine.setTextWithVisibility(
                viewModel.rowCustomTagLine
            )
            // The header stays hidden until populateSchedules shows it, so a title never appears
            // above a rail that has no data yet.
            viewWrapper.header.root.hide()
            linearContext.setupEntryViewHolder()
            val layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            layoutManager.initialPrefetchItemCount = INITIAL_PREFETCH_COUNT
            listEntryView.layoutManager = layoutManager
            listEntryView.setHasFixedSize(true)
            listEntryView.isNestedScrollingEnabled = false

            linearContext.setupEntryInteractedListener()
            setupListeners()
        }
    }

    override fun bindPageEntry(fragment: Fragment) {
        super.bindPageEntry(fragment)
        // Once linearAdapter exists, later binds only run the base binding, so relays are not
        // subscribed twice and a second timer is not created.
        if (entryViewModel.isRowEntryValid && !::linearAdapter.isInitialized) {
            entryViewModel.init(disposable)
            observeViewModelChanges()
            setupItemAdapter()
            setupProgressUpdater()
            // Content is requested last, after the relay subscriptions and linearAdapter exist,
            // because populateSchedules calls updateItems on that adapter.
            entryViewModel.loadEntryContent()
        }
    }

    override fun unbind() {
        // Only the timer's tick is stopped here; the timer object and the relay subscriptions are
        // left in place.
        lifecycleAwareTimer?.stopSecondTick()
    }

    /**
     * Tiles read the time through this CurrentTimeProvider, so their progress uses the view
     * model's clock instead of the device clock.
     */
    override fun getCurrentTime(): Long {
        return entryViewModel.currentTimeMillis
    }

    private fun setupItemAdapter() {
        linearAdapter = LinearListItemAdapter(
            entryViewModel.listItemConfigHelper,
            this,
            linearContext
        ).also { listEntryView.adapter = it }
    }

    private fun observeViewModelChanges() {
        // Both subscriptions are added to the base class's disposable, the same one passed to
        // entryViewModel.init.
        entryViewModel.updateSchedulesRelay.subscribe(::populateSchedules)
            .also { disposable.add(it) }

        entryViewModel.updateScheduleProgressRelay.subscribe {
            updateScheduleProgress()
        }.also { disposable.add(it) }
    }

    private fun setupProgressUpdater() {
        // The timer is created with pageFragment's lifecycle and forwards each tick to
        // entryViewModel.onTimeTick.
        lifecycleAwareTimer = LifecycleAwareTimer(pageFragment,{ entryViewModel.onTimeTick() })
                .also { it.startTimeTickIfRequired() }
    }

    private fun populateSchedules(linearUiModels: List<LinearUiModel>) {
        viewWrapper.header.root.show()
        val entryTemplate = entryViewModel.entryTemplate
        // On an empty list, a channel (Ch2) entry keeps its header and shows the no-schedule
        // container, while an Epg3 entry collapses the whole rail. An entry of neither kind only
        // gets its header shown.
        if (isChannelEntry(entryTemplate)) {
            if (linearUiModels.isEmpty()) {
                listEntryView.hide()
                viewWrapper.txtNoScheduleContainer?.show()
            } else {
                val items = linearUiModels.map { Ch2ScheduleItem(it) }
                linearAdapter.updateItems(items)
                listEntryView.show()
                listEntryView.requestLayout()
                viewWrapper.txtNoScheduleContainer?.hide()
            }
        } else if (entryViewModel.isEpg3Entry()) {
            if (linearUiModels.isEmpty()) {
                // The early return keeps listEntryView hidden after hideEmptyRail has collapsed
                // it.
                hideEmptyRail()
                return
            }
            linearUiModels.run {
                val items = this.map { Epg3ScheduleItem(it) }
                linearAdapter.updateItems(items)
            }
            listEntryView.show()
        }

    }

    private fun hideEmptyRail() {
        listEntryView.hide()
        viewWrapper.header.root.hide()
        viewWrapper.txtNoScheduleContainer?.hide()
        // Zeroing the padding of the root view keeps a collapsed Epg3 rail from leaving a blank
        // gap in the page.
        viewWrapper.root.apply {
            setPadding(0, 0, 0, 0)
            clearVerticalMargin(0,0)
        }
    }

    private fun setupListeners() {
        // The schedule-tile listener passes the clicked item on, along with the context and
        // linearContext. The item listener ignores its argument; the full-schedule tile calls it
        // with null.
        entryViewModel.listItemConfigHelper.setScheduleClickListener {
            entryViewModel.onScheduleTileClicked(viewWrapper.root.context, linearContext, it)
        }

        entryViewModel.listItemConfigHelper.setItemClickListener {
            entryViewModel.onFullScheduleClicked()
        }
        linearContext.setupFocusListeners()

        // Only Ch2 rails try to take initial focus. The listener waits for a layout pass in which
        // the list has a non-zero size. It stays registered until a child exists, so it runs again
        // on each later layout until then.
        if (viewModel.isCh2Entry()) {
            listEntryView.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (listEntryView.measuredWidth > 0 && listEntryView.measuredHeight > 0) {
                            if (requestDefaultFocus()) {
                                listEntryView.viewTreeObserver
                                    .removeOnGlobalLayoutListener(this)
                            }
                        }
                    }
                })
        }
    }

    private fun requestDefaultFocus(): Boolean {
        // The first attached child stands in for the start of the rail; with no children the
        // method returns false and the layout listener keeps waiting.
        val defaultInitialFocusView = listEntryView.let { if (it.childCount > 0) it.getChildAt(0) else null }
        return if (defaultInitialFocusView != null) {
            // True is returned as soon as the delayed action is posted, even if the position check
            // later keeps focus from being taken. The first child is looked up again when the
            // action runs, 70 ms later.
            listEntryView.postDelayed({
                println("State PostDelay - ${ listEntryView.isAnimating}")
                // Only the first two rails take the default focus
                if(bindingAdapterPosition >= 0 && bindingAdapterPosition < 2 ) {
                    listEntryView.getChildAt(0).requestFocus()
                    listEntryView.smoothScrollToPosition(0)
                }
            }, 70)
            true
        } else false
    }


    private fun updateScheduleProgress() {
        // Only attached children are visited, and other holder types, such as the full-schedule
        // tile, are skipped by the type check.
        for (i in 0 until listEntryView.childCount) {
            val childAt = listEntryView.getChildAt(i)
            val viewHolder = listEntryView.getChildViewHolder(childAt)

            if (viewHolder is BaseLinearItemSummaryViewHolder) {
                viewHolder.refreshProgress()
            }
        }
    }

    /**
     * Gives both layouts one shape so the holder can handle them alike. Epg3 layouts have no
     * no-schedule container, so that field is null for them and every use goes through a safe
     * call.
     */
    class ViewWrapper private constructor(override val root: View,
                                          val txtNoScheduleContainer: View?,
                                          val header: StandardRowHeaderLayoutBinding,
                                          val listView: RecyclerView): ViewBinding {

        companion object {
            fun fromBinding(binding: Ch2EntryViewHolderBinding) : ViewWrapper {
                return ViewWrapper(
                    root = binding.root,
                    txtNoScheduleContainer = binding.txtNoScheduleContainer,
                    header = binding.header,
                    listView = binding.listViewHorizontal
                )
            }

            fun fromBinding(binding: Epg3EntryViewHolderBinding) : ViewWrapper {
                return ViewWrapper(
                    root = binding.root,
                    txtNoScheduleContainer = null,
                    header = binding.header,
                    listView = binding.listViewHorizontal
                )
            }
        }
    }

}
