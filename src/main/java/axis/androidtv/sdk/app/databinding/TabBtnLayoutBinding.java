/*
 * Binds the tab button layout, a LinearLayout root with one tab_btn TextView. inflate builds the
 * view from tab_btn_layout and passes it to bind, which returns a binding only when tab_btn is
 * found.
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

public final class TabBtnLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tabBtn;

    private TabBtnLayoutBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.tabBtn = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TabBtnLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TabBtnLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching, so the bound view is the layout root. It is added to
        // viewGroup only when attachToParent is true, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.tab_btn_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static TabBtnLayoutBinding bind(View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tab_btn);
        if (textView != null) {
            // The root is cast after the lookup, so a missing tab_btn is reported before a wrong
            // root type would be.
            return new TabBtnLayoutBinding((LinearLayout) view, textView);
        }
        // Reached only when tab_btn is missing; the message carries the resource name of that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tab_btn)));
    }
}
