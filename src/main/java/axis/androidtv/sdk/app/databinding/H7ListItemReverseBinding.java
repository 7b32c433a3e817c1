package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.androidtv.sdk.app.R;

/**
 * View Binding class for a {@link GridLayout} with three grid items.
 *
 * This class is responsible for binding the views defined in the {@link R.layout.h7_list_item_reverse}
 * to their corresponding Java objects.
 */
public final class H7ListItemReverseBinding implements ViewBinding {
    /**
     * The root view of the {@link H7ListItemReverseBinding} instance, which is a {@link GridLayout}.
     */
    @NonNull
    private final GridLayout rootView;

    /**
     * The first column item in the {@link GridLayout}.
     */
    @NonNull
    public final RelativeLayout gridItem1;

    /**
     * The second column item in the {@link GridLayout}.
     */
    @NonNull
    public final RelativeLayout gridItem2;

    /**
     * The third column item in the {@link GridLayout}.
     */
    @NonNull
    public final RelativeLayout gridItem3;

    /**
     * The root {@link GridLayout} of the layout file.
     */
    @NonNull
    public final GridLayout h7ListItemReverse;

    /**
     * The image container of the first column item.
     */
    @NonNull
    public final ImageContainer imgItem1;

    /**
     * The image container of the second column item.
     */
    @NonNull
    public final ImageContainer imgItem2;

    /**
     * The image container of the third column item.
     */
    @NonNull
    public final ImageContainer imgItem3;

    /**
     * The text view of the first column item.
     */
    @NonNull
    public final TextView txtGridItem1;

    /**
     * The text view of the second column item.
     */
    @NonNull
    public final TextView txtGridItem2;

    /**
     * The text view of the third column item.
     */
    @NonNull
    public final TextView txtGridItem3;

    /**
     * All arguments come from bind after its null checks. h7ListItemReverse is the same object as
     * rootView.
     */
    private H7ListItemReverseBinding(@NonNull GridLayout rootView, @NonNull RelativeLayout gridItem1,
            @NonNull RelativeLayout gridItem2, @NonNull RelativeLayout gridItem3,
            @NonNull GridLayout h7ListItemReverse, @NonNull ImageContainer imgItem1,
            @NonNull ImageContainer imgItem2, @NonNull ImageContainer imgItem3,
            @NonNull TextView txtGridItem1, @NonNull TextView txtGridItem2,
            @NonNull TextView txtGridItem3) {
        this.rootView = rootView;
        this.gridItem1 = gridItem1;
        this.gridItem2 = gridItem2;
        this.gridItem3 = gridItem3;
        this.h7ListItemReverse = h7ListItemReverse;
        this.imgItem1 = imgItem1;
        this.imgItem2 = imgItem2;
        this.imgItem3 = imgItem3;
        this.txtGridItem1 = txtGridItem1;
        this.txtGridItem2 = txtGridItem2;
        this.txtGridItem3 = txtGridItem3;
    }

    @NonNull
    @Override
    public GridLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static H7ListItemReverseBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent means layout_ attributes on the root GridLayout give no layout params
        // until the view is added to a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the {@link H7ListItemReverseBinding} layout file and returns a new instance of
     * this view binding class.
     *
     * @param inflater    The {@link LayoutInflater} used to inflate the layout file.
     * @param parent      The parent {@link ViewGroup} to attach the inflated layout file to.
     * @param attachToParent If true, the inflated layout file will be attached to the parent.
     *
     * @return A new instance of the {@link H7ListItemReverseBinding} class.
     */
    @NonNull
    public static H7ListItemReverseBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params, and attaching is done separately so the
        // GridLayout root is returned. attachToParent true needs a non-null parent, or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.h7_list_item_reverse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views defined in the {@link R.layout.h7_list_item_reverse} layout file to
     * the corresponding Java objects in the {@link H7ListItemReverseBinding} class.
     *
     * @param rootView The root view of the {@link R.layout.h7_list_item_reverse} layout file.
     * @return A new instance of the {@link H7ListItemReverseBinding} class,
     * bound to the views in the layout file.
     */
    @NonNull
    public static H7ListItemReverseBinding bind(@NonNull View rootView) {
        // id must be assigned before each lookup; the throw below reads it to report which view
        // was missing.
        int id;
        // This reads the same nine child IDs as H7ListItemBinding, so both layouts must declare
        // every one of them. Any break jumps past the constructor to the exception.
        missingId:
        {
            id = R.id.grid_item_1;
            // The variable's type sets the expected class; a view with this ID of a different
            // class throws ClassCastException, not the missing-view error.
            RelativeLayout gridItem1 = ViewBindings.findChildViewById(rootView, id);
            if (gridItem1 == null) {
                break missingId;
            }

            id = R.id.grid_item_2;
            RelativeLayout gridItem2 = ViewBindings.findChildViewById(rootView, id);
            if (gridItem2 == null) {
                break missingId;
            }

            id = R.id.grid_item_3;
            RelativeLayout gridItem3 = ViewBindings.findChildViewById(rootView, id);
            if (gridItem3 == null) {
                break missingId;
            }

            // No lookup for the root: it is cast directly and stored twice. A non-GridLayout root
            // throws ClassCastException here.
            GridLayout h7ListItemReverse = (GridLayout) rootView;

            id = R.id.img_item_1;
            ImageContainer imgItem1 = ViewBindings.findChildViewById(rootView, id);
            if (imgItem1 == null) {
                break missingId;
            }

            id = R.id.img_item_2;
            ImageContainer imgItem2 = ViewBindings.findChildViewById(rootView, id);
            if (imgItem2 == null) {
                break missingId;
            }

            id = R.id.img_item_3;
            ImageContainer imgItem3 = ViewBindings.findChildViewById(rootView, id);
            if (imgItem3 == null) {
                break missingId;
            }

            // The text IDs drop the underscore before the digit, unlike the grid and image IDs;
            // the names here must match the XML.
            id = R.id.txt_grid_item1;
            TextView txtGridItem1 = ViewBindings.findChildViewById(rootView, id);
            if (txtGridItem1 == null) {
                break missingId;
            }

            id = R.id.txt_grid_item2;
            TextView txtGridItem2 = ViewBindings.findChildViewById(rootView, id);
            if (txtGridItem2 == null) {
                break missingId;
            }

            id = R.id.txt_grid_item3;
            TextView txtGridItem3 = ViewBindings.findChildViewById(rootView, id);
            if (txtGridItem3 == null) {
                break missingId;
            }

            return new H7ListItemReverseBinding((GridLayout) rootView, gridItem1, gridItem2,
                    gridItem3, h7ListItemReverse, imgItem1, imgItem2, imgItem3, txtGridItem1,
                    txtGridItem2, txtGridItem3);
        }
        // The message carries the full package:type/entry name of the ID that failed, for example
        // one ending in "id/txt_grid_item3".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
