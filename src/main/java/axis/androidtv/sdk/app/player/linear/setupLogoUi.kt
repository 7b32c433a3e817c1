/*
 * Hands the model's logo to the player UI, or null when the metadata or the logo is missing.
 */
package axis.androidtv.sdk.app.player.linear

import axis.androidtv.sdk.app.player.linear.model.LinearPlayerUIModel

internal suspend fun setupLogoUi(fragment: LinearPlayerFragment, uiModel: LinearPlayerUIModel) {
    fragment.playerUi.setupLogo(uiModel.metadataUiModel?.logo)
}
