/*
 * Marks a LinearUiModel as a row for Ch2ItemSummaryAdapterDelegate, which matches on this class.
 */
package axis.androidtv.sdk.app.template.pageentry.linear.adapter.delegate

import axis.android.sdk.client.ui.linear.entity.LinearUiModel

data class Ch2ScheduleItem(val linearUiModel: LinearUiModel)
