/*
 * A CustomViewPager for a hero carousel that stops automatic paging while the user works with it
 * and restarts paging when focus moves on. A child taking focus, or a left or right key, stops
 * auto-scroll. Up and down call startAutoScroll, which first fires the lose-focus listener and
 * then restarts paging only if the enabled flag is set and the interval is not zero. isAutoScroll
 * records that paging was started, so stopAutoScroll is only called after a start.
 */
package axis.androidtv.sdk.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import axis.android.sdk.client.ui.widget.CustomViewPager;
import axis.android.sdk.common.objects.functional.Action;

public class HeroCarouselViewPager extends CustomViewPager {

    private Action onChildFocusedListener;
    private Action onChildLoseFocusedListener;
    private boolean enabled = true;

    private boolean isAutoScroll = false;

    public HeroCarouselViewPager(Context context) {
        super(context);
    }

    public HeroCarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);

        if (onChildFocusedListener != null) {
            onChildFocusedListener.call();
        }

        if (isAutoScroll) {
            stopAutoScroll();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only stores the flag that startAutoScroll checks; the superclass setEnabled is not
        // called here.
        this.enabled = enabled;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The superclass sees the event first; its result is returned unchanged when no child has
        // focus.
        boolean viewPagerHandled = super.dispatchKeyEvent(event);
        View currentFocus = getFocusedChild();
        if (currentFocus == null) {
            return viewPagerHandled;
        }
        // Once a child has focus, every key-up returns false.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }

        Boolean nextFocusHandled = resetNextViewChildFocus(event, currentFocus);
        return nextFocusHandled != null ? nextFocusHandled : viewPagerHandled;
    }


    @Override
    public void startAutoScroll(int interval) {

        if (onChildLoseFocusedListener != null) {
            onChildLoseFocusedListener.call();
        }

        // The lose-focus listener above fires even when paging is disabled.
        if (!enabled) {
            return;
        }

        init();
        setScrollInterval(interval);

        //if the interval is 0, then don't start the scrolling handler.
        if (getScrollInterval() == 0) {
            return;
        }

        // Set before the first message so later focus and key handling know to call
        // stopAutoScroll.
        isAutoScroll = true;
        sendScrollMessage(interval);
    }

    public void setOnChildFocusedListener(Action onChildFocusedListener) {
        this.onChildFocusedListener = onChildFocusedListener;
    }

    public void setOnChildLoseFocusedListener(Action onChildLoseFocusedListener) {
        this.onChildLoseFocusedListener = onChildLoseFocusedListener;
    }

    public void startAutoScroll() {
        startAutoScroll(getScrollInterval());
    }


    private Boolean resetNextViewChildFocus(KeyEvent event, View currentFocus) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                View leftView = FocusFinder.getInstance()
                        .findNextFocus(this, currentFocus, FOCUS_LEFT);
                if (leftView != null) {
                    leftView.requestFocus();
                }
                if (isAutoScroll) {
                    stopAutoScroll();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                View rightView = FocusFinder.getInstance()
                        .findNextFocus(this, currentFocus, FOCUS_RIGHT);
                if (rightView != null) {
                    rightView.requestFocus();
                }
                if (isAutoScroll) {
                    stopAutoScroll();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
                // Returning false lets the key go on to a parent, which can move focus out of the
                // carousel while paging resumes.
                startAutoScroll(getScrollInterval());
                return false;
            default:
                return super.dispatchKeyEvent(event);

        }
    }
}
