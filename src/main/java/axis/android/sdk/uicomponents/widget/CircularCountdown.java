/*
 * Draws a circular countdown indicator: a full thin ring as a track, with a thicker arc on top
 * whose sweep comes from the stored angle. The constructor reads stroke widths, size and colors
 * from styled attributes, falling back to dimension and color resources. It builds both paints and
 * the bounding rectangle once, and onDraw only reuses them. Callers change progress through
 * setAngle.
 */
package axis.android.sdk.uicomponents.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import axis.android.sdk.uicomponents.R;

public class CircularCountdown extends View {

    private final Paint paintThin;

    private final Paint paint;

    private final RectF rect;

    private static final int START_ANGLE_POINT = -90;

    private float angle;

    public  CircularCountdown(Context context, AttributeSet attrs) {

        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CircularCountdown, 0, 0);

        final int strokeWidth = (int) a.getDimension(R.styleable.CircularCountdown_stroke,
                getResources().getDimensionPixelSize(R.dimen.countdown_default_stroke_width));

        final int strokeWidthThin = (int) a.getDimension(R.styleable.CircularCountdown_strokeThin,
                getResources().getDimensionPixelSize(R.dimen.countdown_default_thin_width));

        // The size attribute is used only when it is positive; zero or missing falls back to the
        // default circle size. The value is the full width and height of the drawn square, not
        // half of it.
        final int circleSize = a.getDimension(R.styleable.CircularCountdown_radius, 0) > 0
                ? (int) a.getDimension(R.styleable.CircularCountdown_radius,
                getResources().getDimensionPixelSize(R.dimen.countdown_circle_size))
                : getResources().getDimensionPixelSize(R.dimen.countdown_circle_size);

        paintThin = new Paint();
        paintThin.setAntiAlias(true);
        paintThin.setStyle(Paint.Style.STROKE);
        paintThin.setStrokeWidth(strokeWidthThin);
        paintThin.setStrokeCap(Paint.Cap.ROUND);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Both paints read the same color attribute and differ only in their fallback colors, so
        // setting the attribute gives the track and the arc one color.
        paintThin.setColor(a.getColor(R.styleable.CircularCountdown_circleColor,
                ContextCompat.getColor(context, R.color.end_board_countdown_gray)));

        paint.setColor(a.getColor(R.styleable.CircularCountdown_circleColor,
                ContextCompat.getColor(context, R.color.end_board_circle)));

        // The rectangle is inset by half the thick stroke so the stroke is not clipped at the view
        // edges. For example, a size of 100 and a stroke of 10 give a rectangle from 5 to 95 on
        // both axes.
        final int halfStroke = strokeWidth / 2;

        rect = new RectF(halfStroke, halfStroke, circleSize - halfStroke,
                circleSize - halfStroke);

        angle = 0;
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // -90 degrees is twelve o'clock. The track is a full circle, then the progress arc sweeps
        // by -angle, so a positive angle runs counter-clockwise; for example, 90 ends at nine
        // o'clock.
        canvas.drawArc(rect, START_ANGLE_POINT, 360, false, paintThin);
        canvas.drawArc(rect, START_ANGLE_POINT, -angle, false, paint);

    }

    public float getAngle() {
        return angle;
    }

    /**
     * Only stores the value; the arc shows it on the next draw of the view.
     */
    public void setAngle(float angle) {
        this.angle = angle;
    }
}
