/*
 * Tracks the schedule of one linear channel: it subscribes to that channel's schedule list, maps
 * the list to UI models, and checks every two seconds on the main thread whether the current
 * programme has ended. Results go out through three relays: fetch errors, each recalculated model
 * list, and changes of the current schedule. Subscriptions are added to the shared composite
 * disposable, stopped by onPause and restarted by onResume, which does nothing until
 * refreshSchedules has set a channel.
 */
package axis.android.sdk.client.ui.linear.schedule

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.ui.linear.isScheduleEnded
import axis.android.sdk.client.ui.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.linear.entry.viewmodel.LinearUiModelMapper
import axis.android.sdk.common.objects.Optional
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.common.rx.addTo
import axis.android.sdk.common.rx.safeDispose
import axis.android.sdk.service.model.ItemScheduleList
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class ScheduleManager(
        private val compositeDisposable: CompositeDisposable,
        private val contentActions: ContentActions) {

    private var scheduleListDisposable: Disposable? = null
    private var periodicUpdatesDisposable: Disposable? = null

    private var currentChannel: ItemSummary? = null
    private var scheduleList: List<ItemScheduleList>? = null
    private var currentSchedule: ItemScheduleSummary? = null

    /**
     * NOT_INITIALIZED forces the next recalculation to emit a schedule change even if the schedule
     * id is unchanged.
     */
    private var currentScheduleState: CurrentScheduleState = CurrentScheduleState.NOT_INITIALIZED

    fun refreshSchedules(channel: ItemSummary) {
        // A new or different channel restarts both subscriptions, while the same channel only
        // recomputes models from the list already held. The channel is stored first because
        // observeScheduleList reads it.
        if (currentChannel == null || currentChannel?.id != channel.id) {
            currentChannel = channel
            observeScheduleList()
            observeTimeTick()
        } else {
            recalculateLinearUiModels()
        }
    }

    fun recoverFromError() {
        // Resetting to NOT_INITIALIZED makes the next list emit a change event, and a new
        // subscription is needed because the stream ends after an error.
        setCurrentSchedule(null, true)
        observeScheduleList()
    }

    fun onPause() {
        periodicUpdatesDisposable.safeDispose()
        scheduleListDisposable.safeDispose()
    }

    fun onResume() {
        currentChannel?.let {
            observeScheduleList()
            observeTimeTick()
        }
    }

    private fun setCurrentSchedule(itemSchedule: ItemScheduleSummary?, reset: Boolean = false) {
        currentScheduleState = when {
            reset -> CurrentScheduleState.NOT_INITIALIZED
            itemSchedule == null -> CurrentScheduleState.SCHEDULE_UNAVAILABLE
            else -> CurrentScheduleState.SCHEDULE_AVAILABLE
        }
        currentSchedule = itemSchedule
    }

    /**
     * A one-off lookup for any channel, independent of the tracked state; it maps the fetched list
     * and passes the first model, or null when there is none, to Optional.of.
     */
    fun getCurrentSchedule(itemSummary: ItemSummary): Single<Optional<LinearUiModel>> =
            contentActions.linearActions.getScheduleList(ScheduleParametersFactory().createCh1ScheduleParams(itemSummary.id))
                    .flatMap {
                        Single.just(Optional.of(LinearUiModelMapper.mapToCh1UIModels(itemSummary, it).firstOrNull()))
                    }

    private fun recalculateLinearUiModels() {
        val channel = currentChannel
        val schedules = scheduleList

        // Does nothing until both a channel and a fetched list exist.
        if (channel != null && schedules != null) {
            val linearUiModels = LinearUiModelMapper.mapToCh1UIModels(channel, schedules)
            scheduleMetadataUpdateRelay.accept(linearUiModels)
            checkIfCurrentScheduleChanged(linearUiModels)
        }
    }

    private fun checkIfCurrentScheduleChanged(linearUiModels: List<LinearUiModel>) {
        val newSchedule = linearUiModels.getOrNull(0)?.itemSchedule
        // Example: with held id A, new id A and state SCHEDULE_AVAILABLE, no event is emitted;
        // with new id B, or a reset state, the new schedule is stored and emitted.
        if (currentSchedule?.id != newSchedule?.id
                || currentScheduleState == CurrentScheduleState.NOT_INITIALIZED) {
            setCurrentSchedule(newSchedule)
            currentScheduleChangeRelay.accept(Optional(newSchedule))
        }
    }

    private fun observeScheduleList() {
        currentChannel?.let {
            // Any previous list subscription is disposed first, so only one channel's list updates
            // the state.
            scheduleListDisposable.safeDispose()
            scheduleListDisposable = contentActions.linearActions
                    .observeScheduleList(ScheduleParametersFactory().createCh1ScheduleParams(it.id))
                    .doOnNext { list ->
                        scheduleList = list
                        recalculateLinearUiModels()
                    }
                    .doOnError {
                        scheduleFetchErrorRelay.accept(it)
                    }
                    .subscribeWith(CommonSubscribers.Flowables.doNothingOnError())
                    .addTo(compositeDisposable)
        }
    }

    private fun observeTimeTick() {
        periodicUpdatesDisposable.safeDispose()
        periodicUpdatesDisposable = Observable.interval(SCHEDULE_CHANGE_MONITOR_INTERVAL,
                TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Recalculates only when isScheduleEnded reports true for the held schedule,
                    // so the next programme is picked up within about two seconds.
                    currentSchedule?.let { schedule ->
                        if (schedule.isScheduleEnded()) {
                            recalculateLinearUiModels()
                        }
                    }
                }.addTo(compositeDisposable)
    }

    val scheduleFetchErrorRelay: PublishRelay<Throwable> = PublishRelay.create()
    val scheduleMetadataUpdateRelay: PublishRelay<List<LinearUiModel>> = PublishRelay.create()
    val currentScheduleChangeRelay: PublishRelay<Optional<ItemScheduleSummary>> = PublishRelay.create()

    companion object {
        private const val SCHEDULE_CHANGE_MONITOR_INTERVAL = 2 * 1000L
    }
}
