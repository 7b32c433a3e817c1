/*
 * A Scroller whose startScroll scales every requested duration by a settable factor before handing
 * it to Android.
 */
package axis.android.sdk.client.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose scroll durations are multiplied by a factor, so a pager can slow its page
 * changes down.
 */
public class CustomDurationScroller extends Scroller {

    /**
     * A factor of 1 keeps the platform durations until setScrollDurationFactor is called.
     */
    private double scrollFactor = 1;

    public CustomDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDurationFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // For example, a 250 ms scroll with factor 2 lasts 500 ms. The cast truncates, so 251 ms
        // with factor 0.5 gives 125, not 126.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
