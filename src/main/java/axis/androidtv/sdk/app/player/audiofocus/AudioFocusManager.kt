/*
 * Requests, keeps and releases media audio focus for playback and reports the results to a single
 * AudioFocusEvents listener. From API 26 requestAudioFocus builds an AudioFocusRequest whose
 * change callback records the latest focus state and forwards gain, loss and transient loss to the
 * listener. Below API 26 no request is made and the listener is told at once that focus was
 * granted. The listener should be set before requesting, since callbacks to a null listener are
 * dropped, and releaseAudioFocus abandons the request stored by the most recent request.
 */
package axis.androidtv.sdk.app.player.audiofocus

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import axis.android.sdk.common.di.qualifiers.ForApplication

/**
 * This class manages the audio focus of the application.
 */
class AudioFocusManager constructor(@ForApplication private val context: Context) {

    private var audioFocusRequest: AudioFocusRequest? = null
    private var listener: AudioFocusEvents? = null
    /**
     * Written only by the focus change callback, so it stays AUDIOFOCUS_NONE until the system
     * reports a change; retainSnatchedAudioFocus reads it to detect a permanent loss.
     */
    private var currentAudioFocusStatus = AudioManager.AUDIOFOCUS_NONE

    fun setEventListener(listener: AudioFocusEvents) {
        this.listener = listener
    }

    fun requestAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val result = getAudioFocus()
            // Because the request accepts delayed gain, the system may answer
            // AUDIOFOCUS_REQUEST_DELAYED; that case lands in false and is reported as denied,
            // while a later gain still arrives through onAudioFocusGained.
            when (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                true -> listener?.onAudioRequestGranted()
                false -> listener?.onAudioRequestDenied()
            }
        } else {
            // Below API 26 no need to check audio focus
            listener?.onAudioRequestGranted()
        }
    }

    private val audioManager by lazy { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    /**
     * Re-requests focus only after a permanent AUDIOFOCUS_LOSS; a transient loss or no change
     * leaves focus alone, and the result is not reported to the listener.
     */
    fun retainSnatchedAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && currentAudioFocusStatus == AudioManager.AUDIOFOCUS_LOSS) {
            getAudioFocus()
        }
    }

    private fun getAudioFocus(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val playbackAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build()
            val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
                this@AudioFocusManager.currentAudioFocusStatus = focusChange
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_GAIN -> listener?.onAudioFocusGained()
                    AudioManager.AUDIOFOCUS_LOSS -> listener?.onAudioFocusLost()
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> listener?.onAudioFocusTransient()
                    else -> {
                    }
                }
            }
            // Each call replaces the stored request, so releaseAudioFocus abandons only the
            // request made last.
            audioFocusRequest =
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(playbackAttributes)
                    .setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(focusChangeListener)
                    .build()
            audioFocusRequest?.let { audioFocusRequest ->
                return audioManager.requestAudioFocus(audioFocusRequest)
            }
        }

        // Any value other than AUDIOFOCUS_REQUEST_GRANTED is treated as a denial by
        // requestAudioFocus.
        return -2304
    }

    fun releaseAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest?.let {
                audioManager.abandonAudioFocusRequest(it)
            }
            // Clearing the field makes a repeated release a no-op on API 26 and above.
            audioFocusRequest = null
        } else {
            audioManager.abandonAudioFocus(null)
        }
    }
}
