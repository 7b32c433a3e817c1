/*
 * Adds no behaviour of its own to RelativeLayout. Each of the four constructors passes its
 * arguments unchanged to the matching superclass constructor, so the view inflates from layout XML
 * and can be built in code exactly like a plain RelativeLayout.
 */
package axis.androidtv.sdk.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * CustomRelativeLayout is the focusable container of rows and blocks (synopsis, season
 * description, sign-out, PR1 rows) that the focus handling of the pages tags and targets by id.
 */
public class CustomRelativeLayout extends RelativeLayout {

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
