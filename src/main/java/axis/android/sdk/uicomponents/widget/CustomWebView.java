/*
 * Lets the web content keep vertical drag gestures while the page can scroll, and hands them back
 * to parent views once scrolling reaches the top or bottom edge.
 */
package axis.android.sdk.uicomponents.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the page can move up or down, parents are asked not to intercept, so they do not take
        // over the drag.
        if (canScrollVertically(-1) || canScrollVertically(1)) {
            requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // A clamped vertical over-scroll means an edge was reached, so parents may intercept
        // again; otherwise interception stays blocked.
        requestDisallowInterceptTouchEvent(!clampedY);
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
