/*
 * Pairs each action type with its lowercase string value; fromString turns null or an unknown
 * string such as "Auth" into NONE.
 */
package axis.android.sdk.client.analytics.provider.enums

enum class ActionType(val value: String) {
    AUTH("auth"),
    SEARCH("search"),
    SUBMIT("submit"),
    CLICK("click"),
    ERROR("error"),
    IMPRESSION("impression"),
    NONE("");

    companion object {
        private val DEFAULT_VALUE = NONE
        private val map = values().associateBy(ActionType::value)
        fun fromString(value: String?) = if (value == null) DEFAULT_VALUE else map[value] ?: DEFAULT_VALUE
    }

}
