/*
 * Callbacks through which AudioFocusManager reports focus changes and the outcome of each focus
 * request.
 */
package axis.androidtv.sdk.app.player.audiofocus

interface AudioFocusEvents {

    fun onAudioFocusGained()
    fun onAudioFocusLost()
    fun onAudioFocusTransient()
    fun onAudioRequestDenied()
    fun onAudioRequestGranted()
}
