/*
 * Drives the "view full schedule" tile at the end of a linear rail. Its size, focus look and click
 * behaviour are all set once when the holder is created; bind only recolours the background from
 * the channel's theme. Clicks go to the helper's item click listener, the same one the rail's
 * holder connects to opening the full schedule.
 */
package axis.androidtv.sdk.app.template.pageentry.linear.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.client.util.ThemeUtils
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.service.model.Theme
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.databinding.LinearListItemFullScheduleBinding
import axis.androidtv.sdk.app.template.pageentry.linear.adapter.delegate.ViewFullScheduleItem

class ViewFullScheduleItemSummaryViewHolder(itemView: View,
                                            listItemConfigHelper: ListItemConfigHelper)
    : RecyclerView.ViewHolder(itemView) {

    private val binding = LinearListItemFullScheduleBinding.bind(itemView)

    init {
        // The focused tile gets the selected-card drawable; losing focus sets a transparent colour
        // instead of restoring a drawable.
        binding.viewFullContainer.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.viewFullContainer.background = ContextCompat.getDrawable(binding.viewFullContainer.context, R.drawable.image_card_view_selected)
            } else {
                binding.viewFullContainer.setBackgroundColor(ResourcesCompat.getColor(binding.viewFullContainer.context.resources, R.color.transparent, null))
            }
        }

        binding.viewFullContainer.setOnClickListener {
            // The argument is null because the rail's item listener ignores it and only opens the
            // full schedule.
            listItemConfigHelper.getItemClickListener()?.call(null)
        }
        // Width comes from the helper's calculated item width, and the height follows from that
        // width using the "tile" image aspect. Because this happens only at creation, a reused
        // holder keeps its first size.
        binding.backgroundHolder.layoutParams.width = listItemConfigHelper.calculatedItemWidth
        binding.backgroundHolder.layoutParams.height = PageUiUtils.getAspectHeight(ImageType.fromString("tile"), listItemConfigHelper.calculatedItemWidth)
    }

    fun bind(viewFullScheduleItem: ViewFullScheduleItem) {
        // If the channel item, its themes or its background primary colour is null, the background
        // is left as it was.
        viewFullScheduleItem.channelItem?.apply {
            this.themes?.apply {
                ThemeUtils.getPrimaryColor(this, Theme.TypeEnum.BACKGROUND)?.apply {
                    PageUiUtils.setBackgroundThemeColor(
                        binding.backgroundHolder,
                        this
                    )
                }
            }
        }
    }

}
