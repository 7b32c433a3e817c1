/*
 * A LinearSmoothScroller whose target distance lines up the point one fifth down the view with the
 * point one fifth into the box, or four fifths for both after setLocDown(true); snapPreference is
 * ignored.
 */
package axis.androidtv.sdk.app.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class CustomSmoothScroller extends LinearSmoothScroller {

    private boolean locDown = false;

    CustomSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        int locy;
        if (locDown) {
            // Division comes before multiplication: a box from 0 to 1000 and a view from 1200 to
            // 1300 give 800 - 1280 = -480.
            locy = boxStart + (boxEnd - boxStart) / 5 * 4
                    - (viewStart + (viewEnd - viewStart) / 5 * 4);
        } else {
            locy = boxStart + (boxEnd - boxStart) / 5
                    - (viewStart + (viewEnd - viewStart) / 5);
        }
        return locy;
    }

    public void setLocDown(boolean locDown) {
        this.locDown = locDown;
    }
}
