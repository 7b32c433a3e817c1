/*
 * Makes a stretch of text clickable. When tapped, it hands its stored item to an Action1 callback,
 * and it applies optional color and underline styling each time the text is drawn.
 */
package axis.android.sdk.uicomponents;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import axis.android.sdk.common.objects.functional.Action1;

public abstract class BaseClickableSpan<T, S> extends ClickableSpan {
    private final T item;
    private Action1<T> clickListener;
    private int spanColor;
    private boolean isSpanUnderline = false;

    @SuppressWarnings("unchecked")
    public BaseClickableSpan(T item, S listener) {
        this.item = item;
        // The cast only checks that listener is an Action1, so a listener of another type fails
        // here with IllegalStateException instead of at click time.
        try {
            this.clickListener = (Action1<T>) listener;
        } catch (ClassCastException ex) {
            throw new IllegalStateException("Action1 not implemented");
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // A color of 0 counts as unset, and the paint keeps its current color; underline stays off
        // unless setSpanUnderline(true) was called.
        if (spanColor != 0) {
            ds.setColor(spanColor);
        }
        ds.setUnderlineText(isSpanUnderline);
    }

    @Override
    public void onClick(View widget) {
        clickListener.call(item);
    }

    public void setSpanColor(int spanColor) {
        this.spanColor = spanColor;
    }

    public void setSpanUnderline(boolean spanUnderline) {
        isSpanUnderline = spanUnderline;
    }
}
