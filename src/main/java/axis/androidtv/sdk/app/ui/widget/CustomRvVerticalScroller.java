/*
 * Turns the vertical scroll offset of a RecyclerView into a fade value and a translationY, which
 * validatePropertyChanges passes to an OnScrollPropertyChangeListener. When the list comes to
 * rest, it also snaps the list toward or away from actualStartPosition. onScrolled and
 * onScrollChange are the two entry points; they share alpha, currentScrollOffset and
 * oldScrollOffset. The snap in onScrollStateChanged relies on currentScrollOffset having already
 * been set by one of them.
 */
package axis.androidtv.sdk.app.ui.widget;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A listener for {@link RecyclerView} scroll changes allowing scrolling items vertically.
 */
public class CustomRvVerticalScroller extends RecyclerView.OnScrollListener implements View.OnScrollChangeListener {

    // default constants
    public static final float INTERPOLATOR_FACTOR_DEFAULT = .5f;

    public static final float MIN_ALPHA_DEFAULT = 0.0f;
    public static final float MAX_ALPHA_DEFAULT = 1.0f;
    public static final float MAX_TRANSLATION_Y_DEFAULT = 600.f;
    public static final float TRANSLATION_Y_CHANGE_OFFSET_DEFAULT = 10f;
    public static final float ALPHA_CHANGE_OFFSET_DEFAULT = 1.75f / 100;

    private float alpha = 1.0f;
    private float minAlpha = 0.0f;
    private Interpolator interpolator = new DecelerateInterpolator(
            INTERPOLATOR_FACTOR_DEFAULT);
    private int currentScrollOffset;
    private int oldScrollOffset;
    private int startPosition;
    private float translationYMax = MAX_TRANSLATION_Y_DEFAULT;
    private boolean isSnapToEdgeAvailable = true;
    private int verticalMargin;
    private float translationY;
    private float translationChangeOffset = TRANSLATION_Y_CHANGE_OFFSET_DEFAULT;
    private float alphaChangeOffset = ALPHA_CHANGE_OFFSET_DEFAULT;
    private boolean isScrolledAvailable = true;
    private boolean isScrollChangeAvailable = true;
    private boolean isTranslationXMaxAvailable = true;
    private final OnScrollPropertyChangeListener propertyChangeListener;
    private int actualStartPosition;

    public CustomRvVerticalScroller(int startPosition, int verticalMargin,
                                    OnScrollPropertyChangeListener propertyChangeListener) {
        this.startPosition = startPosition;
        this.verticalMargin = verticalMargin;
        this.propertyChangeListener = propertyChangeListener;
        // Snap target and fade limit, fixed at construction; a later setVerticalMargin changes
        // only the snap window in onScrollStateChanged.
        this.actualStartPosition = startPosition - verticalMargin;

        if (propertyChangeListener == null) {
            throw new IllegalStateException("OnScrollPropertyChangeListener is not implemented");
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Snapping runs only when the list has come to rest.
        if (isSnapToEdgeAvailable && newState == RecyclerView.SCROLL_STATE_IDLE) {
            int locy = 0;
            // Just past the target, within verticalMargin, the list scrolls back onto it: with
            // actualStartPosition 200, margin 60 and offset 230, locy is -30.
            if (currentScrollOffset > actualStartPosition && currentScrollOffset - actualStartPosition <= verticalMargin) {
                locy = -(currentScrollOffset - actualStartPosition);
            } else if (actualStartPosition > currentScrollOffset && currentScrollOffset != 0) {
                if (actualStartPosition - currentScrollOffset <= (actualStartPosition / 2)) {
                    locy = actualStartPosition - currentScrollOffset;
                } else {
                    locy = -(actualStartPosition - currentScrollOffset);
                }
            }

            // A zero distance starts no scroll. This covers offset 0, an offset equal to the
            // target and offsets more than verticalMargin past it.
            if (locy != 0) {
                recyclerView.smoothScrollBy(0, locy, interpolator);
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

        currentScrollOffset = recyclerView.computeVerticalScrollOffset();
        // With the default divisor 10, an offset of 250 gives translationY -25.
        translationY = -currentScrollOffset / translationChangeOffset;


        // Unlike onScrollChange, this path passes the stepped alpha to the listener without
        // calling validateAlpha; at or past the target alpha drops to minAlpha.
        if (actualStartPosition > currentScrollOffset) {
            updateAlpha();
        } else {
            alpha = minAlpha;
        }

        validatePropertyChanges(currentScrollOffset > oldScrollOffset);

        // Saved last so the next event can compare against this offset to find the direction.
        oldScrollOffset = currentScrollOffset;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!isScrollChangeAvailable) {
            return;
        }

        // The cast requires this listener to be set on a RecyclerView; on any other view it throws
        // ClassCastException.
        currentScrollOffset = ((RecyclerView) v).computeVerticalScrollOffset();
        translationY = -currentScrollOffset / translationChangeOffset;

        // Past the target alpha keeps its last value here and is then clamped.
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

    public int getVerticalMargin() {
        return verticalMargin;
    }

    public void setVerticalMargin(int verticalMargin) {
        this.verticalMargin = verticalMargin;
    }

    public void setAlphaChangeOffset(float alphaChangeOffset) {
        this.alphaChangeOffset = alphaChangeOffset;
    }

    public void setScrolledAvailable(boolean scrolledAvailable) {
        isScrolledAvailable = scrolledAvailable;
    }

    protected void updateAlpha() {
        // Direction comes from oldScrollOffset, which the caller overwrites only after this runs;
        // each event moves alpha by alphaChangeOffset, 0.0175 by default.
        if (currentScrollOffset == 0) {
            // top scroll position
            alpha = 1.0f;
        } else if (oldScrollOffset > currentScrollOffset) {
            // scroll up
            alpha += alphaChangeOffset;
        } else {
            // scroll down
            alpha -= alphaChangeOffset;
        }
    }

    protected void validateAlpha() {
        if (alpha < minAlpha) {
            alpha = minAlpha;
        } else if (alpha > MAX_ALPHA_DEFAULT) {
            alpha = 1.0f;
        }

    }

    protected void validatePropertyChanges(boolean isForward) {
        // Alpha is reported on every call.
        propertyChangeListener.onAlphaChange(alpha);

        // The field named isTranslationXMaxAvailable gates the cap on translationY here; with the
        // default cap of 600, offsets up to 6000 are reported and larger ones are dropped.
        if (translationY <= 0) {
            if (isTranslationXMaxAvailable) {
                if (Math.abs(translationY) <= translationYMax) {
                    propertyChangeListener.onTranslationYChange(translationY, isForward);
                }
            } else {
                propertyChangeListener.onTranslationYChange(translationY, isForward);
            }
        }
    }


    public interface OnScrollPropertyChangeListener {
        void onAlphaChange(float changedAlphaValue
        );

        void onTranslationYChange(float changedTranslationValue, boolean isForward
        );
    }
}
