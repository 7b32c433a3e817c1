/*
 * A source object that forwards event subscriptions to its emitter and answers queries about
 * tracks, qualities, duration, seekable range and loading state from a SourceBundle that is
 * attached later. Getters that need the bundle either call throwNotAttached or fall back to null,
 * empty or default values while no bundle is set, and setters emit an IncorrectApiUsage warning
 * instead of acting. When the player's remote connection reports cast active, track reads switch
 * to the remote state held in the store, and fixed quality selection is refused with a
 * FeatureContextuallyUnsupported warning. Track changes are handed to the bundle's
 * trackSelectionController, and subtitle removal also dispatches a RemoveSubtitleTrack action to
 * the store.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.TimeRange
import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.plugin.DefaultExtensionPoint
import com.bitmovin.player.base.internal.plugin.ExtensionPoint
import com.bitmovin.player.core.audio.AudioQualityTracking
import com.bitmovin.player.core.audio2.qualityOrAuto
import com.bitmovin.player.core.dash2.AdBreak2
import com.bitmovin.player.core.datasource.DrmMediaSourceProvider
import com.bitmovin.player.core.deficiency.SourceReporter
import com.bitmovin.player.core.events.SourceEventEmitter
import com.bitmovin.player.core.factory.session.AudioTrackIdStorage
import com.bitmovin.player.core.injection.CueDispatcher
import com.bitmovin.player.core.injection.millisToSeconds
import com.bitmovin.player.core.internal.SourceExtensionPoint
import com.bitmovin.player.core.latency.isLive
import com.bitmovin.player.core.mediasource.DrmSessionManagerSource
import com.bitmovin.player.core.quality.QualitySelector
import com.bitmovin.player.core.settings.ConnectionState
import com.bitmovin.player.core.remote.isCastActive
import com.bitmovin.player.core.sourcestate.ActionDispatcher
import com.bitmovin.player.core.sourcestate.SourceAction

import kotlin.reflect.KClass

/**
 * The id, config and emitter are fixed at construction, while all player-side state is reached
 * through the attached bundle.
 */
