/*
 * Turns the horizontal scroll offset of a RecyclerView into a fade value and a slide value, and
 * hands both to an OnScrollPropertyChangeListener. It can be registered as a
 * RecyclerView.OnScrollListener, where onScrolled runs, or as a View.OnScrollChangeListener, where
 * onScrollChange runs. Both read computeHorizontalScrollOffset, derive translationX, step alpha
 * while the offset is short of actualStartPosition, then report through validatePropertyChanges.
 * Alpha builds up across calls, and oldScrollOffset, saved at the end of each call, tells the next
 * call which way the list moved.
 */
package axis.androidtv.sdk.app.ui.widget;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A listener for {@link RecyclerView} scroll changes allowing scrolling items horizontally.
 */
public class CustomRvHorizontalScroller extends RecyclerView.OnScrollListener implements View.OnScrollChangeListener {

    // default constants
    public static final float INTERPOLATOR_FACTOR_DEFAULT = .5f;
    public static final float MIN_ALPHA_DEFAULT = 0.0f;
    public static final float MAX_ALPHA_DEFAULT = 1.0f;
    public static final float MAX_TRANSLATION_X_DEFAULT = 100.f;
    public static final float TRANSLATION_X_CHANGE_OFFSET_DEFAULT = 10f;
    public static final float ALPHA_CHANGE_OFFSET_DEFAULT = 1.75f / 100;

    /**
     * Running fade value; each event moves it by alphaChangeOffset instead of recomputing it from
     * the offset, so it depends on the sequence of events.
     */
    private float alpha = 1.0f;
    private float minAlpha = 0.0f;
    private Interpolator interpolator = new DecelerateInterpolator(
            INTERPOLATOR_FACTOR_DEFAULT);
    /**
     * Set by the scroll callbacks and also read by onScrollStateChanged, so it only holds a real
     * offset after a scroll callback has run.
     */
    private int currentScrollOffset;
    private int oldScrollOffset;
    private int startPosition;
    private float translationXMax = MAX_TRANSLATION_X_DEFAULT;
    private boolean isSnapToEdgeAvailable = true;
    private int horizontalMargin;
    private float translationX;
    private float translationChangeOffset = TRANSLATION_X_CHANGE_OFFSET_DEFAULT;
    private float alphaChangeOffset = ALPHA_CHANGE_OFFSET_DEFAULT;
    private boolean isScrolledAvailable = true;
    private boolean isScrollChangeAvailable = true;
    private boolean isTranslationXMaxAvailable = true;
    private final OnScrollPropertyChangeListener propertyChangeListener;
    /**
     * Offset below which alpha keeps changing, fixed in the constructor as startPosition minus
     * horizontalMargin: 300 and 60 give 240. A later setHorizontalMargin leaves it as it was.
     */
    private int actualStartPosition;

