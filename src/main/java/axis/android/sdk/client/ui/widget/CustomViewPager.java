/*
 * ViewPager that can advance pages on a timer, turn swipe paging on and off, and take its height
 * from a chosen view. Auto scrolling is a message loop: startAutoScroll creates the handler and
 * installs a CustomDurationScroller, then posts a delayed SCROLL_WHAT message. Each handled
 * message moves one page using the auto-scroll duration factor, restores the swipe factor, and
 * posts the next message after the interval plus the scroll duration. Touches, detaching and
 * reattaching stop, pause and restart this loop through the isAutoScroll, isStopByTouch and
 * isAutoScrollPaused flags.
 */
package axis.android.sdk.client.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import axis.android.sdk.common.log.AxisLogger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * ViewPager with optional auto scrolling, switchable paging and height taken from the current view.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Message code for one auto-scroll step; stopAutoScroll and sendScrollMessage remove only
     * messages with this code.
     */
    public static final int SCROLL_WHAT = 0;

    private Handler handler;

    /**
     * Whether the wrap from the last page back to the first is animated.
     */
    private boolean isBorderAnimation = false;

    /**
     * When false, scrollOnce leaves the pager on the last page instead of wrapping to the first,
     * while the timer keeps firing.
     */
    private boolean isCycle = true;
    private boolean stopScrollOnTouch = true;
    /**
     * Duration factors given to the scroller: autoScrollFactor during timed moves,
     * swipeScrollFactor at all other times.
     */
    private double autoScrollFactor = 3;
    private double swipeScrollFactor = 1;
    /**
     * Delay in milliseconds between auto scrolls, reused when a touch-up or reattach restarts the
     * loop.
     */
    private int scrollInterval;
    private boolean isAutoScroll = false;
    private boolean isAutoScrollPaused = false;
    /**
     * Set only when a touch-down stopped a running loop, so the matching touch-up restarts it and
     * touches never start a loop that was off.
     */
    private boolean isStopByTouch = false;

    private View currentView;

    /**
     * Installed by updateScroller; init runs it before the handler exists, so the handler finds it
     * when it adjusts the duration factor.
     */
    private CustomDurationScroller scroller = null;

    /**
     * When false, touch and intercept handling return false, so swipes do not change pages;
     * setCurrentItem calls from scrollOnce still move the pager.
     */
    private boolean enabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return enabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        // A touch-down during auto scrolling stops the loop and marks it stopped by touch; the
        // later touch-up restarts it with the stored interval.
        if (stopScrollOnTouch) {
            if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
                isStopByTouch = true;
                stopAutoScroll();
            } else if (ev.getAction() == MotionEvent.ACTION_UP && isStopByTouch) {
                isStopByTouch = false;
                startAutoScroll(scrollInterval);
            }
        }
        // The event is still passed on, so the pager handles the touch itself after the loop has
        // stopped.
        return super.dispatchTouchEvent(ev);
    }

    // When the view is not visible anymore, the event loop has to stop.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pausing removes every queued message and callback of the handler, not only SCROLL_WHAT,
        // and sets the paused flag that reattaching checks.
        if (handler != null && isAutoScroll) {
            pauseAutoScroll();
        }
    }

    // When the view is visible again, the event loop has to continue.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resuming restarts with the full interval, not the time that was left before the pause.
        if (isAutoScrollPaused) {
            resumeAutoScroll();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (currentView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int height = 0;
        // The current view is measured at the pager's width with unbounded height, and that height
        // becomes an exact height for the pager; for example, a page measuring 300px fixes the
        // pager at 300px whatever the parent offered.
        currentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int h = currentView.getMeasuredHeight();
        if (h > height) {
            height = h;
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setCurrentView(View currentView) {
        this.currentView = currentView;
        // requestLayout makes onMeasure run again with the new view's height.
        requestLayout();
    }

    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
        // A fresh CustomDurationScroller is installed each time paging is toggled.
        updateScroller();
    }

    protected void init() {

        // The handler is made once and reused by later starts, so stops remove every queued
        // scroll message.
        if (handler == null) {
            handler = new AutoScrollHandler(this);
        }
        updateScroller();
    }

    public void startAutoScroll(int delayTimeInMills) {
        // The interval is stored so touch-up and resume can restart with the same delay; the first
        // move comes only after one full interval.
        this.scrollInterval = delayTimeInMills;
        init();
        isAutoScroll = true;

        sendScrollMessage(delayTimeInMills);
    }

    public void stopAutoScroll() {
        if (handler == null) {
            return;
        }
        // Only SCROLL_WHAT messages are removed here; the paused flag is left unchanged.
        isAutoScroll = false;
        handler.removeMessages(SCROLL_WHAT);
    }

    public void pauseAutoScroll() {
        if (handler == null) {
            return;
        }
        isAutoScrollPaused = true;
        handler.removeCallbacksAndMessages(null);
    }

    public void resumeAutoScroll() {
        isAutoScrollPaused = false;
        startAutoScroll(scrollInterval);
    }

    protected void sendScrollMessage(long delayTimeInMills) {
        if (handler == null) {
            return;
        }
        // Removing pending messages first keeps at most one scroll message queued, so repeated
        // starts do not run parallel loops.
        handler.removeMessages(SCROLL_WHAT);
        handler.sendEmptyMessageDelayed(SCROLL_WHAT, delayTimeInMills);
    }

    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int currentItem = getCurrentItem();
        int totalCount;
        // With no adapter, or one page or fewer, there is nothing to move to; the count is read
        // inside the condition only when an adapter exists.
        if (adapter == null || (totalCount = adapter.getCount()) <= 1) {
            return;
        }

        int nextItem = (currentItem + 1);
        try {
            // With 3 pages: from page 1 the next is 2, reached with animation; from page 2 the
            // next equals 3, so the pager wraps to 0 if cycling, animated only when border
            // animation is on, or stays put otherwise.
            if (nextItem == totalCount) {
                if (isCycle) {
                    setCurrentItem(0, isBorderAnimation);
                }
            } else {
                setCurrentItem(nextItem, true);
            }
        } catch (Exception e) {
            // Exceptions from setCurrentItem are only logged, so the handler still posts the next
            // scroll message.
            AxisLogger.instance().d(e.getMessage());
        }
    }

    // Replaces the ViewPager's internal scroller to allow custom scroll durations.
    private void updateScroller() {
        try {
            // Reflection on ViewPager's private mScroller field; if the lookup or assignment
            // throws, the error is only logged and ViewPager keeps whatever scroller it already
            // had.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scroller = new CustomDurationScroller(getContext(), new DecelerateInterpolator());
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            AxisLogger.instance().d(e.getMessage());
        }
    }

    public void setSwipeScrollDurationFactor(double scrollFactor) {
        swipeScrollFactor = scrollFactor;
    }

    public void setAutoScrollDurationFactor(double scrollFactor) {
        autoScrollFactor = scrollFactor;
    }

    public boolean isStopScrollOnTouch() {
        return stopScrollOnTouch;
    }

    public void setStopScrollOnTouch(boolean stopScrollOnTouch) {
        this.stopScrollOnTouch = stopScrollOnTouch;
    }

    public boolean isCycle() {
        return isCycle;
    }

    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    public int getScrollInterval() {
        return scrollInterval;
    }

    public void setScrollInterval(int scrollInterval) {
        this.scrollInterval = scrollInterval;
    }

    public boolean isBorderAnimation() {
        return isBorderAnimation;
    }

    public boolean isAutoScrollPaused() {
        return isAutoScrollPaused;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        isBorderAnimation = borderAnimation;
    }

    private static class AutoScrollHandler extends Handler {
        /**
         * A weak reference lets the pager be collected while messages are still queued; any
         * message that arrives after that does nothing.
         */
        private final WeakReference<CustomViewPager> viewPager;

        public AutoScrollHandler(CustomViewPager viewPager) {
            this.viewPager = new WeakReference<>(viewPager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCROLL_WHAT:
                    CustomViewPager pager = this.viewPager.get();
                    if (pager != null) {
                        // The auto-scroll factor applies only to this timed move, and the swipe
                        // factor is set back right after for user swipes. The next step waits the
                        // interval plus the scroll duration, so a 3000 ms interval and a 750 ms
                        // scroll give 3750 ms.
                        pager.scroller.setScrollDurationFactor(pager.autoScrollFactor);
                        pager.scrollOnce();
                        pager.scroller.setScrollDurationFactor(pager.swipeScrollFactor);
                        pager.sendScrollMessage(pager.scrollInterval + pager.scroller.getDuration());
                    }
                default:
                    break;
            }
        }
    }
}
