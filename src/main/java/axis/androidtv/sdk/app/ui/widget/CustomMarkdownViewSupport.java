/*
 * A text view that caps its measured height and records whether the cap cut the text. Callers can
 * then show a "more" control.
 */
package axis.androidtv.sdk.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomMarkdownViewSupport extends AppCompatTextView {

    /**
     * Defaults to 0. Until setMaxHeight is called, any text with positive height measures to 0 and
     * isMoreEnable becomes true.
     */
    private int maxHeight;
    private boolean isMoreEnable = false;

    public CustomMarkdownViewSupport(Context context) {
        super(context);
    }

    public CustomMarkdownViewSupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMarkdownViewSupport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, measured 500 with a max of 300 gives height 300 and isMoreEnable true.
        // Measured 200 gives 200 and false.
        isMoreEnable = getMeasuredHeight() > maxHeight;
        int height = isMoreEnable ? maxHeight : getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        // Does not call the superclass or request a layout, so the new cap applies from the next
        // measure pass.
        this.maxHeight = maxHeight;
    }

    public boolean isMoreEnable() {
        return isMoreEnable;
    }
}
