/*
 * A TableRow that handles D-pad keys itself, so focus moves only among its own children. Left and
 * right go through FocusFinder and remember the child they reach in lastFocusView. Down first
 * fires the optional listener, and center or enter click the focused child. resetChildFocus later
 * gives focus back to the remembered child, or to the first child when none is remembered.
 */
package axis.androidtv.sdk.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TableRow;

import axis.android.sdk.common.objects.functional.Action;

public class CustomTableRow extends TableRow {

    private Action onDpadDownListener;
    private View lastFocusView;

    public CustomTableRow(Context context) {
        super(context);
    }

    public CustomTableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View currentFocus = getFocusedChild();
        // Every key-up returns false without reaching the children, so only key-down runs the
        // actions below.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                performKeyDown();
                return super.dispatchKeyEvent(event);
            case KeyEvent.KEYCODE_DPAD_LEFT:
                requestNextFocus(currentFocus, FOCUS_LEFT);
                // Returns true even when no neighbour exists, so left and right never hand focus
                // to views outside the row.
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                requestNextFocus(currentFocus, FOCUS_RIGHT);
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (currentFocus != null) {
                    currentFocus.performClick();
                }
                return super.dispatchKeyEvent(event);
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    public void setOnDpadDownListener(Action onDpadDownListener) {
        this.onDpadDownListener = onDpadDownListener;
    }

    public View getLastFocusView() {
        return lastFocusView;
    }

    public void setLastFocusView(View lastFocusView) {
        this.lastFocusView = lastFocusView;
    }

    /**
     * Restores focus after the row regains it; it does nothing when the row has no children and no
     * remembered view.
     */
    public void resetChildFocus() {
        if (lastFocusView != null) {
            lastFocusView.requestFocus();
        } else {
            if (getChildAt(0) != null) {
                getChildAt(0).requestFocus();
            }
        }
    }

    public void performKeyDown() {
        if (onDpadDownListener != null) {
            onDpadDownListener.call();
        }
    }

    private void requestNextFocus(View currentFocus, int direction) {
        View nextChild = FocusFinder.getInstance().findNextFocus(this, currentFocus, direction);
        if (nextChild != null) {
            // Only these moves and setLastFocusView update the remembered child.
            lastFocusView = nextChild;
            nextChild.requestFocus();
        }
    }
}
