/*
 * Extends SpeedyLayoutManager so that a PageScrollHelper controls how focus changes scroll the
 * list. isScrollEnabled can switch off vertical scrolling regardless of the base class. When a
 * focused child asks to be brought on screen, the helper's scrollType decides how to respond.
 * smoothScrollToPosition reuses the helper's single smooth scroller after setting its direction
 * and target.
 */
package axis.androidtv.sdk.app.ui.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import axis.androidtv.sdk.app.ui.scroll.PageScrollHelper
import axis.androidtv.sdk.app.ui.scroll.ScrollType
import axis.androidtv.sdk.app.ui.scroll.ScrollUtils

class CustomLayoutManager(context: Context) : SpeedyLayoutManager(context) {
    var pageScrollHelper: PageScrollHelper = PageScrollHelper(context)
    var isScrollEnabled = true

    override fun canScrollVertically(): Boolean {
        return isScrollEnabled && super.canScrollVertically()
    }

    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        when (pageScrollHelper.scrollType) {
            // Scrolls by the fixed offset and returns true, so the base class never computes its
            // own scroll for this request.
            ScrollType.PRE_EXACTLY_REQUEST_ON_SCREEN -> {
                parent.smoothScrollBy(0, pageScrollHelper.scrollOffsetY)
                return true
            }

            // Enlarges the requested rectangle in the direction of the last D-pad key. With an
            // offset of 100 and DPAD_DOWN, the bottom grows by 100, so the base scroll leaves
            // 100px visible below the child.
            ScrollType.DEFAULT_REQUEST_ON_SCREEN -> {
                if (ScrollUtils.isLastKeyDpadDown(parent)) {
                    rect.bottom += pageScrollHelper.scrollOffsetY
                } else if (ScrollUtils.isLastKeyDpadUp(parent)) {
                    rect.top -= pageScrollHelper.scrollOffsetY
                }
            }

            else -> {}
        }
        return super.requestChildRectangleOnScreen(
            parent,
            child,
            rect,
            immediate,
            focusedChildVisible
        )
    }

    fun smoothScrollToPosition(position: Int, moveDown: Boolean) {
        // The direction and target must be set before startSmoothScroll, because the same scroller
        // instance is reused for every call.
        pageScrollHelper.smoothScroller.setLocDown(moveDown)
        pageScrollHelper.smoothScroller.targetPosition = position
        startSmoothScroll(pageScrollHelper.smoothScroller)
    }
}
