/*
 * Intercepts D-pad key-downs for this layout, and drops key-ups. LEFT and RIGHT move focus through
 * FocusFinder within the layout and are always consumed. UP and DOWN fire optional callbacks
 * before the normal dispatch. ENTER and CENTER click the layout itself, then dispatch. focusedView
 * holds the last child reached by LEFT or RIGHT, or chosen by index, and resetChildFocus restores
 * focus to it.
 */
package axis.androidtv.sdk.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import axis.android.sdk.common.objects.functional.Action;

/**
 * CustomLinerLayout support remote controller navigation, this done
 * by intercept remote keys navigation {@link #dispatchKeyEvent(KeyEvent)}
 * and calculate the next focus available.
 * Additional handle down and up actions using callbacks to
 * {@link #onControlDown} and {@link #onControlUp}
 */
public class CustomLinerLayout extends LinearLayout {

    private View focusedView;
    private Action onControlDown;
    private Action onControlUp;

    public CustomLinerLayout(Context context) {
        super(context);
    }

    public CustomLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomLinerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        View focused = getFocusedChild();
        if(event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }

        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // The UP callback runs and the event then reaches the default dispatch after the
                // switch, the same outcome as the DOWN branch.
                performUp();
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                requestNextFocus(focused, View.FOCUS_LEFT);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                performDown();
                return super.dispatchKeyEvent(event);
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                requestNextFocus(focused, View.FOCUS_RIGHT);
                return true;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Clicks this layout, not the focused child, so only a click listener set on the
                // layout itself fires here.
                performClick();
                return super.dispatchKeyEvent(event);
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    public void setOnControlDown(Action onControlDown) {
        this.onControlDown = onControlDown;
    }

    public void setOnControlUp(Action onControlUp) {
        this.onControlUp = onControlUp;
    }

    public void resetChildFocus() {
        if (focusedView != null) {
            focusedView.requestFocus();
        } else if (getChildAt(0) != null) {
            getChildAt(0).requestFocus();
        }
    }

    public void performDown() {
        if (onControlDown != null) {
            onControlDown.call();
        }
    }

    public void performUp() {
        if (onControlUp != null) {
            onControlUp.call();
        }
    }

    /**
     * An out-of-range index makes getChildAt return null, and resetChildFocus then falls back to
     * the first child.
     */
    public void setFocusedView(int index) {
        focusedView = getChildAt(index);
    }

    private void requestNextFocus(View current, int direction) {
        // Look for the next view to focus
        View foundView = FocusFinder.getInstance().findNextFocus(this, current, direction);
        if (foundView != null) {
            // Only a successful move updates the remembered view.
            focusedView = foundView;
            foundView.requestFocus();
        }
    }
}
