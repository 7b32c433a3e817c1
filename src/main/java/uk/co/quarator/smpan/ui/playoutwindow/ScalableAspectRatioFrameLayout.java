/*
 * Sizes a FrameLayout so its content keeps a target width-to-height ratio, 16:9 unless set
 * otherwise. onMeasure first lets FrameLayout measure normally. It then compares the measured
 * shape with the target. If they differ by more than the allowed fraction, it shrinks one side to
 * match the ratio. In centre-crop mode it then scales both sides back up from the original
 * measured height. Both setters only request a new layout when the value actually changes.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScalableAspectRatioFrameLayout extends FrameLayout {
    /**
     * Constant for use with {@link #setAspectRatio(float)}. Set aspect ratio to 16:9
     */
    public static final float ASPECT_RATIO_16_9 = 16f / 9;
    /**
     * Shapes within 1% of the target ratio are left as FrameLayout measured them.
     */
    private static final float MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01f;

    private float videoAspectRatio = ASPECT_RATIO_16_9;
    private PlaybackMode scaleType = PlaybackMode.PLAYBACK_MODE_CENTER_FIT;

    public ScalableAspectRatioFrameLayout(Context context) {
        super(context);
    }

    public ScalableAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set the aspect ratio that this {@link ScalableAspectRatioFrameLayout} should satisfy.
     *
     * @param widthHeightRatio The width to height ratio.
     */
    public void setAspectRatio(final float widthHeightRatio) {
        if (videoAspectRatio != widthHeightRatio) {
            videoAspectRatio = widthHeightRatio;
            this.requestLayout();
        }
    }

    public void setScaleType(final PlaybackMode scaleType) {
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            this.requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A zero ratio turns the adjustment off, and it also keeps the height calculation from
        // dividing by zero.
        if (videoAspectRatio != 0) {
            int layoutWidth = getMeasuredWidth();
            int layoutHeight = getMeasuredHeight();

            float viewAspectRatio = (float) layoutWidth /  layoutHeight;
            // Positive means the target is wider than the measured area, and negative means it is
            // taller; for example, 16:9 in a 1000x1000 view gives about 0.78.
            float aspectDeformation = videoAspectRatio / viewAspectRatio - 1;

            // Negated comparison so that a NaN deformation (zero-sized view) also returns early
            if (!(Math.abs(aspectDeformation) > MAX_ASPECT_RATIO_DEFORMATION_FRACTION)) {
                return;
            }

            // For 1000x1000 at 16:9 the height becomes (int)(1000/1.778) = 562 while the width
            // stays 1000.
            if (aspectDeformation > 0) {
                layoutHeight = (int) (layoutWidth / videoAspectRatio);
            } else {
                layoutWidth = (int) (layoutHeight * videoAspectRatio);
            }

            if (scaleType == PlaybackMode.PLAYBACK_MODE_CENTER_CROP) {
                // The scale is taken from the original measured height, so in the 1000x1000 case
                // 562 grows back to about 1000 and the width to about 1779, which overflows and
                // crops the view.
                float scale = (float) getMeasuredHeight() / layoutHeight;
                layoutHeight = (int) (layoutHeight * scale);
                layoutWidth = (int) (layoutWidth * scale);
            }

            // Measuring again with EXACTLY specs fixes this view's size and makes the children
            // measure against the adjusted dimensions.
            super.onMeasure(MeasureSpec.makeMeasureSpec(layoutWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.EXACTLY));
        }
    }
}
