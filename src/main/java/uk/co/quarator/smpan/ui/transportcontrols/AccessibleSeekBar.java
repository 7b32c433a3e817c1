/*
 * Extends the seek bar for accessibility and for long positions. It routes the platform's change
 * callbacks, and the accessibility scroll actions, to one OnAccessibleSeekBarChangeListener. Its
 * content description comes from a provider. The bar registers itself as the base listener, so
 * setOnSeekBarChangeListener must be called before any user interaction or accessibility scroll
 * reaches it.
 */
package uk.co.quarator.smpan.ui.transportcontrols;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibleSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {

    private OnAccessibleSeekBarChangeListener listener;
    private TransportControlsScene.SeekBarContentDescriptionProviding contentDescriptionProvider;
    /**
     * Accessibility scroll forward and backward become jump callbacks instead of the default small
     * progress steps. Returning true tells the framework the action was handled. Every other
     * action falls through to the default handling.
     */
    private View.AccessibilityDelegate delegate =
            new View.AccessibilityDelegate() {

                @Override
                public boolean performAccessibilityAction(View v, int action, Bundle args) {
                    if (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD) {
                        listener.onJumpForward();
                        return true;
                    } else if (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD) {
                        listener.onJumpBackward();
                        return true;
                    }
                    return super.performAccessibilityAction(v, action, args);
                }

                @Override
                public void sendAccessibilityEvent(View host, int eventType) {
                    // Dropping TYPE_VIEW_SELECTED keeps accessibility services from announcing the
                    // bar each time it is selected. All other event types go out as usual.
                    if (eventType == AccessibilityEvent.TYPE_VIEW_SELECTED) {
                        return; // Ignore sending this event.
                    }
                    super.sendAccessibilityEvent(host, eventType);
                }
            };

    public AccessibleSeekBar(final Context context) {
        this(context, null);
    }

    public AccessibleSeekBar(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccessibleSeekBar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, 0);
        // Field initializers run after the superclass constructor returns, so the delegate already
        // exists at this point.
        setAccessibilityDelegate(delegate);
    }

    public Rect getThumbBounds() {
        return getThumb().getBounds();
    }

    /**
     * The long duration is cast to int, so values above Integer.MAX_VALUE wrap. For example,
     * 3,000,000,000 becomes -1,294,967,296.
     */
    public void setMax(long duration) {
        setMax((int) duration);
        invalidate();
    }

    /**
     * This overload takes the accessible listener type. It stores the listener and registers this
     * bar as the platform listener, so the base class's callbacks arrive in the overrides below
     * and are forwarded on.
     */
    public void setOnSeekBarChangeListener(OnAccessibleSeekBarChangeListener listener) {
        this.listener = listener;
        super.setOnSeekBarChangeListener(this);
    }

    public void setProgress(long i) {
        setProgressFromUser(i, false);
    }

    /**
     * Like setMax, the value is narrowed to int. The listener is called directly only when
     * fromUser is true and a listener is set. setProgress(long) always passes false.
     */
    private void setProgressFromUser(final long i, boolean fromUser) {
        int value = (int) i;
        setProgress(value);
        invalidate();
        if(fromUser && listener != null) {
            listener.onProgressChanged(this, value, true);
        }
    }

    public final OnAccessibleSeekBarChangeListener getListener() {
        return listener;
    }

    /**
     * Returns this class's own delegate instance, which the constructor installed.
     */
    @Override
    public final AccessibilityDelegate getAccessibilityDelegate() {
        return delegate;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        listener.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        listener.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        listener.onStopTrackingTouch(seekBar);
    }

    public void setContentDescriptionProvider(TransportControlsScene.SeekBarContentDescriptionProviding contentDescriptionProvider) {
        this.contentDescriptionProvider = contentDescriptionProvider;
    }

    /**
     * The description is built on demand, so it follows the provider's current state. Without a
     * provider it is an empty string, not null.
     */
    @Override
    public CharSequence getContentDescription() {
        if (contentDescriptionProvider != null) {
            return contentDescriptionProvider.getSeekBarContentDescription();
        }
        return "";
    }

    /**
     * Returns the bar itself, seen as a ProgressBar, for callers that only need the
     * played-progress view.
     */
    public ProgressBar getPlayedProgressBar() {
        return this;
    }
}
