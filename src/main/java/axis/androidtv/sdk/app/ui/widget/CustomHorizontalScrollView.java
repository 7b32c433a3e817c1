/*
 * Replaces the default D-pad handling with FocusFinder searches inside this view, and remembers
 * the last view focus was moved to. LEFT and RIGHT are always consumed, even when nothing is
 * found, so focus cannot leave sideways. UP and DOWN fall back to the default dispatch when no
 * target exists inside. requestChildFocus pulls incoming focus back to the remembered view, so
 * re-entering the row restores the last cell. scrollBy notifies an optional interaction listener.
 */
package axis.androidtv.sdk.app.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.gridlayout.widget.GridLayout;

import axis.android.sdk.common.objects.functional.Action;

/**
 * CustomHorizontalScrollView support remote controller navigation for specific layout like Scroll>   LinearLayout> GridLayout>, this done
 * by intercept remote keys navigation {@link #dispatchKeyEvent(KeyEvent)}
 * and calculate the next focus available.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {
    private View focusedView;
    private Action interactListener;

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_UP){
            // Key-up events are reported unhandled and are not passed on to children.
            return false;
        }
        // The context must be an Activity, or this cast throws. The local variable shadows the
        // field, so searches start from the window's current focus rather than the remembered
        // view.
        View focusedView = ((Activity) getContext()).getCurrentFocus();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                requestNextFocus(focusedView, View.FOCUS_LEFT);
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (requestNextFocus(focusedView, View.FOCUS_UP)) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                requestNextFocus(focusedView, View.FOCUS_RIGHT);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (requestNextFocus(focusedView, View.FOCUS_DOWN)) {
                    return true;
                }
                break;
            // The focused view is clicked here and the event still goes to the default dispatch
            // below.
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (focusedView != null) {
                    focusedView.performClick();
                }
                break;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);

        if (focusedView == null) {//Get first item in the layout
            // Assumes the child is a LinearLayout whose first child is a GridLayout, and takes its
            // first cell; any other structure throws ClassCastException.
            focusedView = ((GridLayout) ((LinearLayout) child).getChildAt(0)).getChildAt(0);
        }

        // When focus lands elsewhere, for example entering from outside, it is redirected to the
        // remembered view. That call re-enters this method with focused equal to focusedView,
        // which stops the recursion.
        if (!focused.equals(focusedView)) {
            focusedView.requestFocus();
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
        if (interactListener != null) {
            interactListener.call();
        }
    }

    public void setInteractListener(Action interactListener) {
        this.interactListener = interactListener;
    }

    private boolean requestNextFocus(View current, int direction) {
        // The search is limited to this view and returns null when no focusable view lies in that
        // direction within it.
        View foundView = FocusFinder.getInstance().findNextFocus(this, current, direction);
        if (foundView != null) {
            focusedView = foundView;
            foundView.requestFocus();
            return true;
        }

        return false;
    }
}
