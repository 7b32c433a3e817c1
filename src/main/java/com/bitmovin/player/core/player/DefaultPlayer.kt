/*
 * Runs one source at a time through a media3 ExoPlayer that is built on first prepare, and turns
 * ExoPlayer callbacks into player and source events. load attaches the source with its own state
 * store, DRM session source and subtitle controller, then either prepares the media at once or
 * waits for LicenseValidated, whose listener calls prepareLoadedSource. Public calls set flags
 * such as pendingSeek, and exoListener clears them on the next ready state, so Seeked, StallEnded
 * and similar events fire once per cause; unload resets them. Volume lives in the store and is
 * pushed to ExoPlayer on each change and when ExoPlayer is built.
 */
package com.bitmovin.player.core.player

import android.content.Context
import android.os.Handler
import android.view.SurfaceHolder
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Tracks
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.JavaEventEmitter
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.base.internal.plugin.DefaultExtensionPoint
import com.bitmovin.player.base.internal.plugin.ExtensionPoint
import com.bitmovin.player.core.cast.InternalSource
import com.bitmovin.player.core.cast.SourceBundle
import com.bitmovin.player.core.cast.toPlayerErrorCode
import com.bitmovin.player.core.cast.toSourceErrorCode
import com.bitmovin.player.core.datasource.DrmMediaSourceProvider
import com.bitmovin.player.core.deficiency.PlayerErrorReporter
import com.bitmovin.player.core.deficiency.SessionComponentFactory
import com.bitmovin.player.core.di.PlayerComponentProvider
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.events.SourceEventEmitter
import com.bitmovin.player.core.factory.cache.ExoPlayerConfig
import com.bitmovin.player.core.factory.cache.HardwarePreferringCodecSelector
import com.bitmovin.player.core.factory.session.AudioTrackIdStorage
import com.bitmovin.player.core.license.LicenseService
import com.bitmovin.player.core.license.LicenseStatus
import com.bitmovin.player.core.mediasource.DrmSessionManagerSource
import com.bitmovin.player.core.sourcestate.PlaybackAction
import com.bitmovin.player.core.sourcestate.PlayerAction
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.core.sourcestate.SourceStateStore
import com.bitmovin.player.core.sourcestate.SourceStore
import com.bitmovin.player.core.track.TrackSelectionController2
import androidx.media3.common.Player as ExoPlayerApi

/**
 * The player: holds the loaded source, validates the licence key with the licence server before
 * anything is played, and plays through a media3 ExoPlayer once the licence is granted.
 *
 * A source given to [load] is attached at once (its events reach the player's listeners); its
 * media is prepared only when the licence status is [LicenseStatus.Granted]. While the status is
 * not granted, every load asks the licence server again; a denial is reported as a
 * [PlayerEvent.Error] by the licence check, and nothing is played.
 */
