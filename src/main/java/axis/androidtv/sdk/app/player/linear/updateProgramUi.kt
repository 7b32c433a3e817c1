/*
 * Refreshes the player UI only when the model says schedule data can be rendered, and otherwise
 * does nothing.
 */
package axis.androidtv.sdk.app.player.linear

import axis.androidtv.sdk.app.player.linear.model.LinearPlayerUIModel

internal suspend fun updateProgramUi(fragment: LinearPlayerFragment, uiModel: LinearPlayerUIModel) {
    if (uiModel.canRenderScheduleData) {
        fragment.playerUi.updateUi()
    }
}
