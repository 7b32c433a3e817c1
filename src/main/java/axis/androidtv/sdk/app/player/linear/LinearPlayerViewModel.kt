/*
 * Runs a live-channel player screen: it loads a channel item, checks entitlements and, only when
 * the result is Authorized, fetches the current schedule and keeps a single LinearPlayerUIModel
 * state in step with schedule updates from ScheduleManager. Channel, program, rating and metadata
 * state all live in _uiState, and the analytics title, service name and vpid are read back from
 * it, so the program must be stored before analytics calls are made. Stream resolution goes
 * through the base PlayerViewModel after loadLiveContentFromMs picks a media file. Errors from
 * items, media files, DRM, sources and schedules all appear through errorBbcContent with a shared
 * channel title and template.
 */
package axis.androidtv.sdk.app.player.linear

import androidx.annotation.VisibleForTesting
import androidx.core.util.Pair
import androidx.media3.datasource.HttpDataSource
import axis.android.sdk.analytics.event.PlaybackEvent
import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.itementry.ItemParams
import axis.android.sdk.client.page.PageRoute
import axis.android.sdk.client.player.PlaybackLookupState
import axis.android.sdk.client.player.util.PlayerUtils
import axis.android.sdk.client.ui.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.linear.entity.isEmpty
import axis.android.sdk.client.ui.linear.schedule.ScheduleManager
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.objects.Optional
import axis.android.sdk.common.objects.functional.Action
import axis.android.sdk.common.rx.addTo
import axis.android.sdk.common.rx.safeDispose
import axis.android.sdk.common.util.CustomFieldsUtils
import axis.android.sdk.service.model.ItemDetail
import axis.android.sdk.service.model.MediaFile
import axis.android.sdk.service.model.PageSummary
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.player.ItemAuthEntitlementState
import axis.androidtv.sdk.app.player.bitmovin.BitmovinAnalyticsHelper
import axis.androidtv.sdk.app.player.contentrating.CreateContentRatingUseCase
import axis.androidtv.sdk.app.player.drm.DrmHandler
import axis.androidtv.sdk.app.player.linear.model.LinearPlayerUIModel
import axis.androidtv.sdk.app.player.linear.usecase.CreateLinearMetadataUiUseCase
import axis.androidtv.sdk.app.player.mediaselector.MediaSelectorClientFactory
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModel
import axis.androidtv.sdk.app.utils.ErrorUtil
import axis.androidtv.sdk.app.utils.SingleLiveEvent
import axis.androidtv.sdk.app.utils.checkLinearItemEntitlements
import axis.androidtv.sdk.app.utils.getOrNull
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.Locale

