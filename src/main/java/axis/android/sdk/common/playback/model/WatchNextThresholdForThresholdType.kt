/*
 * Links a WnThresholdType to its value holder; both may be null.
 */
package axis.android.sdk.common.playback.model

data class WatchNextThresholdForThresholdType(
    var thresholdType: WnThresholdType? = null,
    var thresholdValuesContainer: WatchNextThresholdUnit? = null
)
