package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomImageContainer;
import axis.androidtv.sdk.app.ui.widget.CustomRelativeLayout;

/**
 * H9RowLayoutBinding is the view binding class for the h9_row_layout.xml layout file.
 * This class binds the views within the layout.
 */
public final class H9RowLayoutBinding implements ViewBinding {

    /**
     * bind stores the same cast root in this field and in h9RowLayout.
     */
    @NonNull private final CustomRelativeLayout rootView;

    @NonNull public final ImageView h9BottomLine;

    @NonNull public final CustomRelativeLayout h9RowLayout;

    @NonNull public final CustomImageContainer imgContainer;

    @NonNull public final RelativeLayout titleLayout;

    @NonNull public final TextView titleView;

    private H9RowLayoutBinding(@NonNull CustomRelativeLayout rootView,
            @NonNull ImageView h9BottomLine, @NonNull CustomRelativeLayout h9RowLayout,
            @NonNull CustomImageContainer imgContainer, @NonNull RelativeLayout titleLayout,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.h9BottomLine = h9BottomLine;
        this.h9RowLayout = h9RowLayout;
        this.imgContainer = imgContainer;
        this.titleLayout = titleLayout;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public CustomRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static H9RowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent means layout_ attributes on the root give no layout params until the
        // caller adds the view to a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the H9RowLayout view from the given layout resource and parent view group.
     * If `attachToParent` is set to true, it attaches the inflated view to the given parent view group.
     *
     * @param inflater The layout inflater for inflating the layout.
     * @param parent The parent view group for the inflated layout.
     * @param attachToParent Indicates whether the inflated layout should be attached to the parent.
     *
     * @return The H9RowLayoutBinding instance for the inflated layout.
     */
    @NonNull
    public static H9RowLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params from it
        // while returning the root itself. With attachToParent true, parent must not be null, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.h9_row_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given root view to the H9RowLayoutBinding instance and returns it.
     *
     * @param rootView The root view of the inflated layout.
     * @return The H9RowLayoutBinding instance with the root view.
     *
     * @throws NullPointerException If any of the required views are missing in the root view.
     */
    @NonNull
    public static H9RowLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup so the throw can name the view that was absent.
        int id;
        missingId:
        {
            id = R.id.h9_bottom_line;
            ImageView h9BottomLine = ViewBindings.findChildViewById(rootView, id);
            if (h9BottomLine == null) {
                break missingId;
            }

            // The root is cast, not looked up. A root that is not a CustomRelativeLayout throws
            // ClassCastException before the later lookups run.
            CustomRelativeLayout h9RowLayout = (CustomRelativeLayout) rootView;

            id = R.id.img_container;
            CustomImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
            if (imgContainer == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // This camel-case ID is also read by HTextViewHolderBinding, so renaming it in one
            // layout affects both bindings.
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new H9RowLayoutBinding((CustomRelativeLayout) rootView, h9BottomLine,
                    h9RowLayout, imgContainer, titleLayout, titleView);
        }
        // Reached only through a break; id is then the failed lookup's ID, and its full
        // package:type/entry name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
