/*
 * Runs a circular countdown in which an Animation shrinks the circle's arc to zero over the
 * remaining seconds, while a main-looper Handler lowers the displayed number once a second and
 * notifies the listener when it reaches zero. showCountdown starts both parts, clearAnimation
 * stops them, and resetCountdown restores the full count. Because clearing keeps currentCountdown,
 * a later showCountdown resumes with a proportional arc: with a total of 5 and 3 seconds left, the
 * arc starts at 216 degrees and lasts 3000 ms.
 */
package axis.android.sdk.uicomponents.animation;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import axis.android.sdk.uicomponents.widget.CircularCountdown;

import java.util.concurrent.TimeUnit;

public class CircularCountdownAnimation extends Animation {

    private static final int COUNTDOWN_INTERVAL = 1000; //after 1 sec decrease timer

    private final CircularCountdown circle;
    private CountdownCompletedListener countdownCompletedListener;

    private float startAngle;
    private final TextView countdownTimer;

    private int currentCountdown;
    private final int totalCountdown;

    /**
     * Bound to the main looper so that ticks run on the UI thread and may update the text view.
     */
    private Handler countdownHandler = new Handler(Looper.getMainLooper());

    public CircularCountdownAnimation(CountdownCompletedListener completedListener, CircularCountdown circleObj, TextView countdownText, int skipPlaybackTime) {
        super();
        circle = circleObj;
        totalCountdown = skipPlaybackTime;
        countdownTimer = countdownText;
        countdownCompletedListener = completedListener;
        currentCountdown = skipPlaybackTime;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Shrinks the arc linearly toward 0; with startAngle 360 and interpolatedTime 0.25 the
        // angle is 270.
        float angle = startAngle * (1 - interpolatedTime);
        circle.setAngle(angle);
        circle.requestLayout();
    }

    public void clearAnimation(){
        // Pending ticks are removed first, so the number freezes at its current value.
        countdownHandler.removeCallbacksAndMessages(null);
        if(hasStarted()) {
            circle.clearAnimation();
            cancel();
        }
    }

    public void resetCountdown(){
        clearAnimation();
        currentCountdown = totalCountdown;
        countdownHandler.removeCallbacksAndMessages(null);
        circle.setAngle(0);
        countdownTimer.setText(String.valueOf(currentCountdown));
    }

    public void showCountdown(){
        clearAnimation();
        circle.setVisibility(View.VISIBLE);
        countdownTimer.setVisibility(View.VISIBLE);

        if(currentCountdown < totalCountdown) {
            startAngle = (float) ((double) currentCountdown / totalCountdown) * 360;
            setDuration(TimeUnit.SECONDS.toMillis(currentCountdown));
        } else {
            startAngle = 360;
            setDuration(TimeUnit.SECONDS.toMillis(totalCountdown));
        }

        circle.startAnimation(this);
        countdownTimer.setText(String.valueOf(currentCountdown));
        countdownHandler.postDelayed(this::countdown, COUNTDOWN_INTERVAL);
    }

    private void countdown(){
        // Pre-decrements before displaying, so the first tick after showing 5 displays 4. At zero
        // the listener is called and no further tick is scheduled.
        countdownTimer.setText(String.valueOf(--currentCountdown));
        if(currentCountdown == 0){
            countdownCompletedListener.onCountdownCompleted();
        } else {
            // Clearing before re-posting leaves at most one pending tick.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler.postDelayed(this::countdown, COUNTDOWN_INTERVAL);
        }
    }

    public interface CountdownCompletedListener {
        void onCountdownCompleted();
    }
}
