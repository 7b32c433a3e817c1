/*
 * Compares two player UI models on program-related fields only.
 */
package axis.androidtv.sdk.app.player.linear

import axis.androidtv.sdk.app.player.linear.model.LinearPlayerUIModel

private object LinearProgramChangeComparator : (LinearPlayerUIModel, LinearPlayerUIModel) -> Boolean {
    override fun invoke(oldUiModel: LinearPlayerUIModel, newUiModel: LinearPlayerUIModel): Boolean {
        // Returns true only if both the current program and canRenderScheduleData are equal, so a
        // change in the flag alone gives false.
        return oldUiModel.currentProgram == newUiModel.currentProgram && newUiModel.canRenderScheduleData == oldUiModel.canRenderScheduleData
    }
}
