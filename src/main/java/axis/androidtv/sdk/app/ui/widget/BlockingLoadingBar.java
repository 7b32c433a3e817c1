/*
 * Builds its own centred, indeterminate ProgressBar and swallows input. onTouchEvent returns true
 * for every touch, and dispatchKeyEvent consumes every key but Back. show makes the bar visible
 * and asks for focus so that keys reach it; hide only sets it to GONE.
 */
package axis.androidtv.sdk.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A progress spinner over the screen it covers that blocks the screen while shown: it takes the
 * focus and every touch and key (but Back), so nothing beneath can be used until it is hidden.
 */
public class BlockingLoadingBar extends FrameLayout {

    public BlockingLoadingBar(Context context) {
        this(context, null);
    }

    public BlockingLoadingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlockingLoadingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Clickable and focusable, including in touch mode, so it can take focus on show and keys
        // are routed to it.
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        requestFocus();
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any other key returns true without being handled. Back goes through normal dispatch, so
        // it can still travel up to the activity.
        return event.getKeyCode() != KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
    }
}
