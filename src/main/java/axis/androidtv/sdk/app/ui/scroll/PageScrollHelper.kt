/*
 * Mutable state shared with the page list. reset restores CUSTOM_REQUEST_ON_SCREEN with a zero
 * offset, the same values a new instance starts with.
 */
package axis.androidtv.sdk.app.ui.scroll

import android.content.Context

/**
 * Scroll settings of a page list for the current key press: how it scrolls to the row taking
 * focus ([scrollType]) and by how much more ([scrollOffsetY]); [reset] on each key press. Also
 * holds the list's smooth scroller.
 */
class PageScrollHelper(context: Context) {

    var scrollType = ScrollType.CUSTOM_REQUEST_ON_SCREEN
    var scrollOffsetY = 0
    /**
     * One scroller per helper, made once from the given context.
     */
    val smoothScroller = CustomSmoothScroller(context)

    fun reset() {
        scrollType = ScrollType.CUSTOM_REQUEST_ON_SCREEN
        scrollOffsetY = 0
    }
}
