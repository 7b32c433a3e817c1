/*
 * Holds the two accessibility strings for a control: the label, and the action text used as the
 * click action's label by the labelled node initializer.
 */
package uk.co.quarator.smpan.ui.transportcontrols;

/**
 * Both values are set at construction and can't be changed afterwards. Null is accepted and
 * returned as given.
 */
public class AccessibilityViewModel {
    private final String accessibilityLabel;
    private final String accessibilityAction;

    public AccessibilityViewModel(String accessibilityLabel, String accessibilityAction) {
        this.accessibilityLabel = accessibilityLabel;
        this.accessibilityAction = accessibilityAction;
    }

    public String getAccessibilityLabel() {
        return accessibilityLabel;
    }

    public String getAccessibilityAction() {
        return accessibilityAction;
    }
}
