/*
 * A closed set of four schedule states. isStatusExpired treats GAP like ONGOING.
 */
package axis.android.sdk.client.ui.linear.entity

sealed class ScheduleStatus {
    object GAP : ScheduleStatus()
    object ONGOING : ScheduleStatus()
    object UPCOMING : ScheduleStatus()
    object ENDED : ScheduleStatus()
}
