/*
 * Maps each tracked action name to the exact string carried in analytics data, with NONE as the
 * empty-string fallback.
 */
package axis.android.sdk.client.analytics.provider.enums

enum class ActionName(val value: String) {
    BB_LOGGED_IN("bb_logged_in"),
    BB_LOGGED_OUT("bb_logged_out"),
    NS_SEARCH_TERMS("ns_search_terms"),
    NS_SEARCH_RESULT("ns_search_result"),
    NS_SEARCH_RESULT_SELECT("ns_search_result_select"),
    BB_SUB_FLOW("bb_sub_flow"),
    BB_PROFILE_EDIT("bb_profile_edit"),
    BB_NEWSLETTER_UPDATE("bb_newsletter_update"),
    WATCHLIST_ADD("watchlist_add"),
    PLAY("play"),
    SUBMIT("submit"),
    CLICK("click"),
    API("api"),
    IAP_ERROR("iap_error"),
    NONE("");

    companion object {
        private val DEFAULT_VALUE = NONE
        private val map = values().associateBy(ActionName::value)
        /**
         * The lookup is exact and case-sensitive: "play" gives PLAY, while "Play", null or any
         * unknown string gives NONE.
         */
        fun fromString(value: String?) = if (value == null) DEFAULT_VALUE else map[value] ?: DEFAULT_VALUE
    }
}
