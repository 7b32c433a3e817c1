/*
 * Builds the adapter for a linear schedule row by registering three delegates that share one
 * ListItemConfigHelper. The two schedule-item delegates also receive the time provider and the
 * LinearContext, and they pass both on to the view holders they create. Each delegate's
 * isForViewType decides which items it claims.
 */
package axis.androidtv.sdk.app.template.pageentry.linear.adapter

import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.uicomponents.adapter.diffutil.AsyncDiffUtilDelegationAdapter
import axis.androidtv.sdk.app.template.pageentry.linear.LinearContext
import axis.androidtv.sdk.app.template.pageentry.linear.adapter.delegate.Ch2ItemSummaryAdapterDelegate
import axis.androidtv.sdk.app.template.pageentry.linear.adapter.delegate.Epg3ItemSummaryAdapterDelegate
import axis.androidtv.sdk.app.template.pageentry.linear.adapter.delegate.ViewFullScheduleAdapterDelegate
import axis.androidtv.sdk.app.template.pageentry.linear.viewholder.CurrentTimeProvider

class LinearListItemAdapter(configHelper: ListItemConfigHelper, timeProvider: CurrentTimeProvider, linearContext: LinearContext) : AsyncDiffUtilDelegationAdapter() {

    /**
     * The two schedule delegates shown accept only Ch2ScheduleItem or Epg3ScheduleItem, so their
     * place in this order does not change which of them claims an item.
     */
    init {
        addDelegate(Ch2ItemSummaryAdapterDelegate(configHelper, timeProvider, linearContext))
        addDelegate(ViewFullScheduleAdapterDelegate(configHelper))
        addDelegate(Epg3ItemSummaryAdapterDelegate(configHelper, timeProvider, linearContext))
    }
}