    public CustomRvHorizontalScroller(int startPosition, int horizontalMargin,
                                      OnScrollPropertyChangeListener propertyChangeListener) {
        this.startPosition = startPosition;
        this.horizontalMargin = horizontalMargin;
        this.propertyChangeListener = propertyChangeListener;
        this.actualStartPosition = startPosition - horizontalMargin;

        // The fields are assigned before this check, but the throw means no instance is returned,
        // so every constructed scroller has a listener.
        if (propertyChangeListener == null) {
            throw new IllegalStateException("OnScrollPropertyChangeListener is not implemented");
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (isSnapToEdgeAvailable) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (currentScrollOffset <= actualStartPosition || currentScrollOffset - actualStartPosition > horizontalMargin) {
                        if (actualStartPosition <= currentScrollOffset || currentScrollOffset == 0) {
                            break;
                        }
                        if (actualStartPosition - currentScrollOffset > actualStartPosition / 2 ||
                                actualStartPosition - currentScrollOffset >= 0) {
                            break;
                        }
                        int locx = 0;
                        recyclerView.smoothScrollBy(locx, 0);
                    }
                    break;
            }
        }
        super.onScrollStateChanged(recyclerView, newState);
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!isScrolledAvailable) {
            return;
        }

        currentScrollOffset = recyclerView.computeHorizontalScrollOffset();
        // An int divided by a float gives a float; with the default divisor 10, an offset of 250
        // gives -25, so the slide moves a tenth as far as the list and in the opposite direction.
        translationX = -currentScrollOffset / translationChangeOffset;

        // Before the start position alpha is stepped and then clamped; at or past it the fade
        // jumps straight to minAlpha.
        if (actualStartPosition > currentScrollOffset) {
            updateAlpha();
            validateAlpha();
        } else {
            alpha = minAlpha;
        }

        // As in onScrollChange, alpha is clamped to [minAlpha, 1] before the listener sees it.
        validatePropertyChanges(currentScrollOffset > oldScrollOffset);

        // Saved last so that the next event, and updateAlpha within it, compare against this
        // offset to tell forward from backward.
        oldScrollOffset = currentScrollOffset;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY,
                               int oldScrollX, int oldScrollY) {
        if (!isScrollChangeAvailable) {
            return;
        }

        // The cast requires this listener to be set on a RecyclerView; on any other view it throws
        // ClassCastException.
        currentScrollOffset = ((RecyclerView) v).computeHorizontalScrollOffset();
        translationX = -currentScrollOffset / translationChangeOffset;

        // Unlike onScrolled, past the start position alpha keeps its last value rather than
        // dropping to minAlpha, and it is still clamped below.
        if (actualStartPosition > currentScrollOffset) {
            updateAlpha();
        }

        validateAlpha();
        validatePropertyChanges(currentScrollOffset > oldScrollOffset);

        oldScrollOffset = currentScrollOffset;
    }

    public void setMinAlpha(float minAlpha) {
        this.minAlpha = minAlpha;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public int getHorizontalMargin() {
        return horizontalMargin;
    }

    public void setHorizontalMargin(int horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
    }

    public void setAlphaChangeOffset(float alphaChangeOffset) {
        this.alphaChangeOffset = alphaChangeOffset;
    }

    public void setScrolledAvailable(boolean scrolledAvailable) {
        isScrolledAvailable = scrolledAvailable;
    }

    public void setTranslationXMaxAvailable(boolean translationXMaxAvailable) {
        isTranslationXMaxAvailable = translationXMaxAvailable;
    }

    protected void updateAlpha() {
        // With the default step of 0.0175, alpha goes from 1 to 0.9825 after one forward event,
        // and about 57 forward events take it near 0; an offset of 0 resets it to 1 whatever came
        // before.
        if (currentScrollOffset == 0) {
            // start scroll position
            alpha = 1.0f;

        } else if (oldScrollOffset > currentScrollOffset) {
            // scroll backward
            alpha += alphaChangeOffset;
        } else {
            // scroll forward
            alpha -= alphaChangeOffset;
        }
    }

    /**
     * Clamps alpha into the range minAlpha to 1.
     */
    protected void validateAlpha() {
        if (alpha < minAlpha) {
            alpha = minAlpha;
        } else if (alpha > MAX_ALPHA_DEFAULT) {
            alpha = 1.0f;
        }

    }

    protected void validatePropertyChanges(boolean isForward) {
        // Alpha is reported on every call, even when it has not changed.
        propertyChangeListener.onAlphaChange(alpha);

        // Translation is reported only while it is zero or negative and, when the cap is on, no
        // larger than translationXMax. With the defaults an offset of 1000 gives -100 and is
        // reported, while 1010 gives -101 and is dropped, so the listener keeps the last value it
        // received.
        if (translationX <= 0) {
            if (isTranslationXMaxAvailable) {
                if (Math.abs(translationX) <= translationXMax) {
                    propertyChangeListener.onTranslationXChange(translationX, isForward);
                }
            } else {
                propertyChangeListener.onTranslationXChange(translationX, isForward);
            }
        }
    }

    public interface OnScrollPropertyChangeListener {
        void onAlphaChange(float changedAlphaValue
        );

        void onTranslationXChange(float changedTranslationValue, boolean isForward
        );
    }
}
