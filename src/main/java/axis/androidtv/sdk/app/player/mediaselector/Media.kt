/*
 * Describes one playable media rendition by kind, format, language, size and bitrate, along with
 * the connections that can serve it.
 */
package axis.androidtv.sdk.app.player.mediaselector

data class Media(
    val kind: String,
    val type: String,
    val language: String,
    val encoding: String,
    val expires: String,
    val purpose: String?,
    val presentation_type: String?,
    val width: Int?,
    val bitrate: Int?,
    val height: Int?,
    val connection: MutableList<MediaConnection>
)
