/*
 * Names six playback states, from UNDEFINED to STOPPED, with no string values attached.
 */
package axis.android.sdk.client.analytics.provider.enums

enum class PlayerStatus {
    UNDEFINED,
    PLAYING,
    PAUSED,
    BUFFERING,
    BUFFERING_ERROR,
    STOPPED
}
