/*
 * Builds the on-screen overlay for linear (scheduled) playback by stacking a Bitmovin PlayerView
 * under an inflated controls layout. The layout carries a seekbar that shows progress but does not
 * seek, plus metadata, a channel logo, a content-rating warning and a subtitle toggle. Progress
 * comes from the view model's current schedule rather than the player position, and is rendered by
 * updateUi through a main-thread handler. Whether controls are shown is read from the root view's
 * visibility, and a repeating timer task hides them once lastUiInteraction is older than
 * UI_HIDE_TIME. Playback callbacks start and stop that task, and onDestroy cancels the timer for
 * good.
 */
package axis.androidtv.sdk.app.player.linear

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import axis.android.sdk.analytics.event.PlaybackEvent
import axis.android.sdk.client.ui.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.linear.getDuration
import axis.android.sdk.client.ui.linear.getElapsedTime
import axis.android.sdk.client.ui.linear.getPosition
import axis.android.sdk.client.util.image.ImageLoader
import axis.android.sdk.client.util.image.ImageRequestListener
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.objects.functional.Action
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.androidtv.sdk.app.MainApplication
import axis.androidtv.sdk.app.databinding.LinearPlayerUiBinding
import axis.androidtv.sdk.app.player.BasePlayerUI
import axis.androidtv.sdk.app.player.PlayerEvents
import axis.androidtv.sdk.app.player.contentrating.ContentRatingUiModel
import axis.androidtv.sdk.app.player.linear.model.LinearPlayerUIModel
import axis.androidtv.sdk.app.player.linear.model.PlayerLogoModel
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.ui.FullscreenHandler
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import rx.functions.Action0

/**
 * The player and view model are shared with BasePlayerUI; onBackClick is wired to the detail
 * button each time metadata is refreshed.
 */
