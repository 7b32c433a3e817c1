/*
 * Turns screen paths into dot-separated counter names ending in ".page". A blank path or a bare
 * slash maps to "home.page".
 */
package axis.android.sdk.client.analytics.provider

class CounterNameUtil {
    companion object {
        private const val DEFAULT_PAGE = "home.page"
        private const val SUFFIX_PAGE = ".page"
        private const val SLASH = "/"
        private const val DOT = "."
        private const val TRIMMABLE_CHARS = '_'
        private const val UNDERSCORE = "_"

        private fun axisCounterNamePreProcessing(path: String) =
            path.removePrefix(SLASH).replace(SLASH, DOT)

        /**
         * Lowercases the name, turns every character other than a letter, digit or dot into an
         * underscore, collapses runs of underscores and trims underscores from the ends. It then
         * adds ".page" unless the name already ends with it.
         */
        private fun bbcCounterNames(name: String): String {
            return name.trim().toLowerCase()
                .replace("[^a-zA-Z0-9.]".toRegex(), UNDERSCORE)
                .replace("_+".toRegex(), UNDERSCORE)
                .trim(TRIMMABLE_CHARS).run {
                    if (!this.endsWith(SUFFIX_PAGE)) this + SUFFIX_PAGE else this
                }
        }

        /**
         * Example: "/Show/My Title" becomes "Show.My Title", then "show.my_title.page".
         */
        fun getCounterNameFromPath(path: String?): String =
            if (path.isNullOrBlank() || path == SLASH) DEFAULT_PAGE else
                path.run {
                    axisCounterNamePreProcessing(this)
                }.run {
                    bbcCounterNames(this)
                }

        /**
         * substring(1) drops the first character, which is the dot left by a leading slash, so
         * "/Show/a" gives "show.a.page".
         */
        fun getOtherPlatformsCounterName(path: String?): String {
            if (path.isNullOrBlank() || path == SLASH) return DEFAULT_PAGE else
                return path.replace(SLASH, DOT).replace("\\s", DOT).toLowerCase()
                    .substring(1) + SUFFIX_PAGE
        }
    }
}
