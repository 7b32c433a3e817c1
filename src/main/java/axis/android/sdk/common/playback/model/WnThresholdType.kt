/*
 * Maps threshold names to START or END.
 */
package axis.android.sdk.common.playback.model

enum class WnThresholdType(var thresholdType: String) {
    START("startThreshold"),
    END("endThreshold");

    companion object {
        /**
         * Matches ignoring case, so "ENDTHRESHOLD" gives END, and unmatched strings give null.
         */
        fun from(value: String): WnThresholdType? = values().firstOrNull {
            it.thresholdType.equals(value, ignoreCase = true)
        }
    }
}
