/*
 * Manages whether its direct children can take focus, driven by the list and by D-pad UP presses.
 * A DPAD_UP key-down seen by the list makes the children focusable so focus can move up into them.
 * A DPAD_UP key-down dispatched through this layout starts a 400 ms main-thread timer that makes
 * them unfocusable again unless the list is empty. onListChanged forces them focusable for an
 * empty list. setDisposable must be called first, or this layout's UP presses are reported
 * unhandled.
 */
package axis.androidtv.sdk.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

/**
 * Container wrapping option views above a list.
 * It adjusts the focusability of its children so that they can take focus on direction UP (from the list).
 */
public class CsOptionsRelativeLayout extends RelativeLayout {

    /**
     * Delay in milliseconds before the children are made unfocusable after an UP press inside this
     * layout.
     */
    private static final int CHANGE_FOCUSABLE_DELAY = 400;

    /**
     * Last value applied to the children. It starts false, so a first setOptionsFocusable(false)
     * does nothing even if the children are focusable from their layout attributes.
     */
    private boolean isChildFocusable = false;
    private boolean isListEmpty = false;
    private CompositeDisposable disposable;
    private CustomRecycleView list;

    public CsOptionsRelativeLayout(Context context) {
        super(context);
    }

    public CsOptionsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CsOptionsRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_UP){
            return super.dispatchKeyEvent(event);
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP){
            // Without a disposable the UP key-down is reported unhandled and never reaches the
            // children.
            if(disposable == null){
                return false;
            }
            // The timer is added to the shared disposable, so clearing that disposable cancels a
            // pending reset.
            disposable.add(Completable.timer(CHANGE_FOCUSABLE_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(() -> {
                if(!isListEmpty){
                    setOptionsFocusable(false);
                }
            }));
        }

        return super.dispatchKeyEvent(event);
    }

    public void setList(CustomRecycleView list) {
        this.list = list;
        initListChildListener();
    }

    public void setDisposable(CompositeDisposable disposable) {
        this.disposable = disposable;
    }

    public void onListChanged(boolean isListEmpty){
        this.isListEmpty = isListEmpty;
        // Empty list makes the children focusable. A non-empty list makes them unfocusable only
        // when nothing inside this layout holds focus, so a currently focused child is not
        // stripped of focusability.
        if(isListEmpty || findFocus() == null){
            setOptionsFocusable(isListEmpty);
        }
    }

    private void initListChildListener() {
        if (list != null) {
            // Replaces any key listener previously set on the list.
            list.setKeyEventListener(this::onListKeyEvent);
        }
    }

    private void onListKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            return;
        }

        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP){
            setOptionsFocusable(true);
        }
    }

    private void setOptionsFocusable(boolean isFocusable){
        // Skips the child loop when the state would not change.
        if(isFocusable == isChildFocusable){
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != null) {
                getChildAt(i).setFocusable(isFocusable);
            }
        }
        isChildFocusable = isFocusable;
    }
}
