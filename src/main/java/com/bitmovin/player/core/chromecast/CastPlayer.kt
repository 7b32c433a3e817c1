/*
 * Forwards remote playback commands (track selection, playback rate, seeking within or across
 * queued sources, and live time shifting) to the receiver of the connected Cast session. Event
 * registration and emission are delegated to cafStateConverter. Each command that touches the
 * session is posted to the main thread through mainHandler. A command is dropped without notice
 * when no session is connected or the session has no remote media client. After dispose, setAudio,
 * setSubtitle, setPlaybackSpeed and timeShift do nothing, while seekTo and the event methods do
 * not check the disposed flag.
 */
package com.bitmovin.player.core.chromecast

import android.os.Handler
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.cast.SourceProvider
import com.bitmovin.player.core.cast.getTimeBehindLive
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.events.PrivateEventBus
import com.bitmovin.player.core.events.PrivateEventListener
import com.bitmovin.player.core.injection.secondsToMillis
import com.bitmovin.player.core.internal.ThreadingUtil
import com.bitmovin.player.event.PrivateCastEvent
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback
import org.json.JSONObject
import javax.inject.Inject
import kotlin.reflect.KClass

internal class CastPlayer @Inject constructor(
private val castContext: CastContext,
private val mainHandler: Handler,
private val eventEmitter: PlayerEventEmitter,
private val sourceProvider: SourceProvider,
private val cafStateConverter: CafStateConverter,
private val castSourcesMapper: CastSourcesMapper,
) : CastMessagingService, PrivateEventBus<PrivateCastEvent> {

    /**
     * Set by dispose and read only at the start of setAudio, setPlaybackSpeed, setSubtitle and
     * timeShift.
     */
    private var disposed = false

    /**
     * Reports the problem twice, as a player Warning event and as a log entry; seekToSource calls
     * it when the target source has no queue item id in castSourcesMapper.
     */
    private fun warnSeekUnavailable() {
        eventEmitter.emit(
            PlayerEvent.Warning(
                PlayerWarningCode.CastSourceMappingFailed,
                "Seeking on the remote player is not possible, as the playlist state is inconsistent",
            ),
        )
        CastLogger.logger.warn("Seeking on the remote player is not possible, as the playlist state is inconsistent")
    }

    override fun <E : PrivateCastEvent> addListener(eventListener: PrivateEventListener<E>) = cafStateConverter.addListener(eventListener)

    /**
     * cafStateConverter backs every listener and emit method of this class, so it is disposed here
     * as well as the flag being set.
     */
    override fun dispose() {
        cafStateConverter.dispose()
        disposed = true
    }

    override fun setAudio(audioId: String?) {
        if (disposed) {
            return
        }
        selectTrack(audioId, AudioTracksGetter.AUDIO)
    }

    override fun setPlaybackSpeed(speed: Float) {
        if (disposed) {
            return
        }
        ThreadingUtil.runOnMainThread(mainHandler) {
            castContext.sessionManager.currentCastSession?.takeIf { it.isConnected }?.setRemotePlaybackRate(speed)
        }
    }

    override fun setSubtitle(subtitleId: String?) {
        if (disposed) {
            return
        }
        selectTrack(subtitleId, SubtitleTracksGetter.SUBTITLES)
    }

    override fun timeShift(offset: Double) {
        if (disposed) {
            return
        }
        // Time shifting applies only to live playback as reported by cafStateConverter; for other
        // content the call is ignored.
        if (!cafStateConverter.playbackState.isLive) {
            return
        }
        // A positive offset (a time in seconds since the epoch) is turned into its distance behind
        // live by getTimeBehindLive. Zero or a
        // negative offset is passed on unchanged as a distance from the live edge.
        val seekTo = if (offset > 0) offset.getTimeBehindLive() else offset
        ThreadingUtil.runOnMainThread(mainHandler) {
            castContext.sessionManager.currentCastSession?.takeIf { it.isConnected }?.seekLiveOffset(seekTo)
        }
    }

    override fun <E : PrivateCastEvent> listenFor(
        eventClass: Class<E>,
        eventListener: PrivateEventListener<E>,
    ) {
        cafStateConverter.listenFor(
            eventClass,
            eventListener,
        )
    }

    override fun <E : PrivateCastEvent> listenKClass(
        eventClass: KClass<E>,
        action: (event: E) -> Unit,
    ) {
        cafStateConverter.listenKClass(
            eventClass,
            action,
        )
    }

    override fun seekTo(
        to: Source,
        time: Double,
    ) {
        // Negative times are clamped before conversion, so a request for -2.5 s seeks to the start
        // of the source.
        val seconds = time.coerceAtLeast(0.0)
        val timeMillis = seconds.secondsToMillis()
        // The session lookup and the RemoteMediaClient calls run on the main thread, as the Cast
        // framework requires for these objects.
        ThreadingUtil.runOnMainThread(mainHandler) {
            castContext.sessionManager.currentCastSession?.takeIf { it.isConnected }?.seekToSource(
                to,
                timeMillis,
            )
        }
    }

    /**
     * Shared by setAudio and setSubtitle; allSelectableTracks picks which track type is replaced,
     * and a null trackId clears the active tracks of that type without choosing another.
     */
    private fun selectTrack(
        trackId: String?,
        allSelectableTracks: (mediaStatus: MediaStatus?) -> List<MediaTrack>,
    ) {
        ThreadingUtil.runOnMainThread(mainHandler) {
            castContext.sessionManager.currentCastSession?.takeIf { it.isConnected }?.updateActiveTracks(
                allSelectableTracks = allSelectableTracks,
                targetTrackId = trackId,
            )
        }
    }

    override fun <E : PrivateCastEvent> addAction(action: (event: E) -> Unit) = cafStateConverter.addAction(action)

    /**
     * The listener is cast so cafStateConverter can take it as a handler of any PrivateCastEvent;
     * the removal itself happens there.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <E : PrivateCastEvent> removeListener(action: (E) -> Unit) =
        cafStateConverter.removeListener(action as (PrivateCastEvent) -> Unit)

    override fun <E : PrivateCastEvent> emit2(event: E) = cafStateConverter.emit2(event)

    /**
     * Result callback for queueJumpToItem that reapplies the play or pause state captured before
     * the jump: play when resumePlayback is true, otherwise pause.
     */
    private class PlayPauseCallback(
        private val resumePlayback: Boolean,
        private val client: RemoteMediaClient,
    ) : ResultCallback<RemoteMediaClient.MediaChannelResult> {

        override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
            if (resumePlayback) {
                client.play()
            } else {
                client.pause()
            }
        }
    }

    /**
     * When the target is the active source, matched by identity so only the same Source instance
     * counts, a plain seek within the current item is issued. Otherwise the queue jumps to the
     * item mapped for that source, starting at timeMillis with empty custom data.
     * PlayPauseCallback then restores the earlier play or pause state.
     */
    private fun CastSession.seekToSource(
        to: Source,
        timeMillis: Long,
    ) {
        remoteMediaClient?.let { remoteMediaClient ->
            if (sourceProvider.getActiveSourceOrNull() === to) {
                val options = MediaSeekOptions.Builder()
                    .setPosition(timeMillis)
                    .build()
                remoteMediaClient.seek(options)
            } else {
                val position = castSourcesMapper.getItemIdForSource(to)
                if (position != null) {
                    // Read before the jump is requested, so the callback reapplies the state at
                    // the time seekTo was called.
                    val resumePlayback = cafStateConverter.playbackState.isPlayingOrBuffering
                    remoteMediaClient
                        .queueJumpToItem(
                            position,
                            timeMillis,
                            JSONObject(),
                        )
                        .setResultCallback(
                            PlayPauseCallback(
                                resumePlayback,
                                remoteMediaClient,
                            ),
                        )
                } else {
                    warnSeekUnavailable()
                }
            }
        }
    }

    /**
     * outputSeconds is measured from the approximate end of the live seekable range, so zero or
     * negative values land inside it; for example, an end of 600000 ms and -30 s gives a seek
     * position of 570000 ms.
     */
    private fun CastSession.seekLiveOffset(outputSeconds: Double) {
        remoteMediaClient?.let { remoteMediaClient ->
            val end = remoteMediaClient.approximateLiveSeekableRangeEnd
            val endSeekMillis = end + outputSeconds.secondsToMillis()
            val options =
                MediaSeekOptions.Builder().run {
                    setPosition(endSeekMillis)
                    // Only an offset of exactly 0 requests a seek to infinity, which takes the
                    // receiver to the live edge instead of the approximate end position.
                    setIsSeekToInfinite(outputSeconds == 0.0)
                    build()
                }
            remoteMediaClient.seek(options)
        }
    }

    private fun CastSession.setRemotePlaybackRate(speed: Float) {
        remoteMediaClient?.setPlaybackRate(speed.toDouble())
    }

    /**
     * Builds the new active set from every active track id that does not belong to the requested
     * type, plus the target id, so switching audio keeps the subtitle selection and vice versa.
     * Example: active [1, 5], audio tracks [1, 2] and target "2" give [5, 2], while target null
     * gives [5].
     */
    private fun CastSession.updateActiveTracks(
        allSelectableTracks: (mediaStatus: MediaStatus?) -> List<MediaTrack>,
        targetTrackId: String?,
    ) {
        remoteMediaClient?.let { remoteMediaClient ->
            val selectedTrackType = allSelectableTracks(remoteMediaClient.mediaStatus)

            val tracksOfDesiredType =
                selectedTrackType
                    .map { it.id }

            // Without a media status the kept list starts empty, so only the target id, if any, is
            // sent.
            val mediaStatus = remoteMediaClient.mediaStatus
            val activeMediaIdsOfOtherType: MutableList<Long> =
                mediaStatus?.activeTrackIds
                    ?.filterNot {
                        tracksOfDesiredType.contains(
                            it,
                        )
                    }?.toMutableList() ?: mutableListOf()

            // Track ids arrive as strings; a null or non-numeric id adds nothing, leaving no track
            // of this type active.
            targetTrackId?.toLongOrNull()?.let {
                activeMediaIdsOfOtherType.add(it)
            }

            remoteMediaClient.setActiveMediaTracks(
                activeMediaIdsOfOtherType.toLongArray(),
            )
        }
    }

    /**
     * Wraps getAudioTracks as the function type selectTrack expects; AUDIO is the one shared
     * instance passed by setAudio.
     */
    private class AudioTracksGetter : (MediaStatus?) -> List<MediaTrack> {

        override fun invoke(mediaStatus: MediaStatus?) = getAudioTracks(mediaStatus)

        companion object {

            val AUDIO = AudioTracksGetter()
        }
    }

    /**
     * Same wrapper for getSubtitleTracks, used by setSubtitle through the shared SUBTITLES
     * instance.
     */
    private class SubtitleTracksGetter : (MediaStatus?) -> List<MediaTrack> {

        override fun invoke(mediaStatus: MediaStatus?) = getSubtitleTracks(mediaStatus)

        companion object {

            val SUBTITLES = SubtitleTracksGetter()
        }
    }
}
