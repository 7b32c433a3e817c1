/*
 * Maps content type strings to item types.
 */
package axis.android.sdk.common.playback.model

enum class WnItemType (var contentType: String) {
    MOVIE("movie"),
    EPISODE("episode");

    companion object {
        /**
         * Matches ignoring case, so "Movie" gives MOVIE, and unknown strings give null.
         */
        fun from(value: String): WnItemType? = values().find {
            it.contentType
                .equals(value, ignoreCase = true)
        }
    }
}
