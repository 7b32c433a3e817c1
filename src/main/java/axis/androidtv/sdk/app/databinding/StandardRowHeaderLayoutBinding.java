/*
 * Binds the standard row header layout, exposing the LinearLayout root plus a title TextView and a
 * custom tag line TextView. inflate uses the standard_row_header_layout resource and delegates to
 * bind. bind looks up txt_row_custom_tag_line first, then txt_row_title, and throws
 * NullPointerException naming whichever is missing first.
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

public final class StandardRowHeaderLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Same view as rootView, because bind passes the root for both arguments.
     */
    public final LinearLayout rowLayout;
    public final TextView txtRowCustomTagLine;
    public final TextView txtRowTitle;

    private StandardRowHeaderLayoutBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.rowLayout = linearLayout2;
        this.txtRowCustomTagLine = textView;
        this.txtRowTitle = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static StandardRowHeaderLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static StandardRowHeaderLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.standard_row_header_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static StandardRowHeaderLayoutBinding bind(View view) {
        // Casting up front means a root of the wrong type fails before either lookup runs.
        LinearLayout linearLayout = (LinearLayout) view;
        // i starts at the tag line ID and moves to the title ID only after the tag line is found.
        // If both children are missing, the message names only txt_row_custom_tag_line.
        int i = R.id.txt_row_custom_tag_line;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txt_row_custom_tag_line);
        if (textView != null) {
            i = R.id.txt_row_title;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.txt_row_title);
            if (textView2 != null) {
                return new StandardRowHeaderLayoutBinding(linearLayout, linearLayout, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
