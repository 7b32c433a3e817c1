/*
 * Holds a link's url and its character range within the displayed text.
 */
package axis.androidtv.sdk.app.utils

internal data class LinkInfo(val url: String, val start: Int, val end: Int)
