package axis.androidtv.sdk.app.utils

/**
 * Null-safe string checks with static entry points for Java callers; whitespace-only counts as
 * empty only in isNullOrBlank.
 */
object TextUtilsCompat {

    /**
     * Returns true if the string is null or 0-length.
     * @param str the string to be examined
     * @return true if str is null or zero length
     */
    @JvmStatic
    fun isNullOrEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }

    /**
     * Returns true if the string is null, 0-length or whitespace only.
     * @param str the string to be examined
     * @return true if str is null, zero length or whitespace only
     */
    @JvmStatic
    fun isNullOrBlank(str: String?): Boolean {
        return str == null || str.isBlank()
    }
}
