/*
 * Binds the subcategory list item layout, a LinearLayout root with a single category_btn TextView.
 * inflate builds it from subcategory_list_item and hands it to bind, which throws
 * NullPointerException naming category_btn if that child is absent.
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

public final class SubcategoryListItemBinding implements ViewBinding {
    public final TextView categoryBtn;
    private final LinearLayout rootView;

    private SubcategoryListItemBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.categoryBtn = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SubcategoryListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SubcategoryListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToParent false so the layout root, not the parent, is returned. When
        // attachToParent is true the view is added afterwards, and viewGroup must then be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.subcategory_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SubcategoryListItemBinding bind(View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.category_btn);
        if (textView != null) {
            // The root is cast only after the child is found, so a missing button is reported
            // ahead of a wrong root type.
            return new SubcategoryListItemBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.category_btn)));
    }
}
