/*
 * Maps a player UI model to its logo URL, giving null when either the metadata or the logo is
 * absent.
 */
package axis.androidtv.sdk.app.player.linear

import axis.androidtv.sdk.app.player.linear.model.LinearPlayerUIModel

private object LinearLogoUrlSelector : (LinearPlayerUIModel) -> String? {
    override fun invoke(uiModel: LinearPlayerUIModel): String? = uiModel.metadataUiModel?.logo?.url
}
