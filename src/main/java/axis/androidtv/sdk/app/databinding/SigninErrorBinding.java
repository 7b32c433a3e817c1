/*
 * Binds the sign-in error layout, giving typed access to two action TextViews, the error title and
 * message, a subscribe text and the LinearLayout root. bind checks five children in a fixed order
 * and stops at the first one missing: action_one_button, action_two_button, error_message,
 * error_title, then firetv_subscribe_text. The root is cast to LinearLayout only after all five
 * are found, and it is stored both as rootView and as signinErrorLayout.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class SigninErrorBinding implements ViewBinding {
    public final TextView actionOneButton;
    public final TextView actionTwoButton;
    public final TextView errorMessage;
    public final TextView errorTitle;
    public final TextView firetvSubscribeText;
    private final LinearLayout rootView;
    /**
     * Same instance as rootView, not a separate child.
     */
    public final LinearLayout signinErrorLayout;

    private SigninErrorBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.actionOneButton = textView;
        this.actionTwoButton = textView2;
        this.errorMessage = textView3;
        this.errorTitle = textView4;
        this.firetvSubscribeText = textView5;
        this.signinErrorLayout = linearLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SigninErrorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SigninErrorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.signin_error, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SigninErrorBinding bind(View view) {
        // i is set just before each lookup, so it always holds the ID that failed. For example, if
        // error_title is missing, the first three checks pass, i becomes R.id.error_title, and the
        // exception names that resource.
        int i = R.id.action_one_button;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.action_one_button);
        if (textView != null) {
            i = R.id.action_two_button;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.action_two_button);
            if (textView2 != null) {
                i = R.id.error_message;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.error_message);
                if (textView3 != null) {
                    i = R.id.error_title;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.error_title);
                    if (textView4 != null) {
                        i = R.id.firetv_subscribe_text;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.firetv_subscribe_text);
                        if (textView5 != null) {
                            // The cast is deferred until every child lookup succeeds, so a missing
                            // child is reported before any ClassCastException for a root of the
                            // wrong type.
                            LinearLayout linearLayout = (LinearLayout) view;
                            return new SigninErrorBinding(linearLayout, textView, textView2, textView3, textView4, textView5, linearLayout);
                        }
                    }
                }
            }
        }
        // Reaching this line means one of the nested lookups returned null. getResourceName turns
        // the numeric ID in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
