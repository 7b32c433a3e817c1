/*
 * Holds typed references to the views of the list_featured_detail_item layout, whose root is a
 * RelativeLayout. The layout contains a badge text, a CustomImageContainer image, a titles
 * LinearLayout and a title text. Inflation always goes through bind. bind finds the four children
 * by id and throws on the first one missing, so callers never see a partly filled holder.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomImageContainer;

public final class ListFeaturedDetailItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView badgeView;

    /**
     * Same object as the root; bind sets it by casting rootView rather than by an id lookup.
     */
    @NonNull
    public final RelativeLayout csRowItemLayout;

    @NonNull
    public final CustomImageContainer imgContainer;

    @NonNull
    public final LinearLayout layoutTitles;

    @NonNull
    public final TextView titleView;

    private ListFeaturedDetailItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView badgeView, @NonNull RelativeLayout csRowItemLayout,
            @NonNull CustomImageContainer imgContainer, @NonNull LinearLayout layoutTitles,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.badgeView = badgeView;
        this.csRowItemLayout = csRowItemLayout;
        this.imgContainer = imgContainer;
        this.layoutTitles = layoutTitles;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListFeaturedDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root carries no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListFeaturedDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; when attachToParent is true, the parent
        // must be non-null for the addView call.
        View root = inflater.inflate(R.layout.list_featured_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListFeaturedDetailItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so breaking out leaves the first unresolved id
        // for the message. For example, if layoutTitles is missing, titleView is never searched
        // and the message names layoutTitles.
        missingId: {
            id = R.id.badgeView;
            TextView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.img_container;
            CustomImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
            if (imgContainer == null) {
                break missingId;
            }

            id = R.id.layoutTitles;
            LinearLayout layoutTitles = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitles == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Both this field and the root come from the same cast, so a root that is not a
            // RelativeLayout fails with ClassCastException, not the missing-view error.
            RelativeLayout csRowItemLayout = (RelativeLayout) rootView;

            return new ListFeaturedDetailItemBinding((RelativeLayout) rootView, badgeView,
                    csRowItemLayout, imgContainer, layoutTitles, titleView);
        }
        // The name for the message comes from getResourceName on the id left set by the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
