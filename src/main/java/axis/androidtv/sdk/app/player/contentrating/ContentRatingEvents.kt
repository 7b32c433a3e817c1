/*
 * Contract for showing and hiding content rating metadata of type T, with a hide time in
 * milliseconds or another unit.
 */
package axis.androidtv.sdk.app.player.contentrating

interface ContentRatingEvents<in T> {

    val ratingWarningHideTime: Long
    fun showContentRatingMetadata(contentRating: T)
    fun hideContentRatingMetadata()
}
