/*
 * Binds the U row list item layout, exposing a RelativeLayout root and five children: a badge
 * TextView, a CustomImageContainer, a titles LinearLayout, a ProgressBar and a title TextView.
 * inflate builds the view from u_row_list_item and passes it to bind. bind looks up the children
 * in the order badgeView, img_container, layoutTitles, progressBar, titleView, and casts the root
 * and builds the binding only after every lookup returns a view. Unlike several other bindings
 * here, no field aliases the root.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomImageContainer;

public final class URowListItemBinding implements ViewBinding {
    public final TextView badgeView;
    public final CustomImageContainer imgContainer;
    public final LinearLayout layoutTitles;
    public final ProgressBar progressBar;
    private final RelativeLayout rootView;
    public final TextView titleView;

    private URowListItemBinding(RelativeLayout relativeLayout, TextView textView, CustomImageContainer customImageContainer, LinearLayout linearLayout, ProgressBar progressBar, TextView textView2) {
        this.rootView = relativeLayout;
        this.badgeView = textView;
        this.imgContainer = customImageContainer;
        this.layoutTitles = linearLayout;
        this.progressBar = progressBar;
        this.titleView = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static URowListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static URowListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so the layout root is returned. It is added to viewGroup only when
        // attachToParent is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.u_row_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static URowListItemBinding bind(View view) {
        // i mirrors the ID under lookup. For example, if badgeView, img_container and layoutTitles
        // resolve but progressBar does not, i is R.id.progressBar when control falls through to
        // the throw.
        int i = R.id.badgeView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.badgeView);
        if (textView != null) {
            i = R.id.img_container;
            // The found view is cast to CustomImageContainer, so an img_container of another view
            // type throws ClassCastException instead of the missing-view error.
            CustomImageContainer customImageContainer = (CustomImageContainer) ViewBindings.findChildViewById(view, R.id.img_container);
            if (customImageContainer != null) {
                i = R.id.layoutTitles;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutTitles);
                if (linearLayout != null) {
                    i = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                    if (progressBar != null) {
                        i = R.id.titleView;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.titleView);
                        if (textView2 != null) {
                            // The root cast happens only here, after all five children are
                            // present, so a wrong root type surfaces last.
                            return new URowListItemBinding((RelativeLayout) view, textView, customImageContainer, linearLayout, progressBar, textView2);
                        }
                    }
                }
            }
        }
        // Single exit for every failed lookup. getResourceName converts the ID recorded in i into
        // a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
