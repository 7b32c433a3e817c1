/*
 * Maps account subscription codes to enum entries and flags the entries that count as subscribed.
 */
package axis.android.sdk.client.account

enum class SubscriptionCode(
    val value: String,
    val isSubscribed: Boolean = false
) {
    ANONYMOUS("Anonymous"),

    REGISTERED("Registered"),

    SUBSCRIBER("Subscriber", true),

    PREMIUM("Premium", true),

    UNSUPPORTED("");

    companion object {
        @JvmStatic
        fun fromCode(code: String?): SubscriptionCode {
            // Matching ignores case, so "premium" gives PREMIUM; a null or unknown code gives
            // UNSUPPORTED.
            return values().firstOrNull { it.value.equals(code, ignoreCase = true) }
                ?: UNSUPPORTED
        }
    }
}
