/*
 * Holds one optional listener, set through setKeyEventListener. dispatchKeyEvent consults it for
 * every event, down and up alike, before normal dispatch.
 */
package axis.androidtv.sdk.app.template.page.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import axis.android.sdk.common.objects.functional.Func1;

/**
 * Root layout of the search page: every key event goes first to the key event listener, which
 * consumes it by returning true; otherwise it is dispatched to the children as usual.
 */
public class SearchRootView extends RelativeLayout {

    /**
     * Null until set; while it is null, every event goes through normal dispatch.
     */
    private Func1<KeyEvent, Boolean> keyEventListener;

    public SearchRootView(Context context) {
        super(context);
    }

    public SearchRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyEventListener(Func1<KeyEvent, Boolean> keyEventListener) {
        this.keyEventListener = keyEventListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Boolean.TRUE.equals treats a null result like false, so a listener returning null never
        // swallows the event.
        if (keyEventListener != null && Boolean.TRUE.equals(keyEventListener.call(event))) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