internal class DefaultPlayer(
    override val config: PlayerConfig,
    private val context: Context,
    private val mainHandler: Handler,
    private val eventEmitter: PlayerEventEmitter,
    private val store: PlayerStore2,
    private val licenseService: LicenseService,
    private val errorReporter: PlayerErrorReporter,
    private val exoPlayerConfig: ExoPlayerConfig,
) : Player, EventEmitter<Event> by eventEmitter, JavaEventEmitter by eventEmitter,
    ExtensionPoint by DefaultExtensionPoint() {

    /**
     * Held from attachComponent until destroy sets it to null.
     */
    private var component: PlayerComponentProvider? = null
    /**
     * Null until prepareLoadedSource first runs with a granted licence, then reused across loads
     * and released only in destroy; every getter falls back to a default while it is null.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Kept so that a surface set before ExoPlayer exists is applied when createExoPlayer builds
     * it.
     */
    private var surfaceHolder: SurfaceHolder? = null
    /**
     * Called from onCues in registration order; a listener added twice is called twice.
     */
    private val cueListeners = mutableListOf<(List<Cue>) -> Unit>()

    /**
     * The one attached source, set from attachSource until unload; play, seek and most listener
     * callbacks return early while it is null.
     */
    private var loadedSource: InternalSource? = null
    /**
     * The loaded source's own state store, which SubtitleSelection reads for the track selected
     * before a change; it is cleared together with loadedSource.
     */
    private var sourceStateStore: SourceStateStore? = null

    /** Whether a licence request is on its way. */
    private var isValidatingLicense = false

    /** Whether the app asked for playback (kept until the media is prepared). */
    private var playRequested = config.playbackConfig.isAutoplayEnabled

    /**
     * Set on the first STATE_READY after a load so that Loaded and Ready fire once; it also stops
     * buffering before that first ready state from counting as a stall.
     */
    private var isReady = false
    /**
     * True from a StallStarted until its StallEnded; isStalled reads it.
     */
    private var stalled = false
    /**
     * Set by seek and cleared on the next STATE_READY, which emits Seeked; pendingTimeShift works
     * the same way for TimeShifted.
     */
    private var pendingSeek = false
    private var pendingTimeShift = false
    /**
     * Starts as NaN, and NaN differs from every number, so the first emitTimeChanged always sends
     * an event.
     */
    private var lastTimeChanged = Double.NaN

    /**
     * Set last in destroy; load, play, pause and destroy return early once it is true, so a second
     * destroy does nothing.
     */
    override var isDestroyed: Boolean = false
        private set

    /**
     * Kept in a field so destroy can pass the same reference to off. It clears the in-flight flag
     * before preparing, so a later load can ask the server again if the licence is still not
     * granted.
     */
    private val onLicenseValidated: (PlayerEvent.LicenseValidated) -> Unit = {
        isValidatingLicense = false
        prepareLoadedSource()
    }

    /**
     * Only a licence authentication failure ends the request; other errors leave the flag
     * unchanged. Once the flag is cleared, the next load starts a new validation.
     */
    private val onError: (PlayerEvent.Error) -> Unit = { event ->
        if (event.code == PlayerErrorCode.LicenseAuthenticationFailed) {
            isValidatingLicense = false
        }
    }

    /**
     * Emits the time and re-posts itself after the configured interval. This forms a loop that
     * startTimeChanged starts and stopTimeChanged breaks by removing the pending post.
     */
    private val timeChangedRunnable = object : Runnable {
        override fun run() {
            emitTimeChanged()
            mainHandler.postDelayed(this, timeChangedIntervalMs())
        }
    }

    /**
     * Both listeners are registered on the player's own emitter for the player's whole life;
     * destroy removes them.
     */
    init {
        eventEmitter.listenTo(PlayerEvent.LicenseValidated::class, onLicenseValidated)
        eventEmitter.listenTo(PlayerEvent.Error::class, onError)
    }

    /** Keeps the graph this player was built from, to release it with the player. */
    fun attachComponent(playerComponent: PlayerComponentProvider) {
        component = playerComponent
    }

    // region Player

    override val source: Source?
        get() = loadedSource

    /**
     * Counts buffering as playing: true whenever playback is wanted and ExoPlayer is neither idle
     * nor ended, for example during a stall.
     */
    override val isPlaying: Boolean
        get() = exoPlayer?.let {
            it.playWhenReady && it.playbackState != ExoPlayerApi.STATE_IDLE && it.playbackState != ExoPlayerApi.STATE_ENDED
        } ?: false

    /**
     * Any loaded source that is not playing counts as paused, including one still waiting for its
     * licence and one that has finished.
     */
    override val isPaused: Boolean
        get() = loadedSource != null && !isPlaying

    override val isStalled: Boolean
        get() = stalled

    override val isLive: Boolean
        get() = exoPlayer?.isCurrentMediaItemLive ?: false

    override val isMuted: Boolean
        get() = store.playerState.localVolume.value.muted

    /**
     * Converts ExoPlayer's milliseconds to seconds, so 12500 gives 12.5; returns 0.0 before
     * ExoPlayer exists.
     */
    override val currentTime: Double
        get() = exoPlayer?.currentPosition?.let { it / 1000.0 } ?: 0.0

    override val duration: Double
        get() {
            // Before ExoPlayer exists, uses the source's own duration, or -1.0 when no source is
            // loaded; a live item reports positive infinity and an unknown length gives -1.0.
            val player = exoPlayer ?: return loadedSource?.duration ?: -1.0
            if (player.isCurrentMediaItemLive) return Double.POSITIVE_INFINITY
            val durationMs = player.duration
            return if (durationMs == C.TIME_UNSET) -1.0 else durationMs / 1000.0
        }

    override val timeShift: Double
        get() {
            // Zero without ExoPlayer, for content that is not live, and when the live window has
            // no default position.
            val player = exoPlayer ?: return 0.0
            if (!player.isCurrentMediaItemLive) return 0.0
            val position = player.currentPosition
            val defaultOffset = liveEdgeOffsetMs(player)
            if (defaultOffset == C.TIME_UNSET) return 0.0
            // The distance behind the live edge as a non-positive number of seconds. With a
            // default position of 50000 ms and the playhead at 45000 ms, the result is -5.0; a
            // playhead past the default position gives 0.0.
            return -((defaultOffset - position).coerceAtLeast(0L)) / 1000.0
        }

    override val maxTimeShift: Double
        get() {
            val player = exoPlayer ?: return 0.0
            if (!player.isCurrentMediaItemLive) return 0.0
            val windowDuration = player.duration
            // The content duration is the reference when it is known; otherwise the window
            // duration is used.
            val defaultPosition = player.contentDuration.takeIf { it != C.TIME_UNSET } ?: windowDuration
            if (windowDuration == C.TIME_UNSET) return 0.0
            // The reference is capped at the window length. For example, a 60000 ms window with
            // the content duration unset gives -60.0 plus the configured minimum buffer depth,
            // where a negative depth counts as zero.
            return -(defaultPosition.coerceAtMost(windowDuration)) / 1000.0 +
                config.liveConfig.minTimeShiftBufferDepth.coerceAtLeast(0.0)
        }

    /**
     * The store is the only holder of the volume, so the value survives while no ExoPlayer exists
     * and is applied when one is built.
     */
    override var volume: Int
        get() = store.playerState.localVolume.value.volume
        set(value) {
            store.dispatch(PlayerAction.SetLocalVolume(value))
            applyVolume()
        }

    /**
     * Reaches ExoPlayer only; without one, the setter does nothing and the getter returns 1.
     */
    override var playbackSpeed: Float
        get() = exoPlayer?.playbackParameters?.speed ?: 1f
        set(value) {
            exoPlayer?.setPlaybackSpeed(value)
        }

    override fun load(source: Source) {
        if (isDestroyed) return
        // Only InternalSource is accepted; any other Source implementation throws
        // ClassCastException here.
        val internalSource = source as InternalSource
        // Unloading first keeps a single source attached and leaves ExoPlayer with no media items,
        // which prepareLoadedSource needs before it prepares again.
        if (loadedSource != null) {
            unload()
        }
        attachSource(internalSource)
        internalSource.eventEmitter.emit(SourceEvent.Load(internalSource))
        store.dispatch(SourceAction.SetLoadingState(internalSource.id, LoadingState.Loading))

        // With a granted licence the media is prepared now. Otherwise only one validation runs at
        // a time, and when its LicenseValidated arrives the listener prepares whichever source is
        // loaded at that point.
        if (licenseService.status == LicenseStatus.Granted) {
            prepareLoadedSource()
        } else if (!isValidatingLicense) {
            // Nothing is played before the licence server has granted the licence key.
            isValidatingLicense = true
            licenseService.startValidation()
        }
    }

    override fun unload() {
        // Does nothing when no source is loaded.
        val source = loadedSource ?: return
        stopTimeChanged()
        // ExoPlayer is stopped and emptied but kept for the next load; only destroy releases it.
        exoPlayer?.let {
            it.stop()
            it.clearMediaItems()
        }
        isReady = false
        stalled = false
        pendingSeek = false
        pendingTimeShift = false
        // Autoplay applies again to the next load, which drops any play or pause request made for
        // this source.
        playRequested = config.playbackConfig.isAutoplayEnabled
        // The Unloaded state and event go out while the source is still attached, so its listeners
        // receive them before detach.
        store.dispatch(SourceAction.SetLoadingState(source.id, LoadingState.Unloaded))
        source.eventEmitter.emit(SourceEvent.Unloaded())
        store.dispatch(PlaybackAction.SetActiveSource(null))
        // Removes the store's SourceStateStore entry for this id before the source is detached.
        store.unregister(SourceStateStore::class, source.id)
        source.detach()
        loadedSource = null
        sourceStateStore = null
    }

    override fun play() {
        if (isDestroyed || loadedSource == null) return
        val player = exoPlayer
        // Before media is prepared, the request is only remembered; prepareLoadedSource applies it
        // and emits Play at that point.
        if (player == null || player.mediaItemCount == 0) {
            // Playback starts once the licence is granted and the media is prepared.
            playRequested = true
            return
        }
        // Playback is already wanted and not ended, so no second Play event is sent.
        if (player.playWhenReady && player.playbackState != ExoPlayerApi.STATE_ENDED) return
        // After the end, playback restarts from the default position instead of staying at the
        // end.
        if (player.playbackState == ExoPlayerApi.STATE_ENDED) {
            player.seekToDefaultPosition()
        }
        player.play()
        // The Play event carries the position at which play was requested.
        eventEmitter.emit(PlayerEvent.Play(currentTime))
    }

    override fun pause() {
        if (isDestroyed) return
        // Cleared even without ExoPlayer, so a pause before preparation cancels autoplay or an
        // earlier play.
        playRequested = false
        val player = exoPlayer ?: return
        // No Paused event is sent when playback was not wanted.
        if (!player.playWhenReady) return
        player.pause()
        eventEmitter.emit(PlayerEvent.Paused(currentTime))
    }

    override fun seek(time: Double) {
        val player = exoPlayer ?: return
        val source = loadedSource ?: return
        // Live content ignores seek; timeShift moves the playhead there.
        if (player.isCurrentMediaItemLive) return
        val from = currentTime
        // Set before seeking so that the next STATE_READY emits Seeked.
        pendingSeek = true
        eventEmitter.emit(PlayerEvent.Seek(SeekPosition(source, from), SeekPosition(source, time)))
        // Seconds become whole milliseconds, truncated and floored at zero: 12.3456 gives 12345
        // and -3.0 gives 0.
        player.seekTo((time * 1000).toLong().coerceAtLeast(0L))
    }

    override fun timeShift(offset: Double) {
        val player = exoPlayer ?: return
        if (!player.isCurrentMediaItemLive) return
        // The offset is clamped to the range from maxTimeShift to 0. With maxTimeShift at -60.0,
        // an offset of -100.0 becomes -60.0 and 5.0 becomes 0.0.
        val target = offset.coerceIn(maxTimeShift, 0.0)
        pendingTimeShift = true
        // The event's first value is the current shift, read before the seek.
        eventEmitter.emit(PlayerEvent.TimeShift(timeShift, target))
        // The live edge is the window's default position, or the window duration when that is
        // unknown. The seek lands target seconds before the edge, so an edge of 50000 ms with a
        // target of -10.0 gives 40000 ms, never below 0.
        val edgeMs = liveEdgeOffsetMs(player).takeIf { it != C.TIME_UNSET } ?: player.duration
        player.seekTo((edgeMs + (target * 1000).toLong()).coerceAtLeast(0L))
    }

    override fun mute() {
        store.dispatch(PlayerAction.MuteLocalAction)
        // applyVolume sets ExoPlayer's volume to 0 while muted; the stored level is kept for
        // unmute.
        applyVolume()
        eventEmitter.emit(PlayerEvent.Muted())
    }

    override fun unmute() {
        store.dispatch(PlayerAction.UnmuteLocalAction)
        applyVolume()
        eventEmitter.emit(PlayerEvent.Unmuted())
    }

    override fun onResume() {
        // Only records in the store that the app is in the foreground; this method does not touch
        // ExoPlayer.
        store.dispatch(PlayerAction.SetAppInBackground(false))
    }

    override fun onPause() {
        store.dispatch(PlayerAction.SetAppInBackground(true))
    }

    override fun destroy() {
        if (isDestroyed) return
        // Unload runs first, so the source gets its Unloaded event and detaches before ExoPlayer
        // is released.
        unload()
        exoPlayer?.release()
        exoPlayer = null
        licenseService.dispose()
        store.dispatch(PlayerAction.Destroy)
        // The player's own licence listeners are removed before Destroy is emitted.
        eventEmitter.off(PlayerEvent.LicenseValidated::class, onLicenseValidated)
        eventEmitter.off(PlayerEvent.Error::class, onError)
        eventEmitter.emit(PlayerEvent.Destroy())
        component = null
        isDestroyed = true
    }

    // endregion

    /** Renders video onto [holder]; null detaches the surface. */
    fun setVideoSurfaceHolder(holder: SurfaceHolder?) {
        // Stored even without ExoPlayer so that createExoPlayer can apply it later.
        surfaceHolder = holder
        exoPlayer?.setVideoSurfaceHolder(holder)
    }

    /** Calls [listener] with the subtitle cues to show, each time they change. */
    fun addCueListener(listener: (List<Cue>) -> Unit) {
        cueListeners.add(listener)
    }

    fun removeCueListener(listener: (List<Cue>) -> Unit) {
        // Removes the first registration equal to listener, so the same function instance that was
        // added must be passed.
        cueListeners.remove(listener)
    }

    private fun attachSource(source: InternalSource) {
        // Each load gets a fresh state store and a SourceStore that wraps the player store, so
        // per-source state never carries over from one load to the next.
        val sourceState = SourceStateStore(source.id)
        val sourceStore = SourceStore(store, sourceState)
        val sourceReporter = SessionComponentFactory.newInstance(context, source.eventEmitter)
        // Media sources are built from the source config's MediaItem, with the DRM session manager
        // provider passed in at creation time.
        val mediaSourceProvider = object : DrmMediaSourceProvider {
            override fun createMediaSource(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource =
                DefaultMediaSourceFactory(context)
                    .setDrmSessionManagerProvider(drmSessionManagerProvider)
                    .createMediaSource(source.config.toMediaItem())
        }
        // Holds everything the source needs while attached; a config without live settings gets a
        // default SourceLiveConfig.
        val bundle = SourceBundle(
            store = sourceStore,
            drmMediaSourceProvider = mediaSourceProvider,
            sessionManagerSource = DefaultDrmSessionManagerSource(source.config.drmConfig),
            sourceReporter = sourceReporter,
            liveConfig = source.config.liveConfig ?: SourceLiveConfig(),
            audioTrackIdStorage = AudioTrackIdStorage(),
            trackSelectionController = SubtitleSelection(source.id),
        )
        (source.eventEmitter as SourceEventEmitter).setPlayerEventEmitter(eventEmitter)
        source.attach(bundle)
        loadedSource = source
        sourceStateStore = sourceState
        // The active source and the side-loaded subtitle list go to the store; onTracksChanged
        // later replaces that list with the configured tracks plus the manifest tracks.
        store.dispatch(PlaybackAction.SetActiveSource(source.id))
        store.dispatch(SourceAction.SetSideLoadedSubtitleTracks(source.id, source.config.subtitleTracks))
    }

    /**
     * Hands the loaded source to ExoPlayer; only called once the licence is granted.
     */
    private fun prepareLoadedSource() {
        // Checked again because the LicenseValidated listener also calls this method; it returns
        // if no source is loaded at that moment.
        if (licenseService.status != LicenseStatus.Granted) return
        val source = loadedSource ?: return
        // ExoPlayer is created on the first successful preparation and kept afterwards.
        val player = exoPlayer ?: createExoPlayer().also { exoPlayer = it }
        // If media is already prepared, a repeated licence event does nothing.
        if (player.mediaItemCount > 0) return
        val mediaSource = source.drmSource.createMediaSource(source.sourceController)
        player.setMediaSource(mediaSource)
        // The remembered play request becomes playWhenReady, so autoplay or an earlier play starts
        // playback once the media is ready.
        player.playWhenReady = playRequested
        player.prepare()
        if (playRequested) {
            eventEmitter.emit(PlayerEvent.Play(currentTime))
        }
    }

    private fun createExoPlayer(): ExoPlayer {
        // Decoder fallback lets media3 try the next decoder the selector lists when one fails to
        // initialize.
        val renderersFactory = androidx.media3.exoplayer.DefaultRenderersFactory(context)
            .setEnableDecoderFallback(true)
            .setMediaCodecSelector(
                if (exoPlayerConfig.preferSoftwareDecoding) {
                    HardwarePreferringCodecSelector()
                } else {
                    androidx.media3.exoplayer.mediacodec.MediaCodecSelector.DEFAULT
                },
            )
        // Built on the main handler's looper, so ExoPlayer callbacks and the time loop run on the
        // same thread.
        return ExoPlayer.Builder(context, renderersFactory)
            .setLooper(mainHandler.looper)
            .setHandleAudioBecomingNoisy(exoPlayerConfig.shouldHandleWhenAudioBecomingNoisy)
            .build()
            .also { player ->
                player.addListener(exoListener)
                // Applies the surface and volume chosen before ExoPlayer existed. applyVolume gets
                // the player directly because the exoPlayer field is assigned only after this
                // method returns.
                player.setVideoSurfaceHolder(surfaceHolder)
                applyVolume(player)
            }
    }

    /**
     * Initialized at construction, before any ExoPlayer is built; most callbacks return early when
     * no source is loaded.
     */
    private val exoListener = object : ExoPlayerApi.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val source = loadedSource ?: return
            when (playbackState) {
                ExoPlayerApi.STATE_READY -> {
                    // Loaded and Ready fire only on the first ready state after a load.
                    if (!isReady) {
                        isReady = true
                        store.dispatch(SourceAction.SetLoadingState(source.id, LoadingState.Loaded))
                        source.eventEmitter.emit(SourceEvent.Loaded(source))
                        eventEmitter.emit(PlayerEvent.Ready())
                    }
                    // Any ready state ends a stall and completes a pending seek or time shift,
                    // with a single event for each.
                    if (stalled) {
                        stalled = false
                        eventEmitter.emit(PlayerEvent.StallEnded())
                    }
                    if (pendingSeek) {
                        pendingSeek = false
                        eventEmitter.emit(PlayerEvent.Seeked())
                    }
                    if (pendingTimeShift) {
                        pendingTimeShift = false
                        eventEmitter.emit(PlayerEvent.TimeShifted())
                    }
                }
                ExoPlayerApi.STATE_BUFFERING -> {
                    // Buffering counts as a stall only after the first ready state, and only once
                    // until the player is ready again.
                    if (isReady && !stalled) {
                        stalled = true
                        eventEmitter.emit(PlayerEvent.StallStarted())
                    }
                }
                ExoPlayerApi.STATE_ENDED -> {
                    // Ticks stop and one last TimeChanged is sent for the end position before
                    // PlaybackFinished.
                    stopTimeChanged()
                    emitTimeChanged()
                    eventEmitter.emit(PlayerEvent.PlaybackFinished())
                }
                ExoPlayerApi.STATE_IDLE -> Unit
            }
        }

        // TimeChanged ticks run only while ExoPlayer reports playing, which in media3 excludes
        // buffering and pauses.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                eventEmitter.emit(PlayerEvent.Playing(currentTime))
                startTimeChanged()
            } else {
                stopTimeChanged()
            }
        }

        override fun onTracksChanged(tracks: Tracks) {
            val source = loadedSource ?: return
            // The ids present before the update, so that only new tracks are announced.
            val known = source.availableSubtitleTracks.map { it.id }.toSet()
            // Collects the stream's text tracks, minus any whose id matches a configured
            // side-loaded track, because toMediaItem adds those tracks and ExoPlayer reports them
            // as text tracks as well.
            val manifestTracks = tracks.groups
                .filter { it.type == C.TRACK_TYPE_TEXT }
                .flatMap { group -> (0 until group.length).map { group.getTrackFormat(it) } }
                .filter { format -> source.config.subtitleTracks.none { it.id == format.id } }
                .map { format ->
                    SubtitleTrack(
                        url = null,
                        mimeType = format.sampleMimeType,
                        label = format.label ?: format.language,
                        id = format.id ?: "${format.language}",
                        language = format.language,
                        isForced = (format.selectionFlags and C.SELECTION_FLAG_FORCED) != 0,
                    )
                }
            // The stored list is replaced on each call, with configured tracks first, so repeated
            // calls do not pile up entries.
            store.dispatch(SourceAction.SetSideLoadedSubtitleTracks(source.id, source.config.subtitleTracks + manifestTracks))
            // Each track whose id was not known before gets one SubtitleTrackAdded event.
            source.availableSubtitleTracks
                .filter { it.id !in known }
                .forEach { source.eventEmitter.emit(SourceEvent.SubtitleTrackAdded(it)) }
        }

        override fun onCues(cueGroup: CueGroup) {
            // Iterates over a copy, so a listener may add or remove listeners during the call.
            cueListeners.toList().forEach { it(cueGroup.cues) }
        }

        override fun onPlayerError(error: PlaybackException) {
            val source = loadedSource ?: return
            val exoError = error as? ExoPlaybackException
            // Errors that are not ExoPlaybackException, and source errors, go to the source's
            // stream manager; renderer and other errors become player errors. The cause falls back
            // to the error itself, and a missing message becomes an empty string.
            if (exoError == null || exoError.type == ExoPlaybackException.TYPE_SOURCE) {
                source.streamManager.reportError(error.toSourceErrorCode(), error.cause ?: error, error.message.orEmpty())
            } else {
                errorReporter.reportError(error.toPlayerErrorCode(), error.cause ?: error, error.message.orEmpty())
            }
        }
    }

    private fun startTimeChanged() {
        // Removing first keeps a single loop running even when playing starts again.
        mainHandler.removeCallbacks(timeChangedRunnable)
        mainHandler.post(timeChangedRunnable)
    }

    private fun stopTimeChanged() {
        mainHandler.removeCallbacks(timeChangedRunnable)
    }

    private fun emitTimeChanged() {
        val time = currentTime
        // An unchanged time is not sent again, for example on a tick where the position has not
        // moved.
        if (time != lastTimeChanged) {
            lastTimeChanged = time
            eventEmitter.emit(PlayerEvent.TimeChanged(time))
        }
    }

    /**
     * Converts the interval from seconds to milliseconds with a 25 ms floor: 0.2 gives 200, while
     * 0.01 gives 10 and is raised to 25.
     */
    private fun timeChangedIntervalMs(): Long =
        (config.tweaksConfig.timeChangedInterval * 1000).toLong().coerceAtLeast(MIN_TIME_CHANGED_INTERVAL_MS)

    private fun applyVolume(player: ExoPlayer? = exoPlayer) {
        val volumeState = store.playerState.localVolume.value
        // Volume 0 to 100 maps linearly to 0 to 1, so 50 gives 0.5; muted always gives 0.
        player?.volume = if (volumeState.muted) 0f else volumeState.volume / 100f
    }

    /**
     * Returns the default position of the current window; an empty timeline gives TIME_UNSET, and
     * the window itself may also report TIME_UNSET.
     */
    private fun liveEdgeOffsetMs(player: ExoPlayer): Long {
        val timeline = player.currentTimeline
        if (timeline.isEmpty) return C.TIME_UNSET
        val window = timeline.getWindow(player.currentMediaItemIndex, androidx.media3.common.Timeline.Window())
        return window.defaultPositionMs
    }

    /**
     * The source's DRM sessions: one session manager for the source's licence server and headers,
     * asking the device's CDM for the Widevine security level the config prefers.
     */
    private class DefaultDrmSessionManagerSource(private val drmConfig: DrmConfig?) : DrmSessionManagerSource {
        /**
         * One manager per source, created by the first get for a DRM item and reused after that.
         */
        private var sessionManager: DrmSessionManager? = null

        /**
         * Returns DRM_UNSUPPORTED until get has seen a DRM item.
         */
        override fun getSessionManager(): DrmSessionManager = sessionManager ?: DrmSessionManager.DRM_UNSUPPORTED

        override fun get(mediaItem: MediaItem): DrmSessionManager {
            // Items without DRM get DRM_UNSUPPORTED and create nothing.
            val drm = mediaItem.localConfiguration?.drmConfiguration ?: return DrmSessionManager.DRM_UNSUPPORTED
            return sessionManager ?: createSessionManager(drm).also { sessionManager = it }
        }

        private fun createSessionManager(drm: MediaItem.DrmConfiguration): DrmSessionManager {
            // Licence requests go over HTTP to the item's licence URI, with the item's headers set
            // as key request properties.
            val callback = HttpMediaDrmCallback(drm.licenseUri?.toString(), DefaultHttpDataSource.Factory())
            drm.licenseRequestHeaders.forEach { (name, value) -> callback.setKeyRequestProperty(name, value) }
            // Only a WidevineConfig can choose a security level; the level is set on each MediaDrm
            // instance the builder creates.
            val securityLevel = (drmConfig as? WidevineConfig)?.preferredSecurityLevel
            return DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(drm.scheme) { uuid ->
                    FrameworkMediaDrm.newInstance(uuid).also { mediaDrm ->
                        securityLevel?.let { mediaDrm.setPropertyString("securityLevel", it) }
                    }
                }
                .build(callback)
        }
    }

    /** Subtitle selection of the loaded source through ExoPlayer's track selection. */
    private inner class SubtitleSelection(private val sourceId: String) : TrackSelectionController2 {
        override fun setSubtitleTrack(trackId: String?) {
            // Does nothing before a source is attached.
            val state = sourceStateStore ?: return
            val old = state.selectedSubtitleTrack.value
            // A non-null id that is not among the available tracks is ignored, with no state
            // change and no event; null turns subtitles off.
            val track = trackId?.let { id -> loadedSource?.availableSubtitleTracks?.firstOrNull { it.id == id } }
            if (trackId != null && track == null) return
            store.dispatch(SourceAction.SetSelectedSubtitleTrack(sourceId, track))
            exoPlayer?.let { player ->
                val builder = player.trackSelectionParameters.buildUpon()
                if (track == null) {
                    builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                } else {
                    builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                        .setPreferredTextLanguage(track.language)
                }
                player.trackSelectionParameters = builder.build()
            }
            // The event reports the track selected before the dispatch and the new one, even when
            // both are the same.
            loadedSource?.eventEmitter?.emit(SourceEvent.SubtitleTrackChanged(old, track))
        }

        /**
         * This controller does not handle audio or quality changes; these calls do nothing.
         */
        override fun setAudioTrack(trackId: String) = Unit

        override fun setAudioQuality(qualityId: String) = Unit

        override fun setVideoQuality(qualityId: String) = Unit
    }

    private companion object {
        /**
         * The lower bound for the TimeChanged interval.
         */
        const val MIN_TIME_CHANGED_INTERVAL_MS = 25L
    }
}

