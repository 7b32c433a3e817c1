/*
 * Overrides only smoothScrollToPosition. Each call builds a fresh LinearSmoothScroller whose speed
 * per pixel comes from the constant below, then hands it to startSmoothScroll. All other layout
 * and scrolling stays LinearLayoutManager's.
 */
package axis.androidtv.sdk.app.ui.widget

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical linear layout manager whose smooth scrolls to a position run faster than the default
 * ones, so that long pages are crossed quickly with the remote.
 */
open class SpeedyLayoutManager(private val context: Context) : LinearLayoutManager(context) {

    companion object {
        /** Time to scroll one inch; the platform's default scroller takes 25 ms. */
        private const val MILLISECONDS_PER_INCH = 10f
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(context) {
            // Milliseconds per pixel is 10 / densityDpi: at 320 dpi a pixel takes 0.03125 ms, so a
            // 1000 px scroll takes about 31 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }
        // The target must be set before the scroller starts; startSmoothScroll also stops any
        // smooth scroll already running.
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
