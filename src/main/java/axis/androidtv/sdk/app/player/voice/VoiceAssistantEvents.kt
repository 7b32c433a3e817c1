/*
 * Callbacks a player implements to act on transport commands that VoiceAssistant relays.
 */
package axis.androidtv.sdk.app.player.voice

interface VoiceAssistantEvents {

    fun onVoiceCommandPause()
    fun onVoiceCommandPlay()
    fun onVoiceCommandFastForward()
    fun onVoiceCommandRewind()
    fun onVoiceCommandSeekTo(positionMs: Long)
    fun onVoiceCommandStop()
    fun onVoiceCommandSkipToNext()
}
