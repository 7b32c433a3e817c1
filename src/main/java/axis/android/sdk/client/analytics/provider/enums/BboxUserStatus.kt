/*
 * Pairs each user status with its capitalised string value.
 */
package axis.android.sdk.client.analytics.provider.enums

enum class BboxUserStatus(val value: String) {
    UNAUTH("Unauth"),
    REGISTERED("Registered"),
    GUEST("Guest"),
    FREE_TRIAL("Free_Trial"),
    SUBSCRIBER("Subscriber"),
    CANCELLED("Cancelled"),
    PREMIUM("Premium"),
    ;

    companion object {
        private val DEFAULT_VALUE = UNAUTH
        private val map = values().associateBy(BboxUserStatus::value)
        /**
         * Null or unmatched input, including "subscriber" in lowercase, falls back to UNAUTH
         * because there is no separate none value.
         */
        fun fromString(value: String?) = if (value == null) DEFAULT_VALUE else map[value] ?: DEFAULT_VALUE
    }
}
