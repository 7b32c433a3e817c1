/*
 * Animates TV views in two ways: by height, expanding a view from zero to a target height or
 * collapsing it from its current height to zero, and by vertical translation equal to the
 * navigation bar height. Each public method builds a ValueAnimator whose update listener writes
 * every frame's value into the view, then starts it at once. Expanding makes the view visible
 * before the first frame, while collapsing sets it to GONE once the last frame is applied. Both
 * height animations then run the optional end callback, which may be null.
 */
package axis.androidtv.sdk.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.objects.functional.Action;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;

public class AnimationUtils {

    private AnimationUtils() {
    }

    /**
     * Grows the view's layout height from 0 to the given height in pixels. The callback, if given,
     * runs after the final frame has set the height to exactly that value.
     */
    public static void dropView(@NonNull View view, int height, Action animEndCallback){
        // Visibility is set before starting so that the growth from a zero height is drawn; a GONE
        // view would grow without ever being shown.
        view.setVisibility(View.VISIBLE);

        ValueAnimator valueAnimator = createDropAnimator(view, 0, height);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animEndCallback != null) {
                    animEndCallback.call();
                }
            }
        });
        valueAnimator.start();
    }

    public static void closeView(@NonNull final View view, Action animEndCallback) {

        // Starts from the measured height, so a view that has not been laid out yet has height 0
        // and nothing visibly collapses. Afterwards the layout height stays at 0 until dropView
        // sets it again.
        ValueAnimator valueAnimator = createDropAnimator(view, view.getHeight(), 0);
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // Hiding the view only after the height reaches 0 keeps the collapse visible.
                    // A failure here is logged and swallowed so the callback below still runs.
                    view.setVisibility(View.GONE);
                } catch (Exception e) {
                    AxisLogger.instance().e("closeView onAnimationEnd: " + e);
                }
                if (animEndCallback != null) {
                    animEndCallback.call();
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Shared by the height animations: each frame stores the animated int in the existing layout
     * params and reassigns them, which requests a new layout. The view must already have layout
     * params when the animation starts.
     */
    private static ValueAnimator createDropAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(valueAnimator -> {
            int value = (int) valueAnimator.getAnimatedValue();

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = value;
            view.setLayoutParams(layoutParams);
        });
        return animator;
    }

    public static void moveDown(View view) {
        // Slides the view down from its laid-out position by the navigation bar height; for
        // example, a 60 px dimension moves translationY from 0 to 60. Translation does not change
        // layout, so neighbouring views keep their places.
        ValueAnimator valueAnimator = createTranslateAnimator(view, 0f, UiUtils.getDimensionRes(view.getContext(), R.dimen.height_navigation_bar));
        valueAnimator.start();
    }

    public static void moveUp(View view) {
        // Reverses moveDown, returning translationY from the navigation bar height back to 0.
        ValueAnimator valueAnimator = createTranslateAnimator(view, UiUtils.getDimensionRes(view.getContext(), R.dimen.height_navigation_bar), 0f);
        valueAnimator.start();
    }

    private static ValueAnimator createTranslateAnimator(View view, float startY, float endY) {

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startY, endY);

        valueAnimator.addUpdateListener(valueAnimator1 -> view.setTranslationY((Float) valueAnimator1.getAnimatedValue()));
        return valueAnimator;
    }
}
