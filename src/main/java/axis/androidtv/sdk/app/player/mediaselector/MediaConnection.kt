/*
 * One connection to a media stream; dpw and the failure flag are mutable, so callers can update
 * them after creation.
 */
package axis.androidtv.sdk.app.player.mediaselector

data class MediaConnection(
    val protocol: String,
    val supplier: String,
    val authExpires: String,
    val href: String,
    val transferFormat: String,
    var dpw: Int?,
    var streamFailedToConnect: Boolean = false
)
