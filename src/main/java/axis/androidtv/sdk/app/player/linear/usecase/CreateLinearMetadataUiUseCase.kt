/*
 * Builds the metadata shown by the linear player overlay (logo, header, title and subtitle) from
 * an item's details and its current schedule entry. invoke picks one of three shapes: empty when
 * there is no item detail, logo only when the schedule model is empty, and full schedule metadata
 * otherwise. getTitle and getSubtitle share the isTitleDisplayed flag, so the title must be worked
 * out before the subtitle on each call.
 */
package axis.androidtv.sdk.app.player.linear.usecase

import androidx.annotation.VisibleForTesting
import axis.android.sdk.client.ui.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.linear.entity.isEmpty
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.client.util.ItemDataUtils
import axis.android.sdk.client.util.image.Image
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.service.model.ItemDetail
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.player.linear.model.LinearMetadataUiModel
import axis.androidtv.sdk.app.player.linear.model.PlayerLogoModel

class CreateLinearMetadataUiUseCase(val resourceProvider: ResourceProvider) {

    /**
     * Set by getTitle and read by getSubtitle; true when the item's own title became the main
     * title, so the subtitle leaves it out.
     */
    private var isTitleDisplayed = false

    operator fun invoke(itemDetail: ItemDetail?, linearUiModel: LinearUiModel?): LinearMetadataUiModel {
        return when {
            (itemDetail == null) -> getEmptyMetadata()
            (linearUiModel.isEmpty()) -> getFallbackMetadata(itemDetail)
            else -> getScheduleMetadata(itemDetail, linearUiModel)
        }
    }

    private fun getScheduleMetadata(itemDetail: ItemDetail, linearUiModel: LinearUiModel?): LinearMetadataUiModel {
        // Arguments run top to bottom, so title sets isTitleDisplayed before subtitle reads it;
        // swapping them would make the subtitle read the flag from the previous call.
        return LinearMetadataUiModel(
            logo = getLogo(itemDetail),
            header = getPlayerHeader(itemDetail),
            title = getTitle(linearUiModel?.itemSchedule),
            subtitle = getSubtitle(linearUiModel)
        )
    }

    @VisibleForTesting
    internal fun getSubtitle(linearUiModel: LinearUiModel?): String {
        var subtitle = ""
        val item = linearUiModel?.itemSchedule?.item
        when {
            // No scheduled item means a gap in the schedule, shown as a "not airing" string
            // resource.
            item == null -> subtitle = getGapTitle()
            ItemDataUtils.isEpisode(item) -> {
                if (item.episodeNumber != null && item.seasonNumber != null) {
                    subtitle = "S${item.seasonNumber}" + " E${item.episodeNumber}" + " •"
                }
                // The episode title is only repeated here when it is not already shown as the main title
                if (!item.title.isNullOrBlank() && !isTitleDisplayed) {
                    subtitle += " ${item.title}" + " •"
                }
                item.classification?.name?.let {
                    if (it.isNotBlank()) subtitle += " ${item.classification.name}" + " •"
                }
                // Each part ends in " •". Season 2, episode 5, title Pilot and rating PG build "S2
                // E5 • Pilot • PG •". This line strips only the trailing bullet, and the trim at
                // return removes the space, giving "S2 E5 • Pilot • PG".
                subtitle = subtitle.trimEnd { it == '•' }
            }
            else -> subtitle = item.classification?.name.orEmpty()
        }
        // Also drops the leading space left when the season or episode number is missing, so "
        // Pilot" becomes "Pilot".
        return subtitle.trim()
    }

    /**
     * An episode with a non-blank show title uses that and leaves the flag false. Anything else
     * uses its own trimmed title and sets the flag. With no scheduled item it returns an empty
     * string and the flag stays false.
     */
    private fun getTitle(scheduledItemSummary: ItemScheduleSummary?): String? {
        isTitleDisplayed = false
        val item = scheduledItemSummary?.item ?: return ""
        return if (ItemDataUtils.isEpisode(item) && !item.showTitle.isNullOrBlank()) {
            item.showTitle
        } else {
            isTitleDisplayed = true
            item.title?.trim()
        }
    }

    private fun getGapTitle(): String {
        return resourceProvider.getString(R.string.txt_currently_not_airing)
    }

    @VisibleForTesting
    internal fun getLogo(itemDetail: ItemDetail?): PlayerLogoModel? {
        val images = itemDetail?.images ?: return null
        val imageType = ImageType.fromString("logo")
        val defaultLogoHeight = 56
        // The images map is keyed by the image type's string form; without a logo entry no logo
        // model is returned.
        return if (images.containsKey(imageType.toString())) {
            val logoWidth = calculateLogoWidth(imageType, images)
            PlayerLogoModel(images, imageType, logoWidth, defaultLogoHeight)
        } else {
            null
        }
    }

    @VisibleForTesting
    internal fun calculateLogoWidth(imageType: ImageType, images: Map<String, String>): Int {
        // The logo height is fixed at 56, and Image computes the matching width for that height.
        val defaultLogoHeight = 56
        val image = Image(imageType, images)
        return image.calculateWidth(defaultLogoHeight)
    }

    private fun getPlayerHeader(itemDetail: ItemDetail): String? {
        return null
    }

    @VisibleForTesting
    fun getFallbackMetadata(itemDetail: ItemDetail): LinearMetadataUiModel {
        return LinearMetadataUiModel(
            logo = getLogo(itemDetail),
            header = null,
            title = "",
            subtitle = ""
        )
    }

    @VisibleForTesting
    fun getEmptyMetadata(): LinearMetadataUiModel {
        return LinearMetadataUiModel(
            logo = null,
            header = null,
            title = "",
            subtitle = ""
        )
    }
}