class LinearPlayerViewModel(
    contentActions: ContentActions,
    connectivityModel: ConnectivityModel,
    bitmovinAnalyticsHelper: BitmovinAnalyticsHelper,
    accountContentHelper: AccountContentHelper,
    drmHandler: DrmHandler,
    mediaSelectorClientFactory: MediaSelectorClientFactory,
    private val createLinearMetadataUiUseCase: CreateLinearMetadataUiUseCase,
    private val createContentRatingUseCase: CreateContentRatingUseCase,
    private val resourceProvider: ResourceProvider,
) : PlayerViewModel(
    contentActions,
    connectivityModel,
    bitmovinAnalyticsHelper,
    accountContentHelper,
    drmHandler,
    mediaSelectorClientFactory,
    resourceProvider
) {

    /**
     * Disposables owned by ScheduleManager, kept apart from compositeDisposable and disposed in
     * onCleared after the base class has cleared its own.
     */
    val scheduleDisposable: CompositeDisposable = CompositeDisposable()

    @VisibleForTesting
    internal val _uiState = MutableStateFlow(LinearPlayerUIModel())

    var uiState: StateFlow<LinearPlayerUIModel> = _uiState.asStateFlow()

    @VisibleForTesting
    internal val scheduleManager: ScheduleManager = ScheduleManager(
        scheduleDisposable, contentActions
    )

    /**
     * Subscribed once in init through observeScheduleErrors; Kotlin runs property initializers and
     * init blocks in source order, so this must stay above init.
     */
    private val scheduleErrors: Observable<Throwable> = scheduleManager.scheduleFetchErrorRelay

    /**
     * Observes updates on schedules API
     */
    val updateSchedules: Observable<List<LinearUiModel>> = scheduleManager.scheduleMetadataUpdateRelay

    /**
     * Receives the entitlement result from loadItem; areEntitlementsRequested reads its latest
     * value.
     */
    val authorizationState = SingleLiveEvent<ItemAuthEntitlementState>()

    /**
     * Indicates whether first heartbeat was already requested
     */
    var isFirstHeartbeatRequested: Boolean = false
        /**
         * Set only in getResumePointObservable and never reset in this class, so it stays true for
         * the rest of the view model's life.
         */
        private set

    init {
        // Subscribes to schedule errors as soon as the view model is built, so a fetch failure is
        // turned into an error dialog even before the first schedule arrives.
        observeScheduleErrors()
    }

    override fun loadItem(isCustomId: Boolean) {
        // Fetches the channel item; a null result shows the item error, and a failed request goes
        // to onGetItemError with the same isCustomId flag.
        itemActions
            .getItem(buildItemParams(itemId, isCustomId, true))
            .subscribe(
                { itemDetail ->
                    if (itemDetail != null) {
                        // Runs before the entitlement check, so path, duration and livePageRoute
                        // are set whatever the check returns.
                        processLiveItem(itemDetail)
                        val state = contentActions.accountActions.checkLinearItemEntitlements(itemDetail)
                        authorizationState.postValue(state)
                        // Only Authorized starts the schedule fetch; SignIn, SignUp or any other
                        // state leaves the program empty.
                        if (state == ItemAuthEntitlementState.Authorized) {
                            getInitialSchedule(itemDetail)
                        }
                    } else {
                        showGetItemError()
                    }
                },
                { e -> onGetItemError(e, isCustomId) }
            ).addTo(compositeDisposable)
    }

    /**
     * First entitlements check was already requested
     */
    fun areEntitlementsRequested(): Boolean {
        // True only when the last posted state is SignIn or SignUp; Authorized or no value yet
        // both return false.
        return authorizationState.value is ItemAuthEntitlementState.SignIn ||
                authorizationState.value is ItemAuthEntitlementState.SignUp
    }

    /**
     * Intercepts method to mock analytics data for channels.
     *
     * @param itemDetail current channel.
     */
    private fun processLiveItem(itemDetail: ItemDetail) {
        // Adjusts analytics fields first, then hands the same item to the base processItem.
        mockAnalyticsDataForLive(itemDetail)
        processItem(itemDetail)
    }

    fun getChannelDeeplinkId(): String? = uiState.value.currentChannel?.id

    /**
     * Construct a mocked PageRoute data object.
     */
    private fun mockAnalyticsDataForLive(itemDetail: ItemDetail): ItemDetail {
        // Mutates the passed item in place; duration 0 marks it as having no fixed length.
        itemDetail.path("live content")
        itemDetail.duration(0)
        val pageSummary = PageSummary()
        pageSummary.id("")
            .path("")
            .key("")
            .isStatic(true)
            .template("")
            .title("")
        // Stored in the base livePageRoute field rather than returned; the method returns the same
        // item it received.
        livePageRoute = PageRoute(pageSummary, "", "", "", "")
        return itemDetail
    }

    private fun getInitialSchedule(channel: ItemDetail) {
        // Gets the current schedule, enriches it with item details, then stores it; a failure is
        // only logged at debug level, and no error dialog appears.
        scheduleManager.getCurrentSchedule(channel)
            .flatMap { getScheduleItemDetail(it.getOrNull()) }
            .subscribe(
                { loadItemDetails(it.getOrNull()) },
                { e ->
                    AxisLogger
                        .instance()
                        .d(TAG, "Error occurred while fetching initial schedule ${e.message ?: "unknown"}")
                }
            ).addTo(compositeDisposable)
    }

    internal fun loadItemDetails(schedule: LinearUiModel?) {
        // Emits ITEM_DETAIL_LOADED before the state change, with no payload.
        playbackStateRelay.accept(Pair(PlaybackState.ITEM_DETAIL_LOADED, null))
        // canRenderScheduleData stays false here; only updateScheduleUiState sets it to true, once
        // a schedule update arrives.
        _uiState.update { it.copy(currentProgram = schedule, canRenderScheduleData = false) }
        // Must follow the state update, because getBitmovinAnalyticsVpid reads the vpid from
        // currentProgram's custom fields.
        bitmovinAnalyticsHelper.setVpid(getBitmovinAnalyticsVpid())
        triggerVideoRequestedEvent()
    }

    fun loadLiveContentFromMs() {
        // Asks for HD_1080 resolution and stream delivery, lowercased with the default locale.
        val itemParams = ItemParams(itemId).apply {
            resolution = MediaFile.ResolutionEnum.HD_1080.toString()
            delivery = mutableListOf(MediaFile.DeliveryTypeEnum.STREAM.toString().lowercase(Locale.getDefault()))
        }

        disposables.add(
            requestVideos(itemParams)
                .subscribe(
                    { mediaFiles ->
                        mediaFile = getVideoUrlFromMediaFileList(mediaFiles)
                        playbackStateRelay.accept(
                            Pair(
                                PlaybackState.ITEM_SOURCE_RECEIVED, null
                            )
                        )
                        resolveContent(mediaFile)
                    },
                    { throwable ->
                       handleLoadLiveContentError(throwable)
                    }
                ))
    }

    /**
     * Handle errors that appear when trying to load content from mediaselector
     */
    private fun handleLoadLiveContentError(throwable: Throwable) {
        // The error is reported to playback and analytics events before any branch is chosen;
        // subscription expiry is checked before the concurrency limit, and any other state shows
        // the generic media file error.
        val playbackState: PlaybackLookupState = PlayerUtils.getPlayBackLookupState(throwable)
        triggerPlaybackErrorEvent(throwable, playbackState)
        triggerAnalyticsErrorEvent(throwable)
        when {
            subscriptionExpired(playbackState) -> handleSubscriptionExpired()
            concurrencyLimitReached(playbackState) -> handleConcurrencyLimitReached(throwable)
            else -> {
                showVideosError()
            }
        }
    }

    override fun getTokenForMsRequest(file: MediaFile): String? {
        // Sends the media file's token only when the channel's boolean custom field "token" is
        // true; otherwise the request carries no token.
        return if (CustomFieldsUtils.getCustomFieldBooleanValue(item.customFields,
                ITEM_CUSTOM_FIELD_TOKEN)) file.token
        else null
    }

    override fun getResumePointObservable(playbackPositionSecs: Int, handleErrors: Boolean): Single<Boolean> {
        // Set before delegating, so the flag is true even when the resume point request later
        // fails.
        isFirstHeartbeatRequested = true
        return super.getResumePointObservable(playbackPositionSecs, handleErrors)
    }

    override fun getExternalSubtitlesTracks(): ArrayList<SubtitleTrack> {
        // Linear playback adds no external subtitle tracks.
        return arrayListOf()
    }

    fun onResume() {
        // Forwards the screen lifecycle to scheduleManager; onPause is the matching call.
        scheduleManager.onResume()
    }

    fun onPause() {
        scheduleManager.onPause()
    }

    /**
     * Setup bitmovin for live
     */
    override fun setupBitmovinAnalyticsHelper(): BitmovinAnalyticsHelper = super.setupBitmovinAnalyticsHelper()
        .setTitle(getBitmovinAnalyticsTitle())
        .setLive(true)
        .setVpid(getBitmovinAnalyticsVpid())

    /**
     * Uses the service name from the UI state, not the item title.
     */
    override fun getBitmovinAnalyticsTitle(): String = uiState.value.bitmovinServiceName

    // As channel doesn't have vpid, we get it from the currently playing schedule
    override fun getBitmovinAnalyticsVpid(): String? = getRegionalVpid()

    /**
     * Overrides the title with the current schedule title and adds the channel's service name.
     */
    override fun createAnalyticsUiModel(): AnalyticsUiModel = super.createAnalyticsUiModel()
        .title(getAnalyticsTitle())
        .serviceName(getAnalyticsServiceName())

    override fun getAnalyticsTitle(): String = uiState.value.analyticsScheduleTitle

    override fun isLiveForAnalytics(): Boolean = true

    private fun getAnalyticsServiceName(): String = uiState.value.analyticsServiceName

    private fun observeScheduleErrors() {
        // A null error message falls back to the channel schedule error string; the state is then
        // set to Error.SCHEDULE.
        scheduleErrors
            .subscribe(
                { error ->
                    val errorMsg = error.message ?: resourceProvider.getString(R.string.channel_schedule_error)
                    showScheduleError(errorMsg)
                    _uiState.update { it.copy(error = LinearPlayerUIModel.Error.SCHEDULE) }
                },
                { e -> AxisLogger.instance().e(e.message) }
            ).addTo(compositeDisposable)
    }

    override fun showGetItemError() {
        // Each show*Error override builds the same dialog: channel error title plus
        // channel_error_template formatted with a message for that error kind.
        val itemErrorMsg = resourceProvider.getString(R.string.channel_get_item_error)
        errorBbcContent(
            resourceProvider.getString(R.string.channel_error_title),
            String.format(resourceProvider.getString(R.string.channel_error_template), itemErrorMsg)
        )
    }

    override fun showVideosError() {
        val msVideoErrorMsg = resourceProvider.getString(R.string.channel_media_file_error)
        errorBbcContent(
            resourceProvider.getString(R.string.channel_error_title),
            String.format(resourceProvider.getString(R.string.channel_error_template), msVideoErrorMsg)
        )
    }

    override fun showVideoConnectionError() {
        val connectionErrorMsg = resourceProvider.getString(R.string.channel_resource_error)
        errorBbcContent(
            resourceProvider.getString(R.string.channel_error_title),
            String.format(resourceProvider.getString(R.string.channel_error_template), connectionErrorMsg)
        )
    }

    override fun showGeneralDRMError() {
        val drmErrorMsg = resourceProvider.getString(R.string.channel_drm_general_error)
        errorBbcContent(
            resourceProvider.getString(R.string.channel_error_title),
            String.format(resourceProvider.getString(R.string.channel_error_template), drmErrorMsg)
        )
    }

    override fun showSourceError() {
        val videoSourceErrorMsg = resourceProvider.getString(R.string.channel_source_error)
        errorBbcContent(
            resourceProvider.getString(R.string.channel_error_title),
            String.format(resourceProvider.getString(R.string.channel_error_template), videoSourceErrorMsg)
        )
    }

    override fun showCheckDRMError() {
        val drmCheckErrorMsg = resourceProvider.getString(R.string.channel_drm_check_error)
        errorBbcContent(
            resourceProvider.getString(R.string.channel_error_title),
            String.format(resourceProvider.getString(R.string.channel_error_template), drmCheckErrorMsg)
        )
    }

    override fun showMediaSelectorError(throwable: Throwable?) {
        val mediaSelectorError = resourceProvider.getString(R.string.channel_ms_error)
        // The throwable's message, when present, is appended as the cause to the media selector
        // message.
        val errorMsg = ErrorUtil.createErrorMsgWithAppendedCause(mediaSelectorError, throwable?.message)
        errorBbcContent(
            resourceProvider.getString(R.string.channel_error_title),
            String.format(resourceProvider.getString(R.string.channel_error_template), errorMsg)
        )
    }

    override fun showShowItemError() {
        super.showShowItemError()
    }

    override fun handleSourceErrors(error: SourceEvent.Error?) {
        try {
            // An InvalidResponseCodeException puts its HTTP response code into the message; any
            // other or null data shows the plain source error.
            val exception = error?.data
            if (exception is HttpDataSource.InvalidResponseCodeException) {
                showSourceError(code = exception.responseCode)
            } else {
                showSourceError()
            }
        } catch (e: NullPointerException) {
            showSourceError()
            AxisLogger.instance().e(e.message)
        }
    }

    /**
     * Show error when the player receives some error from its source callback
     */
    private fun showSourceError(code: Int) {
        // Builds the source error text with the response code, then formats it into the shared
        // template.
        val errorMessage = ErrorUtil.createErrorMsgWithResponseCode(
            resourceProvider.getString(R.string.channel_source_error),
            code
        )
        errorBbcContent(
            resourceProvider.getString(R.string.channel_error_title),
            String.format(resourceProvider.getString(R.string.channel_error_template), errorMessage)
        )
    }

    private fun showScheduleError(error: String) {
        // errorBbcContent returns whether a dialog was actually shown; the state is only marked
        // SCHEDULE when it was.
        val wasShowErrorDialogCalled = errorBbcContent(
            resourceProvider.getString(R.string.channel_error_title),
            String.format(
                resourceProvider.getString(R.string.channel_error_template),
                error
            )
        )
        if (wasShowErrorDialogCalled) {
            _uiState.update { it.copy(error = LinearPlayerUIModel.Error.SCHEDULE) }
        }
    }
    
    private fun showScheduleFetchError() {
        // Uses the fixed schedule error string in place of a message passed in; otherwise the same
        // gating as showScheduleError.
        val wasShowErrorDialogCalled = errorBbcContent(
            resourceProvider.getString(R.string.channel_error_title),
            String.format(
                resourceProvider.getString(R.string.channel_error_template),
                resourceProvider.getString(R.string.channel_schedule_error)
            )
        )
        if (wasShowErrorDialogCalled) {
            _uiState.update { it.copy(error = LinearPlayerUIModel.Error.SCHEDULE) }
        }
    }

    fun showPlaybackFinishedAlert() {
        // Shows the playback finished text as is, with no template, and marks the state as
        // Error.SCHEDULE when the dialog appears.
        val wasShowErrorDialogCalled = errorBbcContent(
            resourceProvider.getString(R.string.channel_error_title),
            resourceProvider.getString(R.string.channel_playback_finished)
        )
        if (wasShowErrorDialogCalled) {
            _uiState.update { it.copy(error = LinearPlayerUIModel.Error.SCHEDULE) }
        }
    }

    fun getSchedules() {
        // Refreshes schedules for the base item, which onChannelUpdated keeps in step with the
        // current channel.
        scheduleManager.refreshSchedules(item)
    }

    fun getCurrentSchedule(): LinearUiModel? = uiState.value.currentProgram

    /**
     * Throws if called before onItemUpdated has stored a channel in the UI state.
     */
    override fun getItem(): ItemDetail = uiState.value.currentChannel!!

    override fun getRegionalVpid(): String? {
        val currentSchedule = getCurrentSchedule()
        // Reads the vpid from the current program's item custom fields; with no program the custom
        // fields passed are null.
        return getRegionalVpid(currentSchedule?.itemSchedule?.item?.customFields)
    }

    fun isFirstProgressTickRendered(): Boolean = uiState.value.isFirstProgressTickRendered

    fun canRenderScheduleData(): Boolean = uiState.value.canRenderScheduleData

    fun getUiState(): LinearPlayerUIModel = uiState.value

    fun onRatingDisplayComplete() {
        // Once Completed, updateScheduleUiState no longer changes the rating state, because it
        // only replaces Idle.
        _uiState.update { it.copy(ratingDisplayState = LinearPlayerUIModel.RatingDisplayState.Completed) }
    }

    // ACTIONS
    fun onSchedulesUpdated(schedules: List<LinearUiModel>) {
        // Only the first schedule is treated as the one now airing; an empty list gives null. For
        // example, with current program A and update [B, C], B differs from A, so
        // handleScheduleChange(B) runs; with update [A, C], only the UI state is refreshed.
        val newSchedule = schedules.firstOrNull()
        val currentSchedule = getCurrentSchedule()

        val isNewSchedule = !LinearUiModel.areSameSchedule(currentSchedule, newSchedule)
        if (isNewSchedule) {
            handleScheduleChange(newSchedule)
        } else {
            updateScheduleUiState(newSchedule)
        }
    }

    private fun handleScheduleChange(newSchedule: LinearUiModel?) {
        // Enrichment errors turn into the plain schedule inside getScheduleItemDetail, so this
        // success path still runs; the error handler only logs.
        getScheduleItemDetail(newSchedule)
            .subscribe(
                { optionalSchedule ->
                    updateScheduleUiState(optionalSchedule.getOrNull())
                    // Compartmentalized logic for playing new live content
                    bitmovinAnalyticsHelper.setVpid(getBitmovinAnalyticsVpid())
                    // A program change is reported as a new video request followed by
                    // VIDEO_PLAYING with zero values, after the vpid has been updated from the new
                    // program.
                    triggerVideoRequestedEvent()
                    triggerPlaybackEvent(PlaybackEvent.Type.VIDEO_PLAYING, 0, 0, 0)
                },
                { e ->
                    AxisLogger
                        .instance()
                        .e(TAG, "Error occurred while fetching item details ${e.message ?: "unknown"}")
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Returns the schedule as is when isEmpty says so; otherwise fetches the program's item and
     * copies the advisory text only when blank and the custom fields only when null, so values
     * already on the schedule are kept. The schedule's item is changed in place, and a failed
     * fetch still emits the schedule with no enrichment.
     */
    internal fun getScheduleItemDetail(schedule: LinearUiModel?): Single<Optional<LinearUiModel>> =
        if (schedule.isEmpty()) {
            Single.just(Optional.of(schedule))
        } else {
            itemActions
                .getItem(
                    buildItemParams(
                        schedule!!.itemSchedule.item.id,
                        false,
                        true
                    )
                )
                .flatMap { itemDetail ->
                    schedule.itemSchedule.item.apply {
                        if (this.advisoryText.isNullOrBlank()) {
                            this.advisoryText = itemDetail.advisoryText
                        }
                        if (this.customFields == null) {
                            this.customFields = itemDetail.customFields
                        }
                    }
                    return@flatMap Single.just(Optional.of(schedule))
                }
                .onErrorReturn {
                    Optional.of(schedule)
                }
        }

    private fun updateScheduleUiState(schedule: LinearUiModel?) {
        // ratingDisplayState is only worked out from the schedule while Idle; Display or Completed
        // carry over, so a rating is shown once at most. For example, Idle plus a program whose
        // item gives a rating becomes Display, and a later update keeps Display.
        _uiState.update {
            it.copy(
                currentProgram = schedule,
                ratingDisplayState = when (it.ratingDisplayState) {
                    is LinearPlayerUIModel.RatingDisplayState.Idle -> schedule.getRatingState()
                    else -> it.ratingDisplayState
                },
                canRenderScheduleData = true,
                isFirstProgressTickRendered = false,
                metadataUiModel = createLinearMetadataUiUseCase(it.currentChannel, schedule)
            )
        }
    }

    /**
     * A null schedule, a null item or a null result from createContentRatingUseCase all give
     * Completed, so nothing is shown.
     */
    private fun LinearUiModel?.getRatingState(): LinearPlayerUIModel.RatingDisplayState {
        val item = this?.itemSchedule?.item?.let {
            createContentRatingUseCase(it, useFallbackAdvisoryText = true)
        }
        return if (item != null) {
            LinearPlayerUIModel.RatingDisplayState.Display(item)
        } else {
            LinearPlayerUIModel.RatingDisplayState.Completed
        }
    }

    override fun sendPlayActionTAEvent(
        currentPlaybackTime: Long,
        totalDuration: Long,
        sessionDurationSecs: Int,
    ) {
        // No play action event is sent for live
    }

    /**
     * Overridden with an empty body, so the base show item processing does not run for channels.
     */
    override fun processShowItem(itemDetail: ItemDetail) {}

    fun onFirstProgressTickRendered() {
        // Marks the progress bar as drawn; updateScheduleUiState clears it again on every schedule
        // update.
        _uiState.update {
            it.copy(
                isFirstProgressTickRendered = true
            )
        }
    }

    override fun onItemUpdated(item: ItemDetail) {
        // The base class runs first, then the channel is stored as currentChannel, which getItem
        // and the metadata use case read.
        super.onItemUpdated(item)
        _uiState.update {
            it.copy(
                currentChannel = item
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        scheduleDisposable.safeDispose()
    }

    override fun showCscDialog(code: Int, errorMessage: String, actionRelay: Action) {
        // Shows only the message under the csc_reached title; the code and actionRelay arguments
        // are not used.
        errorBbcContent(
            resourceProvider.getString(R.string.csc_reached),
            errorMessage
        )
    }

    internal fun onChannelUpdated(item: ItemDetail) {
        // Updates the UI state before the base item field, so both point at the same channel
        // afterwards.
        onItemUpdated(item)
        this.item = item
    }

    companion object {
        const val TAG = "LinearPlayerViewModel"
        const val RESUME_POINT_LIVE = -2

        /**
         * Name of the channel custom field that enables the token in media selector requests.
         */
        private const val ITEM_CUSTOM_FIELD_TOKEN = "token"
    }
}
