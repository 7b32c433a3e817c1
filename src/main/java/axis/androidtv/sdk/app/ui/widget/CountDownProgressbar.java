/*
 * Circular progress view: a full background ring, with a foreground arc that starts at the top and
 * sweeps clockwise in proportion to mProgress over max. Sizes, colours and max come from the
 * TasksCompletedView styleable in initAttrs. initVariable then builds the two stroke paints from
 * those values, so it must run after initAttrs. setProgress stores the value and uses
 * postInvalidate, which can be called from any thread.
 */
package axis.androidtv.sdk.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import axis.androidtv.sdk.app.R;

public class CountDownProgressbar extends View {

    private static final int FULL_ANGLE = 360;
    private static final int QUARTER_ANGLE = 90;
    private static final int ZERO_ANGLE = 0;

    private int mProgress;
    private float mStrokeWidth;
    private float mStrokeWidthBg;
    private float mRingRadius;
    private Paint mRingPaint;
    private Paint mRingPaintBg;
    private int mRingColor;
    private int mRingBgColor;
    private float mRingBgRadius;
    /**
     * Progress value that fills the whole ring; 100 unless the styled attribute at index 1
     * overrides it.
     */
    private int max = 100;
    private RectF bgOval;
    private RectF ringOval;
    private PaintFlagsDrawFilter paintFlagsDrawFilter;

    public CountDownProgressbar(Context context) {
        // With no attributes, initAttrs falls back to the default values.
        super(context);
        paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
        initAttrs(context, null);
        initVariable();
    }

    public CountDownProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
        initAttrs(context, attrs);
        initVariable();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both ovals are recomputed around the view centre on every draw, each a square of side 2
        // × radius, so the rings follow size changes.
        int centreX = getWidth() / 2;
        int centreY = getHeight() / 2;
        canvas.setDrawFilter(paintFlagsDrawFilter);
        bgOval.left = (centreX - mRingBgRadius);
        bgOval.top = (centreY - mRingBgRadius);
        bgOval.right = (mRingBgRadius * 2 + (centreX - mRingBgRadius));

        bgOval.bottom = (mRingBgRadius * 2 + (centreY - mRingBgRadius));

        canvas.drawArc(bgOval, ZERO_ANGLE, FULL_ANGLE, false, mRingPaintBg);

        // Zero or negative progress draws only the background. The sweep is progress / max × 360
        // from -90 degrees (the top): progress 25 of 100 gives 90 degrees, ending at three
        // o'clock.
        if(mProgress > 0) {
            ringOval.left = (centreX - mRingRadius);
            ringOval.top = (centreY - mRingRadius);
            ringOval.right = (mRingRadius * 2 + (centreX - mRingRadius));
            ringOval.bottom = (mRingRadius * 2 + (centreY - mRingRadius));

            canvas.drawArc(ringOval, -QUARTER_ANGLE, ((float) mProgress / max) * FULL_ANGLE, false, mRingPaint);
        }
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        postInvalidate();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
        // Attribute indices within the TasksCompletedView styleable
        float mRadius = typedArray.getDimension(2, 80);
        mStrokeWidth = typedArray.getDimension(5, 10);
        mStrokeWidthBg = mStrokeWidth / 2;
        mRingColor = typedArray.getColor(4, 0xFFFFFFFF);
        mRingBgColor = typedArray.getColor(3, 0xFFFFFFFF);
        max = typedArray.getInt(1, max);
        // The foreground stroke is centred half a stroke outside mRadius, so its inner edge lies
        // at mRadius. The background sits 2 px further out plus half its thinner stroke. With the
        // defaults 80 and 10, the ring radius is 85, the background stroke 5 and the background
        // radius 80 + 2 + 2.5 = 84.5.
        mRingRadius = mRadius + mStrokeWidth / 2;
        mRingBgRadius = mRadius + 2 + mStrokeWidthBg / 2;
        bgOval = new RectF();
        ringOval = new RectF();
    }

    /**
     * Both paints are anti-aliased strokes; the background one uses half the foreground width, as
     * set in initAttrs.
     */
    private void initVariable() {
        mRingPaintBg = new Paint();
        mRingPaintBg.setFilterBitmap(true);
        mRingPaintBg.setColor(mRingBgColor);
        mRingPaintBg.setStyle(Paint.Style.STROKE);
        mRingPaintBg.setStrokeWidth(mStrokeWidthBg);
        mRingPaintBg.setAntiAlias(true);


        mRingPaint = new Paint();
        mRingPaint.setFilterBitmap(true);

        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);
        mRingPaint.setAntiAlias(true);
    }

}
