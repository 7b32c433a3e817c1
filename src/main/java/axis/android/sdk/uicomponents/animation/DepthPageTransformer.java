/*
 * Gives ViewPager a depth effect: the page leaving to the left stays unchanged, while the page on
 * the right fades and shrinks in place behind it. Position 0 is the centred page and ±1 is one
 * page width away.
 */
package axis.android.sdk.uicomponents.animation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    private float minScale = 0.75f;

    public DepthPageTransformer() {
    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1) { // [-Infinity,-1)
            view.setAlpha(0f);
        } else if (position <= 0) { // [-1,0]
            view.setAlpha(1f);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) { // (0,1]
            view.setAlpha(1 - position);
            // Offsets the pager's own slide so the page stays in place; at 0.5 with minScale 0.75,
            // alpha is 0.5 and the scale is 0.875.
            view.setTranslationX(pageWidth * -position);
            float scaleFactor = minScale + (1 - minScale) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else { // (1,+Infinity]
            view.setAlpha(0f);
        }
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
