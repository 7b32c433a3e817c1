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
 * ViewBinding implementation for the h7_list_item.xml layout file.
 * This class is responsible for inflating the layout, binding views to their
 * respective views in the XML file, and accessing the inflated views.
 *
 * @see androidx.gridlayout.widget.GridLayout
 */
public final class H7ListItemBinding implements ViewBinding {

    /**
     * The root view of the layout, in this case, a GridLayout.
     */
    @NonNull
    private final GridLayout rootView;

    /**
     * The first grid item layout.
     */
    @NonNull
    public final RelativeLayout gridItem1;

    /**
     * The second grid item layout.
     */
    @NonNull
    public final RelativeLayout gridItem2;

    /**
     * The third grid item layout.
     */
    @NonNull
    public final RelativeLayout gridItem3;

    /**
     * The H7 list item layout.
     */
    @NonNull
    public final GridLayout h7ListItem;

    /**
     * The container for the first image in the list.
     */
    @NonNull
    public final ImageContainer imgItem1;

    /**
     * The container for the second image in the list.
     */
    @NonNull
    public final ImageContainer imgItem2;

    /**
     * The container for the third image in the list.
     */
    @NonNull
    public final ImageContainer imgItem3;

    /**
     * The first text item in the list.
     */
    @NonNull
    public final TextView txtGridItem1;

    /**
     * The second text item in the list.
     */
    @NonNull
    public final TextView txtGridItem2;

    /**
     * The third text item in the list.
     */
    @NonNull
    public final TextView txtGridItem3;

    /**
     * Only bind calls this, after rejecting every null lookup, so every field is non-null once an
     * instance exists.
     */
    private H7ListItemBinding(@NonNull GridLayout rootView, @NonNull RelativeLayout gridItem1,
            @NonNull RelativeLayout gridItem2, @NonNull RelativeLayout gridItem3,
            @NonNull GridLayout h7ListItem, @NonNull ImageContainer imgItem1,
            @NonNull ImageContainer imgItem2, @NonNull ImageContainer imgItem3,
            @NonNull TextView txtGridItem1, @NonNull TextView txtGridItem2,
            @NonNull TextView txtGridItem3) {
        this.rootView = rootView;
        this.gridItem1 = gridItem1;
        this.gridItem2 = gridItem2;
        this.gridItem3 = gridItem3;
        this.h7ListItem = h7ListItem;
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
    public static H7ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent means layout_ attributes on the root GridLayout give no layout params
        // until the caller adds it to a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the {@link H7ListItemBinding} layout file and returns a new instance of
     * H7ListItemBinding.
     *
     * @param inflater    The {@link LayoutInflater} used to inflate the layout file.
     * @param parent      The parent {@link ViewGroup} to attach the inflated layout to.
     * @param attachToParent If true, the inflated layout will be attached to the parent ViewGroup.
     *
     * @return A new instance of {@link H7ListItemBinding} containing the inflated layout.
     */
    @NonNull
    public static H7ListItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater sees the parent but does not attach, so the root gets layout params from it
        // and the GridLayout itself is returned. addView then attaches when asked; attachToParent
        // true with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.h7_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views from the given root view with the corresponding fields in the
     * H7ListItemBinding class.
     *
     * @param rootView The root view containing the views to be bound.
     * @return A new instance of H7ListItemBinding with the bound views.
     *
     * @throws NullPointerException If any required view is missing from the root view.
     */
    @NonNull
    public static H7ListItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it names the first view that was not
        // found.
        int id;
        // A break skips the constructor call and lands on the throw below, so construction happens
        // only when all nine lookups succeed.
        missingId:
        {
            id = R.id.grid_item_1;
            // The result type comes from the variable; a view with this ID but of another class
            // throws ClassCastException instead of breaking out.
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

            // The root is cast, not found by ID, so h7ListItem and rootView are one object. A root
            // that is not a GridLayout throws ClassCastException here.
            GridLayout h7ListItem = (GridLayout) rootView;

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

            // These text IDs have no underscore before the digit, unlike grid_item_1 and
            // img_item_1; each name must match the layout XML exactly.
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

            return new H7ListItemBinding((GridLayout) rootView, gridItem1, gridItem2, gridItem3,
                    h7ListItem, imgItem1, imgItem2, imgItem3, txtGridItem1, txtGridItem2,
                    txtGridItem3);
        }
        // getResourceName returns the full package:type/entry name, so a missing second image
        // gives a message ending in "id/img_item_2".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
