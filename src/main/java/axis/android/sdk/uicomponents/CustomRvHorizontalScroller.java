/*
 * Turns a RecyclerView's horizontal scroll offset into a translation and a fade value, and reports
 * both to a listener. It can be registered as a RecyclerView scroll listener, through onScrolled,
 * or as a View scroll-change listener, through onScrollChange, which casts the view to
 * RecyclerView. Both paths share currentScrollOffset, oldScrollOffset and alpha. Each path saves
 * the offset as oldScrollOffset only after reporting, so the next event can tell the scroll
 * direction. When scrolling goes idle, the list is smoothly snapped toward actualStartPosition.
 */
package axis.android.sdk.uicomponents;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRvHorizontalScroller extends RecyclerView.OnScrollListener implements View.OnScrollChangeListener {

    /**
     * Amount alpha moves per scroll event; from 1 at the default step, about 58 forward events
     * reach the minimum of 0.
     */
    public static final float ALPHA_CHANGE_OFFSET_DEFAULT = 0.0175f;
    public static final float INTERPOLATOR_FACTOR_DEFAULT = 0.5f;
    public static final float MIN_ALPHA_DEFAULT = 0f;
    public static final float MAX_ALPHA_DEFAULT = 1f;
    /**
     * Divisor that turns scroll offset into translation: an offset of 500 gives a translation of
     * -50.
     */
    public static final float TRANSLATION_X_CHANGE_OFFSET_DEFAULT = 10f;
    /**
     * Largest absolute translation reported while the cap is enabled.
     */
    public static final float MAX_TRANSLATION_X_DEFAULT = 100f;

    private final int startPosition;
    private final int actualStartPosition;
    private final OnScrollPropertyChangeListener propertyChangeListener;

    private int currentScrollOffset;
    private int oldScrollOffset;
    private float translationX;
    private float alpha = MAX_ALPHA_DEFAULT;
    private float minAlpha = MIN_ALPHA_DEFAULT;
    /**
     * Eases the snap scroll started when scrolling goes idle.
     */
    private Interpolator interpolator = new DecelerateInterpolator(0.5f);
    private int horizontalMargin;
    private float translationXMax = MAX_TRANSLATION_X_DEFAULT;

    private boolean isTranslationXChangeAvailable = true;
    private boolean isAlphaChangeAvailable = true;
    private boolean isSnapToEdgeAvailable = true;
    private float translationChangeOffset = TRANSLATION_X_CHANGE_OFFSET_DEFAULT;
    private float alphaChangeOffset = ALPHA_CHANGE_OFFSET_DEFAULT;
    private boolean isScrolledAvailable = true;
    private boolean isScrollChangeAvailable = true;
    private boolean isTranslationXMaxAvailable = true;

    public CustomRvHorizontalScroller(int startPosition, int horizontalMargin,
                                      OnScrollPropertyChangeListener propertyChangeListener) {
        this.startPosition = startPosition;
        this.horizontalMargin = horizontalMargin;
        this.propertyChangeListener = propertyChangeListener;
        // Computed once, so a later setHorizontalMargin changes the snap window but not this
        // point. Example: startPosition 300 with margin 50 gives 250.
        actualStartPosition = startPosition - horizontalMargin;

        // The listener is assigned before this check, but construction still fails, so no instance
        // ever holds a null listener.
        if (propertyChangeListener == null) {
            throw new IllegalStateException("OnScrollPropertyChangeListener is not implemented");
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Snapping runs only once the list comes to rest, so it does not fight an ongoing fling or
        // drag.
        if (isSnapToEdgeAvailable && newState == RecyclerView.SCROLL_STATE_IDLE) {
            int scrollDistance = 0;
            // Just past the start point, within one margin, the list scrolls back onto it. With a
            // start point of 250 and a margin of 50, an offset of 280 scrolls by -30, while 310 is
            // left alone.
            if (currentScrollOffset > actualStartPosition && currentScrollOffset - actualStartPosition <= horizontalMargin) {
                scrollDistance = -(currentScrollOffset - actualStartPosition);
            } else if (actualStartPosition > currentScrollOffset && currentScrollOffset != 0) {
                // Uses integer halving. With a start point of 250, an offset of 200 is 50 away,
                // which is within 125, so it scrolls +50. An offset of 100 is 150 away, so it
                // scrolls by -150.
                if (actualStartPosition - currentScrollOffset <= (actualStartPosition / 2)) {
                    scrollDistance = actualStartPosition - currentScrollOffset;
                } else {
                    scrollDistance = -(actualStartPosition - currentScrollOffset);
                }
            }

            if (scrollDistance != 0) {
                recyclerView.smoothScrollBy(scrollDistance, 0, interpolator);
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
        // Uses the RecyclerView's own offset instead of summing dx, so the value stays absolute.
        currentScrollOffset = recyclerView.computeHorizontalScrollOffset();
        translationX = (float) -currentScrollOffset / translationChangeOffset;
        // Before the start point, alpha steps and is clamped; from the start point onward it jumps
        // straight to minAlpha.
        if (actualStartPosition > currentScrollOffset) {
            updateAlpha();
            validateAlpha();
        } else {
            // Past the start the fade snaps to its minimum.
            alpha = minAlpha;
        }

        // Forward means the offset grew since the previous event; an unchanged offset counts as
        // not forward.
        validatePropertyChanges(currentScrollOffset > oldScrollOffset);

        // Must come after reporting, because updateAlpha and the direction flag compare against
        // the previous event's offset.
        oldScrollOffset = currentScrollOffset;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!isScrollChangeAvailable) {
            return;
        }
        // The cast assumes this listener is only attached to a RecyclerView.
        currentScrollOffset = ((RecyclerView) v).computeHorizontalScrollOffset();
        translationX = (float) -currentScrollOffset / translationChangeOffset;
        if (actualStartPosition > currentScrollOffset) {
            updateAlpha();
        }
        // This path clamps alpha every time, including after updateAlpha.
        validateAlpha();
        validatePropertyChanges(currentScrollOffset > oldScrollOffset);

        oldScrollOffset = currentScrollOffset;
    }

    /**
     * At offset 0, alpha resets to full opacity. Otherwise it moves one step per event: up when
     * scrolling back toward the start, and down when moving forward or when the offset is
     * unchanged.
     */
    protected void updateAlpha() {
        if (currentScrollOffset == 0) {
            alpha = MAX_ALPHA_DEFAULT;
        } else {
            if (oldScrollOffset > currentScrollOffset) {
                alpha += alphaChangeOffset;
            } else {
                alpha -= alphaChangeOffset;
            }
        }
    }

    protected void validateAlpha() {
        if (alpha < minAlpha) {
            alpha = minAlpha;
        } else if (alpha > MAX_ALPHA_DEFAULT) {
            alpha = MAX_ALPHA_DEFAULT;
        }
    }

    /**
     * Alpha is reported on every event while enabled. Translation is reported only for values of 0
     * or below, and, while the cap is on, only when its size is within translationXMax.
     */
    protected void validatePropertyChanges(boolean isForward) {
        if (isAlphaChangeAvailable) {
            propertyChangeListener.onAlphaChange(alpha);
        }
        if (isTranslationXChangeAvailable && translationX <= 0) {
            if (isTranslationXMaxAvailable) {
                // Example with the defaults: an offset of 1000 gives -100, which is reported. An
                // offset of 1010 gives -101, which is skipped, so the listener keeps the last
                // value it received.
                if (Math.abs(translationX) <= translationXMax) {
                    propertyChangeListener.onTranslationXChange(translationX, isForward);
                }
            } else {
                propertyChangeListener.onTranslationXChange(translationX, isForward);
            }
        }

    }

    public float getMinAlpha() {
        return minAlpha;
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

    public int getCurrentScrollOffset() {
        return currentScrollOffset;
    }

    /**
     * Overrides the stored offset only until the next scroll event recomputes it; it does affect
     * an idle snap that happens before then.
     */
    public void setCurrentScrollOffset(int currentScrollOffset) {
        this.currentScrollOffset = currentScrollOffset;
    }

    public int getHorizontalMargin() {
        return horizontalMargin;
    }

    public void setHorizontalMargin(int horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
    }

    public float getTranslationXMax() {
        return translationXMax;
    }

    public void setTranslationXMax(float translationXMax) {
        this.translationXMax = translationXMax;
    }

    public boolean isTranslationXChangeAvailable() {
        return isTranslationXChangeAvailable;
    }

    public void setTranslationXChangeAvailable(boolean translationXChangeAvailable) {
        isTranslationXChangeAvailable = translationXChangeAvailable;
    }

    public boolean isAlphaChangeAvailable() {
        return isAlphaChangeAvailable;
    }

    public void setAlphaChangeAvailable(boolean alphaChangeAvailable) {
        isAlphaChangeAvailable = alphaChangeAvailable;
    }

    public boolean isSnapToEdgeAvailable() {
        return isSnapToEdgeAvailable;
    }

    public void setSnapToEdgeAvailable(boolean snapToEdgeAvailable) {
        this.isSnapToEdgeAvailable = snapToEdgeAvailable;
    }

    public float getTranslationChangeOffset() {
        return translationChangeOffset;
    }

    public void setTranslationChangeOffset(float translationChangeOffset) {
        this.translationChangeOffset = translationChangeOffset;
    }

    public float getAlphaChangeOffset() {
        return alphaChangeOffset;
    }

    public void setAlphaChangeOffset(float alphaChangeOffset) {
        this.alphaChangeOffset = alphaChangeOffset;
    }

    public boolean isScrolledAvailable() {
        return isScrolledAvailable;
    }

    public void setScrolledAvailable(boolean scrolledAvailable) {
        isScrolledAvailable = scrolledAvailable;
    }

    public boolean isScrollChangeAvailable() {
        return isScrollChangeAvailable;
    }

    public void setScrollChangeAvailable(boolean scrollChangeAvailable) {
        isScrollChangeAvailable = scrollChangeAvailable;
    }

    public boolean isTranslationXMaxAvailable() {
        return isTranslationXMaxAvailable;
    }

    public void setTranslationXMaxAvailable(boolean translationXMaxAvailable) {
        isTranslationXMaxAvailable = translationXMaxAvailable;
    }

    /**
     * Receives the computed values. onTranslationXChange also gets whether the offset grew since
     * the last event.
     */
    public interface OnScrollPropertyChangeListener {
        void onAlphaChange(float alpha);

        void onTranslationXChange(float translationX, boolean isForward);
    }
}
