/*
 * Wraps a season tab item view tree and gives typed access to its RelativeLayout root, a line view
 * and a text view. Callers either inflate the season_tab_item_layout resource through inflate,
 * which hands the new view to bind, or pass an existing view straight to bind. bind looks up each
 * required child by ID in a fixed order and throws NullPointerException naming the first ID it
 * cannot find, so a returned binding always holds non-null views.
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

public final class SeasonTabItemLayoutBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * Same object as rootView, because bind passes the cast root view for both arguments.
     */
    public final RelativeLayout seasonTabItemLayout;
    public final View seasonTabItemLine;
    public final TextView seasonTabItemTxt;

    private SeasonTabItemLayoutBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, View view, TextView textView) {
        this.rootView = relativeLayout;
        this.seasonTabItemLayout = relativeLayout2;
        this.seasonTabItemLine = view;
        this.seasonTabItemTxt = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static SeasonTabItemLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SeasonTabItemLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards, so the returned view is
        // the layout root rather than the parent. When attachToParent is true, viewGroup must be
        // non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.season_tab_item_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SeasonTabItemLayoutBinding bind(View view) {
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // i tracks the ID being looked up so the exception names whichever child was missing. If
        // the line view is absent, i still holds season_tab_item_line when control reaches the
        // throw.
        int i = R.id.season_tab_item_line;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.season_tab_item_line);
        if (findChildViewById != null) {
            i = R.id.season_tab_item_txt;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.season_tab_item_txt);
            if (textView != null) {
                return new SeasonTabItemLayoutBinding(relativeLayout, relativeLayout, findChildViewById, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
