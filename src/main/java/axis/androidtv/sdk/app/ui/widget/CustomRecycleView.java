/*
 * Keeps one remembered item and three optional callbacks; each callback is null until set and
 * skipped while null. requestChildFocus records the direct child that took focus, and
 * getFocusedView drops it once it is no longer a child. resetChildFocus uses that item to restore
 * focus. dispatchKeyEvent only observes keys and never consumes them itself.
 */
package axis.androidtv.sdk.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.common.objects.functional.Action;
import axis.android.sdk.common.objects.functional.Action1;

/**
 * CustomRecycleView is a row list that remembers its last focused item, so focus coming back to
 * the row can return to it ({@link #getFocusedView()}). It also reports key events, scrolling
 * (as user interaction) and a control-down move through callbacks.
 */
public class CustomRecycleView extends RecyclerView {

    /**
     * Cleared only when read through getFocusedView, not when the child is detached, so read it
     * through that method.
     */
    private View focusedView;
    private Action onControlDownUp;
    private Action interactListener;
    private Action1<KeyEvent> keyEventListener;

    public CustomRecycleView(@NonNull Context context) {
        super(context);
    }

    public CustomRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyEventListener != null) {
            // The listener only observes: it returns nothing, and the event always continues to
            // normal dispatch.
            keyEventListener.call(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // super runs first, so the focus change is handled by RecyclerView before the child is
        // stored.
        super.requestChildFocus(child, focused);
        // The item (direct child) holding focus is remembered.
        focusedView = child;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // A layout pass reports (0, 0); only a real scroll counts as interaction.
        if (interactListener != null && (dx != 0 || dy != 0)) {
            interactListener.call();
        }
    }

    /**
     * The last focused item of this list, or null when none was focused or it is no longer
     * shown in this list (recycled or removed).
     */
    public View getFocusedView() {
        // The check happens on read, so a stale reference is held until the next call.
        if (focusedView != null && focusedView.getParent() != this) {
            focusedView = null;
        }
        return focusedView;
    }

    /**
     * No check is made here: the view need not be a child, but getFocusedView discards it if it is
     * not.
     */
    public void setFocusedView(View focusedView) {
        this.focusedView = focusedView;
    }

    /** Gives focus to the remembered item, or to the first child when none is remembered. */
    public void resetChildFocus() {
        View view = getFocusedView();
        if (view != null) {
            view.requestFocus();
        } else if (getChildAt(0) != null) {
            getChildAt(0).requestFocus();
        }
    }

    /**
     * Only forwards to onControlDownUp. Nothing in this class calls it, so the caller decides when
     * a control-down move happens.
     */
    public void performControlDown() {
        if (onControlDownUp != null) {
            onControlDownUp.call();
        }
    }

    public void setOnControlDownUp(Action onControlDownUp) {
        this.onControlDownUp = onControlDownUp;
    }

    public void setInteractListener(Action interactListener) {
        this.interactListener = interactListener;
    }

    public void setKeyEventListener(Action1<KeyEvent> keyEventListener) {
        this.keyEventListener = keyEventListener;
    }
}
