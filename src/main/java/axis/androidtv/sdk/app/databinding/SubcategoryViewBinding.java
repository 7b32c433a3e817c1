/*
 * Binds the subcategory view layout: a LinearLayout root holding an env_link TextView, a selector
 * button, a subcategory title and a nested LinearLayout. bind checks the four children in that
 * order and records each ID in i before its lookup, so the thrown NullPointerException names the
 * first missing one. The root itself is cast only once every child has been found.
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

public final class SubcategoryViewBinding implements ViewBinding {
    public final TextView envLink;
    private final LinearLayout rootView;
    public final TextView selectorButton;
    public final TextView subcategoryTitle;
    /**
     * Unlike the other layout fields in this document, this is a child found by ID rather than the
     * root, so it is a separate view from rootView.
     */
    public final LinearLayout subcategoryView;

    private SubcategoryViewBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.envLink = textView;
        this.selectorButton = textView2;
        this.subcategoryTitle = textView3;
        this.subcategoryView = linearLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SubcategoryViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SubcategoryViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.subcategory_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SubcategoryViewBinding bind(View view) {
        // i starts at env_link and advances one ID per successful lookup. If env_link and
        // selector_button resolve but subcategory_title does not, the message names
        // subcategory_title.
        int i = R.id.env_link;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.env_link);
        if (textView != null) {
            i = R.id.selector_button;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.selector_button);
            if (textView2 != null) {
                i = R.id.subcategory_title;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.subcategory_title);
                if (textView3 != null) {
                    i = R.id.subcategory_view;
                    // findChildViewById searches the root's descendants, so this must be a nested
                    // LinearLayout distinct from the root.
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.subcategory_view);
                    if (linearLayout != null) {
                        // The root cast happens last. If all four children exist but the root is a
                        // different ViewGroup, this line throws ClassCastException instead of the
                        // missing-view error.
                        return new SubcategoryViewBinding((LinearLayout) view, textView, textView2, textView3, linearLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
