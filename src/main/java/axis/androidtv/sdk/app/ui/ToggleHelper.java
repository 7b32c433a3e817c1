/*
 * Drives an on/off toggle made of a container layout, a state label and a knob view. The caller
 * supplies the click action in the constructor, binds the views with setElements, and sets the
 * shown state with setState. A click does not flip the state; it passes the current value to the
 * action, so the new state has to come back through setState. The static updateToggleColors picks
 * label and background colours from the focus and the state, and other code can use it for similar
 * toggles.
 */
package axis.androidtv.sdk.app.ui;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import axis.android.sdk.common.objects.functional.Action1;
import axis.androidtv.sdk.app.R;

public class ToggleHelper {

    private Action1<Boolean> onToggleAction;
    /**
     * Starts off; only setState changes it.
     */
    private boolean enabled = false;
    private TextView button;
    private TextView text;
    private RelativeLayout layout;

    public ToggleHelper(Action1<Boolean> onToggle) {
        onToggleAction = onToggle;
    }

    /**
     * Call this only after setElements, because updateEnabled reads layout, text and button
     * without null checks.
     */
    public void setState(boolean newState) {
        enabled = newState;

        updateEnabled();
    }

    public void setElements (RelativeLayout layout, TextView text, TextView button) {
        this.layout = layout;
        this.text = text;
        this.button = button;

        //If the main layout is defined, show it and make it active
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
            // Focus changes recolour the toggle through updateColors, using the state held at that
            // moment.
            layout.setOnFocusChangeListener(this::updateColors);
            layout.setOnClickListener(view -> onToggleClick());
        }
    }

    private void onToggleClick() {
        //Execute click action with the current state
        if (onToggleAction != null) {
            // The action gets the current value, not the flipped one, so the action decides the
            // new state.
            onToggleAction.call(enabled);
            // Focus returns to the container after the action runs.
            layout.requestFocus();
        }
    }

    private void updateColors (View element, boolean hasFocus) {
        updateToggleColors(element, text, button, enabled, hasFocus);
    }

    private void updateEnabled() {
        // After a state change the colours are always drawn as focused, whatever the layout's real
        // focus; the focus listener redraws them on the next focus change.
        updateColors (layout, true);
        text.setText(layout.getResources().getString(enabled? R.string.txt_on :R.string.txt_off));
        // When on, the label aligns to the start and the knob goes right; when off, the label
        // aligns to the end and the knob goes left, so the label always sits away from the knob.
        text.setGravity (enabled ? Gravity.START|Gravity.CENTER_VERTICAL :Gravity.END|Gravity.CENTER_VERTICAL);

        if (enabled) {
            // Fix button to the right
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
            // The opposite rule is removed first; with both ALIGN_PARENT_LEFT and
            // ALIGN_PARENT_RIGHT set, RelativeLayout would stretch the knob between both edges.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            button.setLayoutParams(layoutParams);
        } else {
            // Fix button to the left
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            button.setLayoutParams(layoutParams);
        }
    }

    public static void updateToggleColors (View element, TextView buttonText, TextView button, boolean enabled, boolean hasFocus) {
        GradientDrawable buttonBg;

        // If the label's background is not a GradientDrawable, the cast throws and the method
        // returns without recolouring anything.
        try {
            buttonBg = (GradientDrawable) buttonText.getBackground();
        } catch (Exception e) {
            return;
        }

        GradientDrawable buttonBg2 = (GradientDrawable) button.getBackground ();

        Resources resources = element.getResources();

        // A focused toggle looks the same whether on or off: focused-colour text on a
        // primary-colour fill, with the knob in the focused colour. Unfocused, the label
        // background is transparent, and only the knob colour (primary for on, off-toggle for off)
        // shows the state.
        if (hasFocus) {
            buttonText.setTextColor(resources.getColor(R.color.button_background_focused));
            buttonBg.setColor(resources.getColor(R.color.account_page_primary_colour));
            buttonBg2.setColor(resources.getColor(R.color.button_background_focused));
        } else {
            //If element enabled use highlighted colours
            if (enabled) {
                buttonText.setTextColor(resources.getColor(R.color.account_page_primary_colour));
                buttonBg.setColor(resources.getColor(R.color.transparent));
                buttonBg2.setColor(resources.getColor(R.color.account_page_primary_colour));
            }
            //Default (off)
            else {
                buttonText.setTextColor(resources.getColor(R.color.account_page_primary_colour));
                buttonBg.setColor(resources.getColor(R.color.transparent));
                buttonBg2.setColor(resources.getColor(R.color.account_page_off_toggle));
            }
        }
    }
}
