/*
 * Shows or hides content rating metadata on the fragment according to the model's rating display
 * state.
 */
package axis.androidtv.sdk.app.player.linear

import axis.androidtv.sdk.app.player.linear.model.LinearPlayerUIModel

internal suspend fun updateRatingUi(fragment: LinearPlayerFragment, uiModel: LinearPlayerUIModel) {
    // Display shows its attached rating model, Completed hides it, and any other state leaves the
    // current rating UI as it is.
    when (val ratingState = uiModel.ratingDisplayState) {
        is LinearPlayerUIModel.RatingDisplayState.Display -> fragment.showContentRatingMetadata(ratingState.contentRatingUiModel)
        LinearPlayerUIModel.RatingDisplayState.Completed -> fragment.hideContentRatingMetadata()
        else -> {}
    }
}
