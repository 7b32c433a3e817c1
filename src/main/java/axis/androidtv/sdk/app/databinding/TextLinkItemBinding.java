/*
 * Binds the text link item layout: a RelativeLayout root containing the btn_asset_link TextView.
 * inflate creates the view from text_link_item and delegates to bind, which throws
 * NullPointerException naming btn_asset_link if that child is missing. The root is exposed twice,
 * through getRoot() and as rowEntryContainer.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class TextLinkItemBinding implements ViewBinding {
    public final TextView btnAssetLink;
    /**
     * Same instance as rootView, because bind passes the cast root for both arguments.
     */
    public final RelativeLayout rowEntryContainer;
    private final RelativeLayout rootView;

    private TextLinkItemBinding(RelativeLayout relativeLayout, TextView textView, RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.btnAssetLink = textView;
        this.rowEntryContainer = relativeLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static TextLinkItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TextLinkItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.text_link_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static TextLinkItemBinding bind(View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_asset_link);
        if (textView != null) {
            // The root is cast after the lookup succeeds, so a missing link view is reported
            // before a wrong root type would be.
            return new TextLinkItemBinding((RelativeLayout) view, textView, (RelativeLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_asset_link)));
    }
}
