/*
 * Overrides the fit so that the point one fifth into the child lines up with the point one fifth
 * into the parent box, or four fifths when locDown is set; snapPreference is ignored.
 */
package axis.androidtv.sdk.app.ui.scroll

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls to the specified child view so it is partially presented on the screen.
 */
class CustomSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    private var locDown = false

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        val diff: Int
        diff = if (locDown) {
            // Division runs before multiplication. With box 0..1000, view 1200..1400 and locDown
            // set: 800 − (1200 + 160) returns -560.
            boxStart + (boxEnd - boxStart) / 5 * 4 - (viewStart + (viewEnd - viewStart) / 5 * 4)
        } else {
            boxStart + (boxEnd - boxStart) / 5 - (viewStart + (viewEnd - viewStart) / 5)
        }
        return diff
    }

    fun setLocDown(locDown: Boolean) {
        this.locDown = locDown
    }
}
