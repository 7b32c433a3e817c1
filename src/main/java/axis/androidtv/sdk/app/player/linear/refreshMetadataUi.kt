/*
 * Passes the whole UI model to the fragment's player UI so that it redraws its metadata.
 */
package axis.androidtv.sdk.app.player.linear

import axis.androidtv.sdk.app.player.linear.model.LinearPlayerUIModel

internal suspend fun refreshMetadataUi(fragment: LinearPlayerFragment, uiModel: LinearPlayerUIModel) {
    fragment.playerUi.refreshUiMetadata(uiModel)
}
