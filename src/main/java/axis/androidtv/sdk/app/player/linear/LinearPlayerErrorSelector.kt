/*
 * Picks the error field out of a player UI model; null means no error is set.
 */
package axis.androidtv.sdk.app.player.linear

import axis.androidtv.sdk.app.player.linear.model.LinearPlayerUIModel

private object LinearPlayerErrorSelector : (LinearPlayerUIModel) -> LinearPlayerUIModel.Error? {
    override fun invoke(uiModel: LinearPlayerUIModel): LinearPlayerUIModel.Error? = uiModel.error
}
