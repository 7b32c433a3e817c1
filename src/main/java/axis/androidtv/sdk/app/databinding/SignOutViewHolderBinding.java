/*
 * Holds typed references into the sign-out view holder layout: the CustomRelativeLayout root and
 * its sign_out_text TextView. inflate creates the view from the sign_out_view_holder resource and
 * delegates to bind. bind checks the one required child and throws NullPointerException with its
 * resource name if it is absent.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomRelativeLayout;

public final class SignOutViewHolderBinding implements ViewBinding {
    private final CustomRelativeLayout rootView;
    /**
     * Refers to the same view as rootView, because bind passes the root for both.
     */
    public final CustomRelativeLayout signOutLayout;
    public final TextView signOutText;

    private SignOutViewHolderBinding(CustomRelativeLayout customRelativeLayout, CustomRelativeLayout customRelativeLayout2, TextView textView) {
        this.rootView = customRelativeLayout;
        this.signOutLayout = customRelativeLayout2;
        this.signOutText = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CustomRelativeLayout getRoot() {
        return this.rootView;
    }

    public static SignOutViewHolderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SignOutViewHolderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so the layout root is what gets bound. It is added to viewGroup only
        // when attachToParent is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.sign_out_view_holder, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SignOutViewHolderBinding bind(View view) {
        // The cast runs before the lookup, so a root of another type fails with ClassCastException
        // rather than with the missing-view error.
        CustomRelativeLayout customRelativeLayout = (CustomRelativeLayout) view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.sign_out_text);
        if (textView != null) {
            return new SignOutViewHolderBinding((CustomRelativeLayout) view, customRelativeLayout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.sign_out_text)));
    }
}
