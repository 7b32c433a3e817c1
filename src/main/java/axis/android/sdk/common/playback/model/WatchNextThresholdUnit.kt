/*
 * Holds a threshold as a Double relative value, an Int absolute value, or both.
 */
package axis.android.sdk.common.playback.model

data class WatchNextThresholdUnit(
    var relative: Double? = null,
    var absolute: Int? = null
)
