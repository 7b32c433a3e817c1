/*
 * Logo images keyed by type string; url gives the imageType entry, or empty if missing.
 */
package axis.androidtv.sdk.app.player.linear.model

import axis.android.sdk.client.util.image.ImageType

data class PlayerLogoModel(
    val images: Map<String, String>,
    val imageType: ImageType,
    val width: Int,
    val height: Int
) {
    val url: String
        get() = images[imageType.toString()].orEmpty()
}
