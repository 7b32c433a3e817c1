/*
 * Wraps the Echo analytics client with extension functions that fill in labels and units before
 * forwarding to Echo's own event methods, then write each event to the log. The enum overloads of
 * userActionEvent reduce to the String overload, which builds a label map always holding
 * EchoFactory.sourceLabel under "source". The AV events take a playback position in whole seconds
 * and pass it to Echo in milliseconds, together with EchoAnalyticsProvider's empty map; rewind and
 * fast-forward also pass DEFAULT_RATE.
 */
package axis.android.sdk.client.analytics.provider.extension

import axis.android.sdk.client.analytics.provider.EchoAnalyticsProvider
import axis.android.sdk.client.analytics.provider.EchoFactory
import axis.android.sdk.client.analytics.provider.enums.ActionName
import axis.android.sdk.client.analytics.provider.enums.ActionType
import axis.android.sdk.common.log.AxisLogger
import java.util.concurrent.TimeUnit
import uk.co.quarator.echo.interfaces.Echo

const val LOG_ATI_INFO_TAG = "ATI Analytics"

const val TAG = "EchoClientExtension"
/**
 * Sent as the rate argument of every rewind and fast-forward event here.
 */
const val DEFAULT_RATE = 0

/**
 * Only the enums' value strings reach Echo, so both overloads send the same data as the String
 * overload.
 */
fun Echo.userActionEvent(actionType: ActionType, actionName: ActionName, label: String?) {
    userActionEvent(actionType.value, actionName.value, label)
}

fun Echo.userActionEvent(actionType: ActionType, actionName: ActionName) {
    // An empty label is blank, so the event carries no "result" entry, only "source".
    userActionEvent(actionType, actionName, "")
}

/**
 * Builds a new label map on each call; a null, empty or whitespace label is left out, so label
 * "ok" gives {source=<sourceLabel>, result=ok} while label " " gives only {source=<sourceLabel>}.
 */
fun Echo.userActionEvent(actionType: String, actionName: String, label: String?) {
    val labels = HashMap<String, String>()
    labels["source"] = EchoFactory.sourceLabel
    if (!label.isNullOrBlank()) {
        labels["result"] = label
    }
    // Has no extension overload with this map signature, so it resolves to Echo's own map-taking
    // userActionEvent.
    userActionEvent(actionType, actionName, labels)
    AxisLogger.instance().printInfoLog(
        LOG_ATI_INFO_TAG,
        "$TAG - ActionType: $actionType, ActionName: $actionName, labels: $labels"
    )
}

fun Echo.userActionEventWithLabels(actionType: String, actionName: String, eventLabels: HashMap<String, String>) {
    // Copies the caller's map so adding "source" does not change it; a "source" key the caller
    // supplied is overwritten.
    val labels = HashMap(eventLabels)
    labels["source"] = EchoFactory.sourceLabel
    userActionEvent(actionType, actionName, labels)
    AxisLogger.instance().printInfoLog(
        LOG_ATI_INFO_TAG,
        "$TAG - ActionType: $actionType, ActionName: $actionName, labels: $labels"
    )
}

/**
 * Position is in seconds, for example 90 becomes 90000 ms before it reaches Echo.
 */
fun Echo.avPlayEvent(currentPosition: Int) {
    avPlayEvent(TimeUnit.SECONDS.toMillis(currentPosition.toLong()), EchoAnalyticsProvider.getEMPTY_MAP())
    AxisLogger.instance().d(TAG, "$TAG avPlayEvent @$currentPosition")
    AxisLogger.instance().printInfoLog(LOG_ATI_INFO_TAG, "$TAG - Event Play at position ${currentPosition}")
}

fun Echo.avPauseEvent(currentPosition: Int) {
    avPauseEvent(TimeUnit.SECONDS.toMillis(currentPosition.toLong()), EchoAnalyticsProvider.getEMPTY_MAP())
    AxisLogger.instance().d(TAG, "$TAG avPauseEvent @$currentPosition")
    AxisLogger.instance().printInfoLog(LOG_ATI_INFO_TAG, "$TAG - Event Pause at position ${currentPosition}")
}

fun Echo.avRewindEvent(currentPosition: Int) {
    // Unlike play and pause, Echo's rewind call also takes a rate argument, filled with
    // DEFAULT_RATE.
    avRewindEvent(TimeUnit.SECONDS.toMillis(currentPosition.toLong()), DEFAULT_RATE, EchoAnalyticsProvider.getEMPTY_MAP())
    AxisLogger.instance().d(TAG, "$TAG avRewindEvent @$currentPosition")
    AxisLogger.instance().printInfoLog(LOG_ATI_INFO_TAG, "$TAG - Event rewind at position ${currentPosition}")
}

fun Echo.avFastForwardEvent(currentPosition: Int) {
    avFastForwardEvent(TimeUnit.SECONDS.toMillis(currentPosition.toLong()), DEFAULT_RATE, EchoAnalyticsProvider.getEMPTY_MAP())
    AxisLogger.instance().d(TAG, "$TAG avFastForwardEvent @$currentPosition")
    AxisLogger.instance().printInfoLog(LOG_ATI_INFO_TAG, "$TAG - Event FastForward at position ${currentPosition}")
}

fun Echo.avBufferEvent(currentPosition: Int) {
    avBufferEvent(TimeUnit.SECONDS.toMillis(currentPosition.toLong()), EchoAnalyticsProvider.getEMPTY_MAP())
    AxisLogger.instance().d(TAG, "$TAG avBufferEvent @$currentPosition")
    AxisLogger.instance().printInfoLog(LOG_ATI_INFO_TAG, "$TAG - Event Buffer at position ${currentPosition}")
}

fun Echo.avEndEvent(currentPosition: Int) {
    avEndEvent(TimeUnit.SECONDS.toMillis(currentPosition.toLong()), EchoAnalyticsProvider.getEMPTY_MAP())
    AxisLogger.instance().d(TAG, "$TAG avEndEvent @$currentPosition")
    AxisLogger.instance().printInfoLog(LOG_ATI_INFO_TAG, "$TAG - Event End at position ${currentPosition}")
}
