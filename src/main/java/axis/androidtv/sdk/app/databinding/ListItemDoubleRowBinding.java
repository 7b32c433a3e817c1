/*
 * Holds typed references to the views of the list_item_double_row layout, whose root is a
 * RelativeLayout. The layout contains a badge text, a CustomImageContainer image, a titles
 * LinearLayout and a title text. Inflation passes the new tree to bind. bind resolves the four
 * children by id and throws at the first one missing, so a built holder never has a null field.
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

public final class ListItemDoubleRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView badgeView;

    @NonNull
    public final CustomImageContainer imgContainer;

    @NonNull
    public final LinearLayout layoutTitles;

    @NonNull
    public final TextView titleView;

    private ListItemDoubleRowBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView badgeView, @NonNull CustomImageContainer imgContainer,
            @NonNull LinearLayout layoutTitles, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.badgeView = badgeView;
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
    public static ListItemDoubleRowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is created without container layout params and left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemDoubleRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below so the parent only contributes layout params; a
        // true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.list_item_double_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemDoubleRowBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search and left unchanged on break, so the message names the first
        // absent view; if badgeView is missing, nothing after it is searched.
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

            // Throws ClassCastException if the root is not a RelativeLayout, since the root field
            // has that type.
            return new ListItemDoubleRowBinding((RelativeLayout) rootView, badgeView, imgContainer,
                    layoutTitles, titleView);
        }
        // Only a break gets here; the stored id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
