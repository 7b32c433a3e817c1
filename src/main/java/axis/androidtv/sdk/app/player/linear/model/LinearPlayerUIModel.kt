/*
 * Immutable state for the linear player: channel, program, rating overlay state, render flags,
 * metadata and error kind. Three lazy properties derive name strings from it once per instance, on
 * first read.
 */
package axis.androidtv.sdk.app.player.linear.model

import axis.android.sdk.client.ui.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.linear.entity.isEmpty
import axis.android.sdk.service.model.ItemDetail
import axis.android.sdk.service.model.ItemSummary
import axis.androidtv.sdk.app.player.contentrating.ContentRatingUiModel

data class LinearPlayerUIModel(
    val currentChannel: ItemDetail? = null,
    val currentProgram: LinearUiModel? = null,
    val ratingDisplayState: RatingDisplayState = RatingDisplayState.Idle,
    val canRenderScheduleData: Boolean = false,
    val isFirstProgressTickRendered: Boolean = false,
    val metadataUiModel: LinearMetadataUiModel? = null,
    val error: Error? = null
) {

    /**
     * Episodes with a non-blank show title and both numbers give e.g. "Show Name S2 E5" ->
     * "Show_Name_S2_E5"; otherwise the item title with spaces as underscores, or empty when no
     * item.
     */
    val analyticsScheduleTitle: String by lazy {
        val scheduleTitle = currentProgram?.itemSchedule?.item?.run {
            if (type == ItemSummary.TypeEnum.EPISODE &&
                !showTitle.isNullOrBlank() &&
                episodeNumber != null &&
                seasonNumber != null
            ) {
                "$showTitle S$seasonNumber E$episodeNumber".trim().replace(" ", "_")
            } else {
                (title ?: "").trim().replace(" ", "_")
            }
        } ?: ""

        scheduleTitle
    }

    val analyticsServiceName: String by lazy {
        // Takes the channel title when the program counts as empty, else the program summary
        // title; spaces are dropped, so "News One" becomes "NewsOne".
        val serviceName = if (currentProgram.isEmpty()) {
            currentChannel?.title ?: ""
        } else {
            currentProgram?.itemSummary?.title ?: ""
        }
        serviceName.replace(" ", "")
    }

    val bitmovinServiceName: String by lazy {
        val serviceName = if (currentProgram.isEmpty()) {
            currentChannel?.title ?: ""
        } else {
            currentProgram?.itemSummary?.title ?: ""
        }
        // Same source, but lowercased with underscores: "News One" -> "news_one".
        serviceName.lowercase().replace(" ", "_")
    }

    enum class Error { GENERAL, SCHEDULE }

    sealed class RatingDisplayState {
        class Display(val contentRatingUiModel: ContentRatingUiModel) : RatingDisplayState()
        object Idle : RatingDisplayState()
        object Completed : RatingDisplayState()
    }
}
