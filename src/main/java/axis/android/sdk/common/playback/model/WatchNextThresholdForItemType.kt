/*
 * Pairs a WnItemType with its list of per-threshold-type entries.
 */
package axis.android.sdk.common.playback.model

data class WatchNextThresholdForItemType(
    var itemType: WnItemType? = null,
    var thresholdsForGivenContent: List<WatchNextThresholdForThresholdType>? = null
)
