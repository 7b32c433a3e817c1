/*
 * Holds typed references to the views of the list_item layout, whose root is a RelativeLayout. The
 * layout contains an AccurateWidthTextView badge, a CustomImageContainer image, a shadow
 * FrameLayout, a titles LinearLayout and title and subtitle texts. The inflate overloads funnel
 * into bind. bind resolves six children by id in sequence and throws naming the first absent one;
 * the remaining field is the root itself.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.AccurateWidthTextView;
import axis.androidtv.sdk.app.ui.widget.CustomImageContainer;

public final class ListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AccurateWidthTextView badgeView;

    @NonNull
    public final CustomImageContainer imgContainer;

    @NonNull
    public final FrameLayout layoutShadow;

    @NonNull
    public final LinearLayout layoutTitles;

    /**
     * Refers to the root view, not a child; bind fills it by casting rootView.
     */
    @NonNull
    public final RelativeLayout standardListItemLayout;

    @NonNull
    public final TextView subTitleView;

    @NonNull
    public final TextView titleView;

    private ListItemBinding(@NonNull RelativeLayout rootView,
            @NonNull AccurateWidthTextView badgeView, @NonNull CustomImageContainer imgContainer,
            @NonNull FrameLayout layoutShadow, @NonNull LinearLayout layoutTitles,
            @NonNull RelativeLayout standardListItemLayout, @NonNull TextView subTitleView,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.badgeView = badgeView;
        this.imgContainer = imgContainer;
        this.layoutShadow = layoutShadow;
        this.layoutTitles = layoutTitles;
        this.standardListItemLayout = standardListItemLayout;
        this.subTitleView = subTitleView;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached lets a parent give layout params; the addView below attaches only
        // on request and needs a non-null parent then.
        View root = inflater.inflate(R.layout.list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first writes its id, so a break leaves id at the first missing view. For
        // example, if layoutShadow is missing, the lookups for layoutTitles, subTitleView and
        // titleView are skipped and the message names layoutShadow.
        missingId: {
            id = R.id.badgeView;
            AccurateWidthTextView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.img_container;
            CustomImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
            if (imgContainer == null) {
                break missingId;
            }

            id = R.id.layoutShadow;
            FrameLayout layoutShadow = ViewBindings.findChildViewById(rootView, id);
            if (layoutShadow == null) {
                break missingId;
            }

            id = R.id.layoutTitles;
            LinearLayout layoutTitles = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitles == null) {
                break missingId;
            }

            // The cast runs between lookups: with a root that is not a RelativeLayout,
            // ClassCastException is thrown here, even when subTitleView or titleView is also
            // missing.
            RelativeLayout standardListItemLayout = (RelativeLayout) rootView;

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

            return new ListItemBinding((RelativeLayout) rootView, badgeView, imgContainer,
                    layoutShadow, layoutTitles, standardListItemLayout, subTitleView, titleView);
        }
        // Reached only by a break; the resource name of the stored id goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
