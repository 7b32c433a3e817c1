/*
 * Turns an item's classification into a ContentRatingUiModel, or null when there is no item, no
 * classification or no rating name. The item's own advisory text wins; otherwise, when fallback is
 * allowed, the app config advisory for the classification code is used.
 */
package axis.androidtv.sdk.app.player.contentrating

import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.service.model.ItemSummary

/**
 * Creates a model suitable for the [ContentRatingLayout]
 */
class CreateContentRatingUseCase (val configActions: ConfigActions) {

    operator fun invoke(
        item: ItemSummary?,
        useFallbackAdvisoryText: Boolean
    ): ContentRatingUiModel? {
        return item?.let {
            val (rating, advisoryText) = it.classification?.let { details ->
                val name = if (details.name.isNullOrBlank()) "" else details.name
                val code = if (details.code.isNullOrBlank()) "" else details.code

                // For example, with name "PG", code "PG", a blank item advisory and fallback on,
                // the config entry for "PG" supplies the advisory, or "" when it is missing.
                val advisory = when {
                    !it.advisoryText.isNullOrBlank() -> it.advisoryText
                    useFallbackAdvisoryText && name.isNotBlank() && code.isNotBlank() ->
                        configActions.getAppConfigClassificationForCode(code)?.advisoryText ?: ""
                    else -> ""
                }

                Pair(name, advisory)
            } ?: Pair("", "")

            // A blank name gives null even when advisory text exists, so no advisory is shown
            // without a rating.
            if (rating.isNotBlank()) {
                ContentRatingUiModel(rating, advisoryText)
            } else {
                null
            }
        }
    }
}
