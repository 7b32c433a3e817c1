/*
 * Selector function object that extracts the metadata part of a player UI model, which may be
 * null.
 */
package axis.androidtv.sdk.app.player.linear

import axis.androidtv.sdk.app.player.linear.model.LinearMetadataUiModel
import axis.androidtv.sdk.app.player.linear.model.LinearPlayerUIModel

private object LinearMetadataSelector : (LinearPlayerUIModel) -> LinearMetadataUiModel? {
    override fun invoke(uiModel: LinearPlayerUIModel): LinearMetadataUiModel? = uiModel.metadataUiModel
}
