package uk.co.quarator.smpan.ui.accessibility;

/**
 * Whether an accessibility service is on, now and as it changes.
 */
public interface Accessibility {

    interface AccessibilityListener {
        void accessibilityTurnedOn();

        void accessibilityTurnedOff();
    }

    void addListener(AccessibilityListener accessibilityListener);

    void removeListener(AccessibilityListener accessibilityListener);

    void isAccessibilityOn(AccessibilityListener accessibilityListener);
}
