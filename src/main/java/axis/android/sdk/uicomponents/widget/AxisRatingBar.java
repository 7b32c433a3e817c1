package axis.android.sdk.uicomponents.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * A custom {@link AppCompatRatingBar} that ignores drag (move) touch events,
 * so the rating can't be changed by dragging.
 */
public class AxisRatingBar extends AppCompatRatingBar {
    public AxisRatingBar(Context context) {
        super(context);
    }

    public AxisRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AxisRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming ACTION_MOVE keeps the superclass from ever seeing drags, so only down/up taps
        // can change the rating.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
