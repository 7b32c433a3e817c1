/*
 * Wraps a MediaSessionCompat so that media buttons and transport controls, such as voice commands,
 * reach a VoiceAssistantEvents listener. initMediaSession must run first: it creates and activates
 * the session, links its controller to the activity, installs the callback and publishes the
 * allowed action mask. After that, updatePlaybackState and setMediaSessionMetadata keep the
 * session in step with the player. releaseMediaSession deactivates the session and drops it, after
 * which the null checks turn the other calls into no-ops, except setMediaSessionMetadata, which
 * needs a live session.
 */
package axis.androidtv.sdk.app.player.voice

import android.app.Activity
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import axis.android.sdk.service.model.ItemDetail
import axis.androidtv.sdk.app.player.MediaSessionHelper

class VoiceAssistant {

    private var mediaSession: MediaSessionCompat? = null
    private var voiceAssistantListener: VoiceAssistantEvents? = null
    private lateinit var mediaSessionCallback: MediaSessionCallback
    /**
     * Saved at init and re-applied on every state update, because each new
     * PlaybackStateCompat.Builder starts with no actions.
     */
    private var availableMediaActions: Long? = null
    /**
     * A single builder shared by every metadata update and handed to the mapper each time.
     */
    private val metadataBuilder = MediaMetadataCompat.Builder()

    companion object {
        // OR-ing the flags into one bitmask lets on-demand playback advertise every supported
        // control at once.
        const val AVAILABLE_MEDIA_ACTIONS: Long = PlaybackStateCompat.ACTION_PLAY_PAUSE or
                PlaybackStateCompat.ACTION_PLAY or
                PlaybackStateCompat.ACTION_PAUSE or
                PlaybackStateCompat.ACTION_STOP or
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                PlaybackStateCompat.ACTION_FAST_FORWARD or
                PlaybackStateCompat.ACTION_REWIND or
                PlaybackStateCompat.ACTION_SEEK_TO

        // Live streams advertise only play and stop, so pause, seek, skip, fast forward and rewind
        // are not offered to controllers.
        const val AVAILABLE_MEDIA_ACTIONS_LIVE: Long = PlaybackStateCompat.ACTION_PLAY or
                PlaybackStateCompat.ACTION_STOP
    }

    /**
     * Forwards each session callback one-to-one to the listener; callbacks not overridden keep the
     * base class's empty behaviour.
     */
    private class MediaSessionCallback(private val voiceAssistantListener: VoiceAssistantEvents) : MediaSessionCompat.Callback() {

        override fun onPlay() {
            voiceAssistantListener.onVoiceCommandPlay()
        }

        override fun onPause() {
            voiceAssistantListener.onVoiceCommandPause()
        }

        override fun onFastForward() {
            voiceAssistantListener.onVoiceCommandFastForward()
        }

        override fun onRewind() {
            voiceAssistantListener.onVoiceCommandRewind()
        }

        override fun onSeekTo(position: Long) {
            voiceAssistantListener.onVoiceCommandSeekTo(position)
        }

        override fun onStop() {
            voiceAssistantListener.onVoiceCommandStop()
        }

        override fun onSkipToNext() {
            voiceAssistantListener.onVoiceCommandSkipToNext()
        }
    }

    fun initMediaSession(activity: Activity, tag: String, voiceAssistantListener: VoiceAssistantEvents, mediaActions: Long) {
        mediaSession = MediaSessionCompat(activity, tag)
        mediaSession!!.setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
        )
        this.availableMediaActions = mediaActions
        setMediaSessionActive(true)

        val mediaController = mediaSession!!.controller
        // Linking the controller to the activity routes the activity's media key handling through
        // this session.
        MediaControllerCompat.setMediaController(activity, mediaController)

        this.voiceAssistantListener = voiceAssistantListener
        mediaSessionCallback = MediaSessionCallback(voiceAssistantListener)
        mediaSession!!.setCallback(mediaSessionCallback)
        // The first state carries only the action mask, so controllers know which commands are
        // accepted before playback starts.
        val playbackStateBuilder = PlaybackStateCompat.Builder()
                .setActions(mediaActions)
        mediaSession!!.setPlaybackState(playbackStateBuilder.build())
    }

    fun releaseMediaSession() {
        if (mediaSession != null) {
            setMediaSessionActive(false)
            mediaSession!!.release()
            mediaSession = null
        }
    }

    /**
     * Does nothing before init or after release. STATE_NONE deactivates the session and any other
     * state activates it. A null position is published as PLAYBACK_POSITION_UNKNOWN; for example,
     * (STATE_PLAYING, 30000, 1f) reports playing at 30 s at normal speed.
     */
    fun updatePlaybackState(state: Int, position: Long? = null, playbackSpeed: Float) {
        if (mediaSession != null && ::mediaSessionCallback.isInitialized) {
            setMediaSessionActive(state != PlaybackStateCompat.STATE_NONE)
            val playbackStateBuilder = PlaybackStateCompat.Builder()
            if (availableMediaActions != null) {
                playbackStateBuilder.setActions(availableMediaActions!!)
            }
            playbackStateBuilder.setState(
                    state,
                    position?:PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                    playbackSpeed
            )
            mediaSession!!.setPlaybackState(playbackStateBuilder.build())
        }
    }

    /**
     * Returns false when there is no session.
     */
    fun isMediaSessionActive(): Boolean =
            mediaSession?.isActive == true

    fun setMediaSessionActive(active: Boolean) {
        // Ignored when there is no session.
        mediaSession?.isActive = active
    }

    fun setMediaSessionMetadata(itemDetail: ItemDetail) {
        val metadata = MediaSessionHelper.mapItemToMediaCompatMetadata(metadataBuilder, itemDetail)
        mediaSession!!.setMetadata(metadata)
    }
}
