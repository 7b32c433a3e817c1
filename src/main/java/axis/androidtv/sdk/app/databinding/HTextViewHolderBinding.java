package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

/**
 * View Binding class for the h_text_view_holder layout XML file.
 * Provides direct references to the views inside the layout file.
 *
 * @see RelativeLayout
 */
public final class HTextViewHolderBinding implements ViewBinding {

    /**
     * Root view of the layout file.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is the same object as rootView: bind casts the root and passes it for both.
     */
    @NonNull
    public final RelativeLayout rowLayout;

    /**
     * TextView for showing sub-category navigation.
     */
    @NonNull
    public final TextView subCategoryNav;

    /**
     * TextView for showing the subtitle of the row.
     */
    @NonNull
    public final TextView subTitleView;

    /**
     * TextView for showing the title of the row.
     */
    @NonNull
    public final TextView titleView;

    private HTextViewHolderBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rowLayout, @NonNull TextView subCategoryNav,
            @NonNull TextView subTitleView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.rowLayout = rowLayout;
        this.subCategoryNav = subCategoryNav;
        this.subTitleView = subTitleView;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HTextViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent means layout_ attributes on the root give no layout params until the
        // caller adds it to a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a HTextViewHolderBinding instance from the h_text_view_holder layout XML file.
     *
     * @param inflater LayoutInflater to be used for inflating the layout
     * @param parent ViewGroup to attach the inflated layout to
     * @param attachToParent If true, the inflated layout will be attached to the parent
     * @return The inflated HTextViewHolderBinding instance
     */
    @NonNull
    public static HTextViewHolderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only, and attaching is manual so the returned
        // view is the root. attachToParent true needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.h_text_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a HTextViewHolderBinding instance to an existing root view.
     *
     * @param rootView The root view of the layout
     * @return The bound HTextViewHolderBinding instance
     *
     * @throws NullPointerException if any of the required views are missing
     */
    @NonNull
    public static HTextViewHolderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This cast comes before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException before any ID is checked.
            RelativeLayout rowLayout = (RelativeLayout) rootView;

            id = R.id.sub_category_nav;
            TextView subCategoryNav = ViewBindings.findChildViewById(rootView, id);
            if (subCategoryNav == null) {
                break missingId;
            }

            // subTitleView and titleView are camel-case IDs, while sub_category_nav uses
            // underscores; each must match the layout XML exactly.
            id = R.id.subTitleView;
            TextView subTitleView = ViewBindings.findChildViewById(rootView, id);
            if (subTitleView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new HTextViewHolderBinding((RelativeLayout) rootView, rowLayout, subCategoryNav,
                    subTitleView, titleView);
        }
        // id holds the last ID looked up, which is the one that failed, so its full
        // package:type/entry name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
