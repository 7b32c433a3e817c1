/*
 * Request parameters for a schedule lookup: channels sent as a comma-separated list, a date, an
 * hour, a duration and an optional limit.
 */
package axis.android.sdk.client.ui.linear.entity

import axis.android.sdk.client.base.network.BaseApiParams
import axis.android.sdk.service.CollectionFormats
import org.joda.time.LocalDate

data class ScheduleParams(
    val channels: CollectionFormats.CSVParams,
    val date: LocalDate,
    val hour: Int,
    val duration: Int,
    val limit: Int? = null
) : BaseApiParams()