internal class SourceImpl(
    override val id: String,
    override val config: SourceConfig,
    override val eventEmitter: SourceEventEmitter,
) : InternalSource,
    ExtensionPoint by DefaultExtensionPoint(),
    SourceExtensionPoint {

    /**
     * Null until attach and again after detach; every state read below goes through this
     * reference, so results change as soon as it is replaced.
     */
    private var sourceBundle: SourceBundle? = null

    /**
     * Unlike the nullable-safe getters further down, this one calls throwNotAttached when no
     * bundle is set.
     */
    override val coreState: AudioTrackIdStorage get() =
        (sourceBundle ?: throwNotAttached()).audioTrackIdStorage

    /**
     * Subscription calls go straight to the emitter, so they work whether or not a bundle is
     * attached.
     */
    override fun <E : SourceEvent> on(eventClass: KClass<E>, action: (E) -> Unit) {
        eventEmitter.on(eventClass, action)
    }

    override fun <E : SourceEvent> next(eventClass: KClass<E>, action: (E) -> Unit) {
        eventEmitter.next(eventClass, action)
    }

    override fun <E : SourceEvent> off(action: (E) -> Unit) {
        eventEmitter.off(action)
    }

    override fun <E : SourceEvent> off(eventClass: KClass<E>, action: (E) -> Unit) {
        eventEmitter.off(eventClass, action)
    }

    /**
     * Replaces any previously attached bundle without clearing it first.
     */
    override fun attach(sourceBundle: SourceBundle) {
        this.sourceBundle = sourceBundle
    }

    override fun detach() {
        sourceBundle = null
    }

    override val drmSource: DrmMediaSourceProvider get() {
        return (sourceBundle ?: throwNotAttached()).drmMediaSourceProvider
    }

    override val streamManager: SourceReporter get() =
        (sourceBundle ?: throwNotAttached()).sourceReporter

    override val sourceController: DrmSessionManagerSource get() {
        return (sourceBundle ?: throwNotAttached()).sessionManagerSource
    }

    override val isAttachedToPlayer: Boolean get() = sourceBundle != null

    /**
     * Throws IllegalStateException itself when detached, rather than calling throwNotAttached.
     */
    override val liveConfig: SourceLiveConfig get() =
        sourceBundle?.liveConfig ?: throw IllegalStateException("Source is not attached")

    override val isActive: Boolean
        get() {
            // Detached sources yield null here, and because id is a non-null String the comparison
            // is then false.
            val activeSourceId = sourceBundle?.store?.playbackState?.activeSourceId?.value
            return activeSourceId == this.id
        }

    override val selectedAudioQuality: AudioQuality?
        get() {
            // Each read while casting emits a new warning and returns the default quality, not
            // null.
            if (isCasting()) {
                warnUnsupported("Selecting fixed audio qualities is not supported while casting")
                return AudioQualityTracking.defaultAudioQuality
            }
            // Null when detached or when the store has no audio selection.
            return sourceBundle?.store?.sourceState?.let { ActionDispatcher.getAudioSelection(it) }?.qualityOrAuto
        }

    override val selectedSubtitleTrack: SubtitleTrack?
        get() {
            val bundle = sourceBundle ?: return null
            if (isCasting()) {
                // While casting, the remote selection is returned as is, forced or not.
                return bundle.store.sourceState.remoteSelectedSubtitleTrack.value
            }
            val track = bundle.store.sourceState.selectedSubtitleTrack.value
            // A forced track counts as no selection, matching availableSubtitleTracks, which also
            // hides forced tracks.
            return if (track != null && !track.isForced) track else null
        }

    override val selectedAudioTrack: AudioTrack?
        get() {
            val bundle = sourceBundle ?: return null
            if (isCasting()) {
                return bundle.store.sourceState.remoteSelectedAudioTrack.value
            }
            return ActionDispatcher.getAudioSelection(bundle.store.sourceState)?.track
        }

    override val selectedVideoQuality: VideoQuality?
        get() {
            if (isCasting()) {
                warnUnsupported("Selecting fixed video qualities is not supported while casting")
                return QualitySelector.defaultVideoQuality
            }
            return sourceBundle?.store?.sourceState?.selectedVideoQuality?.value
        }

    /**
     * Uses isConnected, an exact Connected check, rather than isCasting; the remote duration is
     * used only when this source is also the active one. If neither branch yields a value, for
     * example when detached, the result is -1.0.
     */
    override val duration: Double
        get() = if (isConnected() && isActive) {
            sourceBundle?.store?.sourceState?.remoteDuration?.value
        } else {
            sourceBundle?.store?.sourceState?.let { ActionDispatcher.getDuration(it) }
        } ?: -1.0

    override val seekableRange: TimeRange get() = computeSeekableRange()

    /**
     * False when detached or when no window information is known yet.
     */
    override val isLive: Boolean
        get() = sourceBundle?.store?.sourceState?.windowInformation?.value?.isLive ?: false

    /**
     * Reports Unloaded when detached or no state is stored.
     */
    override val loadingState: LoadingState
        get() = sourceBundle?.store?.sourceState?.loadingState?.value ?: LoadingState.Unloaded

    override val periodState: CueDispatcher<AdBreak2>?
        get() = sourceBundle?.cueDispatcher

    /**
     * Falls back to a BufferLevel built from only media and type when detached or the provider
     * returns null, so callers never get null.
     */
    override fun getBufferLevel(type: BufferType, media: MediaType): BufferLevel {
        return sourceBundle?.bufferLevelProvider?.getLevel(type, media) ?: BufferLevel(
            media = media,
            type = type,
        )
    }

    override fun getThumbnail(time: Double): Thumbnail? {
        val thumbnailProvider = sourceBundle?.thumbnailProvider ?: return null
        return thumbnailProvider.getThumbnail(time)
    }

    /**
     * Casting gives an empty list plus a warning on every read.
     */
    override val availableVideoQualities: List<VideoQuality>
        get() {
            if (isCasting()) {
                warnUnsupported("Selecting fixed video qualities is not supported while casting")
                return listOf()
            }
            return sourceBundle?.store?.sourceState?.let { ActionDispatcher.getVideoQualities(it) }.orEmpty()
        }

    /**
     * Unlike qualities, tracks are still listed while casting, taken from the remote track list.
     */
    override val availableAudioTracks: List<AudioTrack>
        get() = if (isCasting()) {
            sourceBundle?.store?.sourceState?.remoteAudioTracks?.value.orEmpty()
        } else {
            sourceBundle?.store?.sourceState?.let { ActionDispatcher.getAvailableAudioTracks(it) }.orEmpty()
        }

    override val availableSubtitleTracks: List<SubtitleTrack>
        get() = if (isCasting()) {
            sourceBundle?.store?.sourceState?.remoteSubtitleTracks?.value.orEmpty()
        } else {
            sourceBundle?.store?.sourceState?.let {
                // Forced tracks are dropped here, but removeSubtitleTrack searches the unfiltered
                // list, so a forced track can still be removed by id.
                ActionDispatcher.getSubtitleTracks(it)?.filterNot { it.isForced }
            }.orEmpty()
        }

    override val availableAudioQualities: List<AudioQuality>
        get() {
            if (isCasting()) {
                warnUnsupported("Selecting fixed audio qualities is not supported while casting")
                return listOf()
            }
            return sourceBundle?.store?.sourceState?.let { ActionDispatcher.getAvailableAudioQualities(it) }.orEmpty()
        }

    /**
     * The attachment check comes first, so a detached source reports only the attachment warning
     * even while casting.
     */
    override fun setVideoQuality(qualityId: String) {
        if (!isAttachedToPlayer) {
            warnNotAttached("setVideoQuality")
            return
        }
        if (isCasting()) {
            warnUnsupported("Selecting fixed video qualities is not supported while casting")
            return
        }
        sourceBundle?.trackSelectionController?.setVideoQuality(qualityId)
    }

    /**
     * No casting check here: audio track changes are forwarded during casting too, as are subtitle
     * changes in setSubtitleTrack.
     */
    override fun setAudioTrack(trackId: String) {
        if (!isAttachedToPlayer) {
            warnNotAttached("setAudioTrack")
            return
        }
        sourceBundle?.trackSelectionController?.setAudioTrack(trackId)
    }

    override fun setAudioQuality(qualityId: String) {
        if (!isAttachedToPlayer) {
            warnNotAttached("setAudioQuality")
            return
        }
        if (isCasting()) {
            warnUnsupported("Selecting fixed audio qualities is not supported while casting")
            return
        }
        sourceBundle?.trackSelectionController?.setAudioQuality(qualityId)
    }

    /**
     * A null trackId is passed through to the controller unchanged.
     */
    override fun setSubtitleTrack(trackId: String?) {
        if (!isAttachedToPlayer) {
            warnNotAttached("setSubtitleTrack")
            return
        }
        sourceBundle?.trackSelectionController?.setSubtitleTrack(trackId)
    }

    override fun removeSubtitleTrack(trackId: String) {
        if (!isAttachedToPlayer) {
            warnNotAttached("removeSubtitleTrack")
            return
        }
        if (isCasting()) {
            warnUnsupported("Removing subtitle tracks is not supported while casting")
            return
        }
        // Returns silently, with no warning, when the state is missing or no track has the given
        // id.
        val store = sourceBundle?.store?.sourceState ?: return
        val track = ActionDispatcher.getSubtitleTracks(store)
            ?.firstOrNull { it.id == trackId } ?: return

        // Deselect the track first if it is the one currently selected
        val selectedTrack = sourceBundle?.store?.sourceState?.selectedSubtitleTrack?.value
        // Compares against the raw selected track, including forced ones, not the filtered value
        // of selectedSubtitleTrack.
        if (selectedTrack?.id == trackId) {
            sourceBundle?.trackSelectionController?.setSubtitleTrack(null)
        }
        // The action carries this source's id together with the track object found above.
        sourceBundle?.store?.dispatch(SourceAction.RemoveSubtitleTrack(id, track))
    }

    /**
     * True only for the exact Connected state; false when detached.
     */
    private fun isConnected(): Boolean {
        val connectionState = sourceBundle?.store?.playerState?.remoteConnection?.value
        return connectionState == ConnectionState.Connected
    }

    /**
     * Delegates the decision to isCastActive on the connection state; a null state, as when
     * detached, gives false.
     */
    private fun isCasting(): Boolean {
        return sourceBundle?.store?.playerState?.remoteConnection?.value?.isCastActive() == true
    }

    /**
     * The api name is inserted into the message through %s, e.g. "Source is not attached,
     * therefore setAudioTrack has no effect".
     */
    private fun warnNotAttached(apiName: String) {
        eventEmitter.emit(
            SourceEvent.Warning(
                SourceWarningCode.IncorrectApiUsage,
                "Source is not attached, therefore %s has no effect".format(apiName),
            ),
        )
    }

    private fun warnUnsupported(message: String) {
        eventEmitter.emit(
            SourceEvent.Warning(
                SourceWarningCode.FeatureContextuallyUnsupported,
                message,
            ),
        )
    }

    /**
     * Missing window information and live windows both give the range 0.0 to 0.0.
     */
    private fun computeSeekableRange(): TimeRange {
        val windowInformation = sourceBundle?.store?.sourceState?.windowInformation?.value
            ?: return TimeRange(0.0, 0.0)

        return if (windowInformation.isLive) {
            TimeRange(0.0, 0.0)
        } else {
            // Window duration is in milliseconds and is converted by millisToSeconds, e.g. 90000
            // ms gives the range 0.0 to 90.0.
            TimeRange(0.0, millisToSeconds(windowInformation.duration))
        }
    }
}
