/*
 * Pager that keeps its own copy of the paging flag, set alongside the superclass's flag in
 * setPagingEnabled. Key events are checked against that copy before they reach the superclass's
 * key handling.
 */
package axis.androidtv.sdk.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import axis.android.sdk.client.ui.widget.CustomViewPager;

/**
 * View pager of the TV rows built in code (hero carousels, season pagers). With paging disabled
 * the remote's keys don't turn pages either: they are left to the focus search, and pages change
 * only through {@link #setCurrentItem(int)}.
 */
public class CustomTelevisionViewPager extends CustomViewPager {

    /**
     * Holds the value last passed to setPagingEnabled; it starts as true, so keys turn pages until
     * paging is turned off.
     */
    private boolean pagingEnabled = true;

    public CustomTelevisionViewPager(Context context) {
        super(context);
    }

    public CustomTelevisionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPagingEnabled(boolean enabled) {
        super.setPagingEnabled(enabled);
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        // With paging off this returns false without calling the superclass, so the key counts as
        // unhandled by the pager and goes on to the rest of the view hierarchy.
        return pagingEnabled && super.executeKeyEvent(event);
    }
}