/**
 * The media item ExoPlayer plays for a source: the stream, its DRM (licence server and headers)
 * and its side-loaded subtitles.
 */
internal fun SourceConfig.toMediaItem(): MediaItem {
    // Progressive gets no MIME type, so media3 infers the format from the URL.
    val builder = MediaItem.Builder()
        .setUri(url)
        .setMimeType(
            when (type) {
                SourceType.Dash -> androidx.media3.common.MimeTypes.APPLICATION_MPD
                SourceType.Hls -> androidx.media3.common.MimeTypes.APPLICATION_M3U8
                SourceType.Smooth -> androidx.media3.common.MimeTypes.APPLICATION_SS
                SourceType.Progressive -> null
            },
        )
    // DRM is added only when configured; missing headers become an empty map.
    drmConfig?.let { drm ->
        builder.setDrmConfiguration(
            MediaItem.DrmConfiguration.Builder(drm.uuid)
                .setLicenseUri(drm.licenseUrl)
                .setLicenseRequestHeaders(drm.httpHeaders.orEmpty())
                .build(),
        )
    }
    // Only tracks with a URL are side-loaded, and each track's isDefault becomes media3's default
    // selection flag.
    builder.setSubtitleConfigurations(
        subtitleTracks.filter { it.url != null }.map { track ->
            MediaItem.SubtitleConfiguration.Builder(android.net.Uri.parse(track.url))
                .setId(track.id)
                .setMimeType(track.mimeType)
                .setLanguage(track.language)
                .setLabel(track.label)
                .setSelectionFlags(if (track.isDefault) C.SELECTION_FLAG_DEFAULT else 0)
                .build()
        },
    )
    return builder.build()
}
