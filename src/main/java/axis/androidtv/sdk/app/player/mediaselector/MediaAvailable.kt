/*
 * Groups the media renditions on offer with a disclaimer text.
 */
package axis.androidtv.sdk.app.player.mediaselector

data class MediaAvailable(
    val media: List<Media>,
    val disclaimer: String
)
