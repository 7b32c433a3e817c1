/*
 * Hooks that the linear adapter delegates pass to each schedule view holder they create, for
 * focus, interaction, entry and scroll-to-top setup.
 */
package axis.androidtv.sdk.app.template.pageentry.linear

import axis.androidtv.sdk.app.template.pageentry.linear.viewholder.BaseLinearItemSummaryViewHolder

interface LinearContext {

    fun scrollToTopIfNecessary(): Boolean

    fun setupItemViewHolder(viewHolder: BaseLinearItemSummaryViewHolder)

    fun setupFocusListeners()

    fun setupEntryInteractedListener()

    fun setupEntryViewHolder()

}
