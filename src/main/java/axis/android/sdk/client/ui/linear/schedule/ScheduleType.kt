/*
 * Enumerates the five schedule layouts that the factory and remote data source branch on.
 */
package axis.android.sdk.client.ui.linear.schedule

enum class ScheduleType {
    CH2,
    CH1,
    CHD1,
    EPG3,
    EPG1
}
