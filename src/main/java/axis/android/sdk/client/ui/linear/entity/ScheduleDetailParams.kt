/*
 * Request parameters for fetching one schedule entry by guid. The expand type is ANCESTORS unless
 * another is given.
 */
package axis.android.sdk.client.ui.linear.entity

import axis.android.sdk.client.base.network.BaseApiParams
import axis.android.sdk.client.content.itementry.ItemParams

data class ScheduleDetailParams(
    val scheduleGuid: String,
    val expandType: ItemParams.ExpandType = ItemParams.ExpandType.ANCESTORS
) : BaseApiParams()
