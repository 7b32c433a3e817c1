/*
 * Item for a full-schedule entry; channelItem defaults to null, so it can be built without a
 * channel.
 */
package axis.androidtv.sdk.app.template.pageentry.linear.adapter.delegate

import axis.android.sdk.service.model.ItemSummary

data class ViewFullScheduleItem(val channelItem: ItemSummary? = null)
