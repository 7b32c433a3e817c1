/*
 * Lists the three states the current schedule of a channel can be in.
 */
package axis.android.sdk.client.ui.linear.schedule

enum class CurrentScheduleState {
    NOT_INITIALIZED,
    SCHEDULE_UNAVAILABLE,
    SCHEDULE_AVAILABLE
}
