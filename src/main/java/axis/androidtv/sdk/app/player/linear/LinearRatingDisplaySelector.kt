/*
 * Selects the rating display state from a player UI model; unlike the error and metadata
 * selectors, the result type is non-null.
 */
package axis.androidtv.sdk.app.player.linear

import axis.androidtv.sdk.app.player.linear.model.LinearPlayerUIModel

private object LinearRatingDisplaySelector : (LinearPlayerUIModel) -> LinearPlayerUIModel.RatingDisplayState {
    override fun invoke(uiModel: LinearPlayerUIModel): LinearPlayerUIModel.RatingDisplayState = uiModel.ratingDisplayState
}
