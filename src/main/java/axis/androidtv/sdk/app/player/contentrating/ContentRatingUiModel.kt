/*
 * Display values for ContentRatingLayout: a rating name that is never blank and an advisory text
 * that may be empty.
 */
package axis.androidtv.sdk.app.player.contentrating

data class ContentRatingUiModel(val rating: String, val advisoryText: String)
