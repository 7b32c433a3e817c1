package axis.android.sdk.client.ui.dialogs.model;

/**
 * Actions of the dialog buttons.
 */
public enum ButtonAction {
    /**
     * Identifies which dialog button was pressed.
     */
    POSITIVE,
    NEGATIVE,
    NEUTRAL
}
