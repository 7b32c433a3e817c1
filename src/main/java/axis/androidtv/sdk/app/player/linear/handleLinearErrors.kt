/*
 * Reacts to the error in a UI model by clearing the fragment's schedule observable, and for
 * schedule errors also unloads the player.
 */
package axis.androidtv.sdk.app.player.linear

import axis.androidtv.sdk.app.player.linear.model.LinearPlayerUIModel

internal suspend fun handleLinearErrors(fragment: LinearPlayerFragment, uiModel: LinearPlayerUIModel) {

    when (uiModel.error) {
        // With no error, the fragment state is left untouched.
        null -> {}

        LinearPlayerUIModel.Error.SCHEDULE -> {
            fragment.clearScheduleObservable()
            // Skipped when bitmovinPlayer is null.
            fragment.bitmovinPlayer?.unload()
        }

        else -> {
            fragment.clearScheduleObservable()
        }
    }
}