class LinearPlayerUI @JvmOverloads constructor(
    player: Player,
    override val playerViewModel: LinearPlayerViewModel,
    playerEventsListener: PlayerEvents,
    private val onBackClick: () -> Unit,
    context: Context
) :
    BasePlayerUI(player, playerViewModel, playerEventsListener, context) {

    /**
     * Assigned in setup during init, so binding can be dereferenced for the whole life of the view
     * after construction.
     */
    private var _binding: LinearPlayerUiBinding? = null
    private val binding get() = _binding!!

    /**
     * Fills the parent and is inserted at child index 0 in setup, so it renders beneath the
     * inflated controls.
     */
    private val playerView: PlayerView = PlayerView(context, player).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Created once in setup; after destroy cancels it, schedule throws IllegalStateException,
     * which startUiHiderTask catches and logs.
     */
    private var uiHideTimer: Timer? = null
    /**
     * Becomes true only in onPlayerReady; until then the click listener ignores interactions.
     */
    private val isPlayerReady = AtomicBoolean(false)
    /**
     * Wall-clock millis of the last interaction; the hide task compares against it on every 100 ms
     * tick.
     */
    private var lastUiInteraction: Long = 0
    private var uiHideTask: TimerTask? = null
    private var onClickListener: View.OnClickListener? = null
    /**
     * Nullable so onDestroy can drop it; updateUi dereferences it with !!, so updateUi must not
     * run after onDestroy.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private var onAssistantSeekedAction: Action0? = null

    /**
     * Cached dock height; 0 means it has not been measured yet, so setControlsVisible waits for a
     * layout pass before notifying listeners.
     */
    internal var bottomControlsHeight = 0

    /**
     * When set, play() calls this instead of player.play().
     */
    var resumeAction: Action? = null

    /**
     * First available track of the current source, remembered so checking the toggle can re-enable
     * it.
     */
    private var subtitleTrack: SubtitleTrack? = null

    init {
        setup()
        // Refreshes lastUiInteraction, which restarts the hide countdown, but only once the player
        // is ready.
        onClickListener =
            View.OnClickListener {
                if(!isPlayerReady.get()) return@OnClickListener
                lastUiInteraction = System.currentTimeMillis()
            }
    }

    /**
     * True between onPause and onResume; playPauseInternal will not start playback while it is
     * set.
     */
    var screenPaused: Boolean = false

    private fun sendPlaybackEvent(
        playbackEventType: Int,
        currentTime: Long,
        playbackSpeed: Float
    ) {
        playerEventsListener.onPlaybackEvent(playbackEventType, currentTime, playbackSpeed)
    }

    /**
     * Order matters: the layout is inflated into this view before the player view is added at
     * index 0, and the timer must exist before listeners are registered because playback callbacks
     * schedule on it.
     */
    private fun setup() {
        _binding = LinearPlayerUiBinding.inflate(LayoutInflater.from(context), this, true)
        disableSeekbarControls()
        addView(playerView, 0)
        uiHideTimer = Timer()
        addPlayerListeners()
        updateUi()
        setUpSubtitleToggle()
    }

    /**
     * Consumes left, right, fast-forward and rewind so the focusable seekbar cannot move the
     * position; every other key returns false and is handled normally.
     */
    private fun disableSeekbarControls() {
        binding.seekbar.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                return@setOnKeyListener true
            }
            false
        }
    }

    /**
     * Any previous task is cancelled first so only one hide task runs at a time. The task starts
     * immediately and repeats every 100 ms, so the first tick after lastUiInteraction plus
     * UI_HIDE_TIME hides the controls. It runs on the timer thread, but setControlsVisible posts
     * the real work to the UI thread.
     */
    private fun startUiHiderTask() {
        stopUiHiderTask()

        uiHideTask = object : TimerTask() {
            override fun run() {
                if (System.currentTimeMillis() - lastUiInteraction > UI_HIDE_TIME) {
                    setControlsVisible(false)
                }
            }
        }

        try {
            uiHideTimer!!.schedule(uiHideTask, 0, 100)
        } catch (e: IllegalStateException) {
            AxisLogger.instance()
                .e("Timer to hide player controls is already cancelled.")
        }
    }

    /**
     * Cancels only the task, not the timer, so startUiHiderTask can schedule a new one later.
     */
    private fun stopUiHiderTask() {
        if (uiHideTask != null) {
            uiHideTask!!.cancel()
            uiHideTask = null
        }
    }

    /**
     * Does nothing until the view model can render schedule data. Dock visibility is sampled
     * before the controls change, so the dock is re-shown only if it was hidden and the caller did
     * not ask to keep it hidden, as the rating overlay does.
     */
    fun setVisible(visible: Boolean, hidePlayerDock: Boolean = false) {
        if (!playerViewModel.canRenderScheduleData()) return
        lastUiInteraction = System.currentTimeMillis()

        val showBottomControlBar =
            binding.playbackControlsDock.visibility != VISIBLE && !hidePlayerDock

        setControlsVisible(visible)

        if (showBottomControlBar) {
            binding.playbackControlsDock.visibility = VISIBLE
        }

        // Focus is posted so it is requested after the dock visibility change has been applied.
        if (showBottomControlBar) post { setupDefaultFocusOnClick() }
    }

    private fun setControlsVisible(visible: Boolean) {
        // Posting makes this safe to call from the timer thread. Comparing the request with the
        // root's current visibility makes repeated calls with the same state return early, so the
        // 100 ms hide ticks do not re-notify the listener.
        post(Runnable {
            val isUiVisible = binding.root.visibility == VISIBLE
            val showControl = visible && !isUiVisible
            val hideControl = !visible && isUiVisible

            if (!showControl && !hideControl) return@Runnable

            if (visible) {
                startUiHiderTask()
            } else {
                stopUiHiderTask()
            }

            clearFocus()

            val visibility = if (visible) VISIBLE else INVISIBLE
            binding.root.visibility = visibility

            if (visible) {

                setupDefaultFocusOnClick()

                // The listener is told the controls are visible only once the dock height is
                // known. On the first show this waits for a global layout, caches the height and
                // removes itself, so it fires once.
                if (bottomControlsHeight > 0) {
                    playerEventsListener.onControlsVisibilityChanged(true)
                } else {
                    binding.playbackControlsDock.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            bottomControlsHeight = binding.playbackControlsDock.height
                            playerEventsListener.onControlsVisibilityChanged(true)
                            binding.playbackControlsDock.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
            } else {
                playerEventsListener.onControlsVisibilityChanged(false)
            }
        })
    }

    /**
     * Focus priority is the seekbar when a schedule exists, then the subtitle toggle if it is
     * visible, then the detail button.
     */
    private fun setupDefaultFocusOnClick() {
        if (playerViewModel.getCurrentSchedule() != null) binding.seekbar.requestFocus()
        else if(binding.linearPlayerSubtitleToggle.visibility == VISIBLE)  binding.linearPlayerSubtitleToggle.requestFocus()
        else binding.playerDetailBtn.requestFocus()
    }

    /**
     * A null model or null metadata leaves title and subtitle as they were, but the back button is
     * still set up.
     */
    fun refreshUiMetadata(linearPlayerUIModel: LinearPlayerUIModel?) {
        linearPlayerUIModel?.metadataUiModel?.let { data ->
            binding.itemTitle.setTextWithVisibility(data.title)
            binding.itemSubtitle.setTextWithVisibility(data.subtitle)
        }

        setupBackButton()
    }

    /**
     * A logo width of 0 falls back to wrap-content while the height is used as given; the request
     * listener decides the final visibility once loading finishes.
     */
    fun setupLogo(logo: PlayerLogoModel?) {
        if (logo != null) {
            binding.itemChannelLogo.updateLayoutParams {
                this.width = if (logo.width != 0) logo.width else ViewGroup.LayoutParams.WRAP_CONTENT
                this.height = logo.height
            }
            binding.itemChannelLogo.visibility = VISIBLE
            ImageLoader(this).loadImage(
                binding.itemChannelLogo,
                logo.images,
                logo.imageType,
                logo.width,
                logo.height,
                logoImageRequestListener
            )
        } else {
            binding.itemChannelLogo.visibility = GONE
        }
    }

    fun showRatingWarningMetaData(contentRating: ContentRatingUiModel) {
        // The dock is hidden first, and setVisible is told to keep it hidden, so only the rating
        // overlay shows.
        binding.playbackControlsDock.visibility = GONE

        setVisible(visible = true, hidePlayerDock = true)

        // The rating and its divider are shown only for a non-empty rating, and the advisory only
        // for non-empty text.
        if (contentRating.rating.isNotEmpty()) {
            binding.playerContentRating.setRating(contentRating.rating)
            binding.playerContentRating.showRating()
            binding.playerContentRating.showDivider()
        } else {
            binding.playerContentRating.hideRating()
            binding.playerContentRating.hideDivider()
        }

        if (contentRating.advisoryText.isNotEmpty()) {
            binding.playerContentRating.setAdvisory(contentRating.advisoryText)
            binding.playerContentRating.showAdvisory()
        } else {
            binding.playerContentRating.hideAdvisory()
        }

        binding.playerContentRating.visibility = VISIBLE
    }

    /**
     * A hidden dock means the rating overlay is up, so the controls are hidden first. The dock and
     * metadata are then restored so the next show displays the full controls.
     */
    fun hideRatingOverlay() {
        if (binding.playbackControlsDock.visibility != VISIBLE)
            setVisible(false)
        binding.playbackControlsDock.visibility = VISIBLE
        binding.playerContentRating.visibility = GONE
        binding.metadataLayout.visibility = VISIBLE
    }

    private fun setupBackButton() {
        binding.playerDetailBtn.setOnClickListener { onBackClick() }
        // Pointing left focus at itself keeps D-pad left from leaving the button.
        binding.playerDetailBtn.nextFocusLeftId = binding.playerDetailBtn.id
        binding.playerDetailBtn.visibility = VISIBLE
    }

    fun setFullscreenHandler(fullscreenHandler: FullscreenHandler) {
        playerView.setFullscreenHandler(fullscreenHandler)
    }

    fun destroy() {
        removePlayerListeners()
        uiHideTimer!!.cancel()
    }

    fun onStart() {
        playerView.onStart()
    }

    fun onResume() {
        screenPaused = false
        playerView.onResume()
    }

    fun onPause() {
        screenPaused = true
        playerView.onPause()
    }

    fun onStop() {
        playerView.onStop()
    }

    /**
     * The handler is cleared before destroy removes listeners and cancels the hide timer.
     */
    fun onDestroy() {
        playerView.onDestroy()
        onAssistantSeekedAction = null
        handler = null

        destroy()
    }

    val controlHeight: Int
        get() = bottomControlsHeight

    fun handleNextForAssistant() {
        setVisible(true)
    }

    fun handleSeekToForAssistant(position: Long) {
        setVisible(true)
    }

    /**
     * Shows the controls, then after 100 ms focuses and clicks the view so the posted visibility
     * change has applied first. viewToSimulate must be non-null.
     */
    private fun handleMediaKeyPress(viewToSimulate: View?) {
        setVisible(true)
        postDelayed(Runnable {
            viewToSimulate!!.requestFocus()
            viewToSimulate.performClick()
        }, 100)
    }

    fun handleMediaKeyPlayPause() {}

    fun handleMediaPlayPause() {}

    fun handlePlayPauseForAssistant(requestPlay: Boolean) {}

    /**
     * Pauses if playing; otherwise plays only while the screen is not paused, then reports a
     * resume event.
     */
    private fun playPauseInternal() {
        if (player.isPlaying) {
            player.pause()
        } else if (!screenPaused) {
            play()
            triggerResumeEvent()
        }
    }

    /**
     * Stopping the hide task keeps the controls on screen while paused.
     */
    override fun onPlayerPaused() {
        stopUiHiderTask()
        updateUi()
    }

    /**
     * Resetting the interaction time gives the controls the full hide delay after playback starts.
     */
    override fun onPlayerPlayed() {
        lastUiInteraction = System.currentTimeMillis()
        startUiHiderTask()
        updateUi()
    }

    override fun onSeeked() {
        toggleCcOnScreen(true)
    }

    public override fun updateUi() {
        // The schedule is read inside the runnable, so the update uses whatever schedule is
        // current when it runs; no schedule disables the seekbar.
        val uiUpdateFun: Runnable = Runnable {
            val contentSchedule: LinearUiModel? = playerViewModel.getCurrentSchedule()
            val itemSchedule = contentSchedule?.itemSchedule
            if (itemSchedule!= null) {
                updateSeekbarProgress(itemSchedule)
            } else {
                disableSeekBar()
            }
        }

        // Runs the update on the main-thread handler
        handler!!.post(uiUpdateFun)
    }


    /**
     * Consumes every touch so it does not reach views behind the player.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

    private fun updateSeekbarProgress(itemSchedule: ItemScheduleSummary) {
        // Focus is restored here because disableSeekBar removes it.
        binding.seekbar.isFocusable = true

        val isFirstUpdate = playerViewModel.isFirstProgressTickRendered()
        // The first tick always renders; after that, ticks are skipped while the player is not
        // playing, so the bar holds still when paused.
        if (!player.isPlaying && isFirstUpdate) return  // skip - the player is paused
        var currentPosition = itemSchedule.getPosition()
        val duration = itemSchedule.getDuration()
        val elapsedTime = itemSchedule.getElapsedTime()
        // A negative position or duration leaves the text and bar unchanged.
        if (!(currentPosition < 0 || duration < 0)) {
            var playbackTime: String
            // A position at or past the end is clamped. For example, position 3,700,000 with
            // duration 3,600,000 shows the duration in both labels and fills the bar.
            if (currentPosition < duration) {
                playbackTime = formatPlayerTimestamp(elapsedTime)
            } else {
                playbackTime =
                    formatPlayerTimestamp(duration)
                currentPosition = duration
            }
            val endTime: String =
                formatPlayerTimestamp(duration)
            binding.position.text = playbackTime
            binding.duration.text = endTime

            updateSeekbar(currentPosition.toInt(), duration.toInt())
        }

        // Marks the first tick as rendered only once.
        if (!isFirstUpdate) {
            playerViewModel.onFirstProgressTickRendered()
        }
    }

    /**
     * An empty 0-of-10 range clears the bar while no schedule is available.
     */
    private fun disableSeekBar() {
        binding.seekbar.isFocusable = false
        binding.position.text = ""
        binding.duration.text = ""
        updateSeekbar(0, 10)
    }

    override fun onPlayerReady() {
        isPlayerReady.set(true)
    }

    /**
     * Converts the seekbar max, which holds the schedule duration in milliseconds, to seconds; for
     * example, 3,600,000 becomes 3600.
     */
    fun getPlayerDurationFromSeekBar(): Int {
        return if (binding.seekbar != null) {
            (binding.seekbar.max) / 1000
        } else -1
    }

    private fun updateSeekbar(positionMs: Int, durationMs: Int) {
        binding.seekbar.max = durationMs
        binding.seekbar.progress = positionMs
    }

    /**
     * Both callbacks touch the logo only while the lifecycle owner is at least RESUMED, and return
     * true with the drawable applied by hand in onResourceReady.
     */
    private val logoImageRequestListener: ImageRequestListener<Drawable> = object :
        ImageRequestListener<Drawable>() {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            val owner = this@LinearPlayerUI.findViewTreeLifecycleOwner()
            val lifecycleState = owner?.lifecycle?.currentState
            val isVisible = lifecycleState?.isAtLeast(Lifecycle.State.RESUMED) == true

            if (isVisible) {
                binding.itemChannelLogo.visibility = GONE
            }

            return true
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            val owner = this@LinearPlayerUI.findViewTreeLifecycleOwner()
            val lifecycleState = owner?.lifecycle?.currentState
            val isVisible = lifecycleState?.isAtLeast(Lifecycle.State.RESUMED) == true

            if (isVisible) {
                binding.itemChannelLogo.visibility = VISIBLE
                binding.itemChannelLogo.setImageDrawable(resource)
            }
            return true
        }
    }

    /**
     * Sends a VIDEO_RESUMED playback event through the view model, using the values from the three
     * helpers below.
     */
    private fun triggerResumeEvent() {
        if (player != null) {
            playerViewModel.triggerPlaybackEvent(
                PlaybackEvent.Type.VIDEO_RESUMED,
                getPlayerDurationMillis(),
                getCurrentPositionMillis(),
                getPlayPercentage()
            )
        }
    }

    private fun getCurrentPositionMillis(): Long {
        return 0L
    }

    private fun getPlayPercentage(): Int {
        return 0
    }

    private fun getPlayerDurationMillis(): Long {
        return 0L
    }

    /**
     * A set resumeAction takes precedence over resuming the player directly.
     */
    private fun play() {
        if (resumeAction != null) resumeAction!!.call()
        else player.play()
    }

    /**
     * Left focus goes to the detail button; checking the toggle applies the remembered track and
     * unchecking turns subtitles off.
     */
    private fun setUpSubtitleToggle(){
        binding.linearPlayerSubtitleToggle.nextFocusLeftId = binding.playerDetailBtn.focusId
        binding.linearPlayerSubtitleToggle.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) setSubtitleTrack(subtitleTrack) else setSubtitleTrack(null)
        }
    }

    /**
     * Additions and removals are both handled by re-reading the source's current track list.
     */
    override fun onSubtitleAdded(subtitleAdded: SourceEvent.SubtitleTrackAdded) {
        setUpSubtitleFromSource()
    }

    override fun onSubtitleRemoved(subtitleRemoved: SourceEvent.SubtitleTrackRemoved) {
        setUpSubtitleFromSource()
    }

    /**
     * Checks whether the current source has any available subtitles and shows or hides the toggle accordingly.
     * The source of truth is always the [Source.availableSubtitleTracks]
     */
    private fun setUpSubtitleFromSource() {
        val source = player.source
        if (source != null && !source.availableSubtitleTracks.isEmpty()){
            // Only the first listed track is offered; with two tracks, index 0 is used when the
            // toggle is checked.
            subtitleTrack = source.availableSubtitleTracks[0]
            setSubtitleToggleVisibility(VISIBLE)
        }
        else {
            AxisLogger.instance().i("Subtitle changes from source were observed. But either the source is null or no more tracks available.")
            setSubtitleToggleVisibility(GONE)
        }
    }

    /**
     * Rewires D-pad focus around the toggle. When the toggle is shown, its checked state is
     * restored from the application-wide live subtitle language, where non-null means on. If that
     * changes the checked state, the change listener applies or clears the track.
     */
    private fun setSubtitleToggleVisibility(visibleOrGone : Int) {
        binding.linearPlayerSubtitleToggle.visibility = visibleOrGone
        if (visibleOrGone == VISIBLE){
            binding.playerDetailBtn.nextFocusRightId = binding.linearPlayerSubtitleToggle.id
            binding.seekbar.nextFocusUpId = binding.linearPlayerSubtitleToggle.id
            val liveSubtitlesLanguageSelected = (context.applicationContext as MainApplication).getLiveSubtitlesLanguageSelected()
            binding.linearPlayerSubtitleToggle.isChecked = liveSubtitlesLanguageSelected != null
        } else {
            binding.playerDetailBtn.nextFocusRightId = binding.seekbar.id
            binding.seekbar.nextFocusUpId = binding.playerDetailBtn.focusId
        }
    }

    /**
     * The language is stored application-wide so the toggle state can be restored later. A null
     * track clears both the stored language and the source's selection, and a null source changes
     * only the stored setting.
     */
    private fun setSubtitleTrack(subtitleTrack : SubtitleTrack?) {
        val mainApplication = context.applicationContext as MainApplication
        if (subtitleTrack == null){
            mainApplication.setLiveSubtitlesLanguage(null)
            val source = player.source
            source?.setSubtitleTrack(null)
        } else {
            mainApplication.setLiveSubtitlesLanguage(subtitleTrack.language)
            val source = player.source
            source?.setSubtitleTrack(subtitleTrack.id)
        }
    }


    fun handleMediaKeyFf() {
    }

    fun handleMediaKeyRw() {
    }
}
