/*
 * Resizes a player view in a RelativeLayout between a small picture-in-picture box pinned to the
 * top-left corner and full screen, by editing and reassigning its layout params. The pipStatus
 * field records the PiP state for callers to read.
 */
package axis.androidtv.sdk.app.player.pip

import android.widget.RelativeLayout
import axis.androidtv.sdk.app.R

class PiPManager {

    enum class PIPStatus {
        NO_PIP, PIP, BACK_FROM_PIP
    }
    /**
     * Set to PIP by resizePlayerViewAsPIP; the full-screen resize leaves it unchanged.
     */
    var pipStatus: PIPStatus = PIPStatus.NO_PIP

    fun resizePlayerViewAsPIP(playerView: RelativeLayout) {

        // The cast throws if the parent gave the view layout params of any other type.
        val layoutParams = playerView.layoutParams as RelativeLayout.LayoutParams
        playerView.context.resources.apply {
            layoutParams.height = getDimensionPixelOffset(R.dimen.height_pip)
            layoutParams.width = getDimensionPixelOffset(R.dimen.width_pip)
            layoutParams.topMargin = getDimensionPixelOffset(R.dimen.margin_pip)
            layoutParams.leftMargin = getDimensionPixelOffset(R.dimen.margin_pip)
        }
        layoutParams.apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        }
        playerView.layoutParams = layoutParams
        pipStatus = PIPStatus.PIP

    }

    fun resizePlayerViewToFullScreen(playerView: RelativeLayout) {

        val layoutParams = playerView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
        layoutParams.topMargin = 0
        layoutParams.leftMargin = 0
        layoutParams.apply {
            // Dropping the corner rules clears what resizePlayerViewAsPIP added, so the view is no
            // longer anchored top-left.
            removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        }
        playerView.layoutParams = layoutParams
    }
}
