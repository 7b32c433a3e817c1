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

/**
 * View Binding class for the 'input_list_item.xml' layout file.
 * This class provides access to the views inside the layout file.
 *
 * @see RelativeLayout
 */
public final class InputListItemBinding implements ViewBinding {

    /**
     * RootView of the binding. This is the top-level view in the layout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * rootView and inputListItemLayout hold the same root.
     */
    @NonNull
    public final CustomImageContainer imgInputListItem;

    /**
     * Despite the similar name, this is a LinearLayout child found by ID, not the root.
     */
    @NonNull
    public final LinearLayout inputListItem;

    @NonNull
    public final RelativeLayout inputListItemLayout;

    @NonNull
    public final TextView nameInputListItem;

    private InputListItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull CustomImageContainer imgInputListItem,
            @NonNull LinearLayout inputListItem,
            @NonNull RelativeLayout inputListItemLayout,
            @NonNull TextView nameInputListItem) {
        this.rootView = rootView;
        this.imgInputListItem = imgInputListItem;
        this.inputListItem = inputListItem;
        this.inputListItemLayout = inputListItemLayout;
        this.nameInputListItem = nameInputListItem;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent means layout_ attributes on the root give no layout params until the
        // caller adds it to a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the InputListItemBinding object from the given LayoutInflater, parent ViewGroup and
     * attachToParent boolean.
     * This method generates a new instance of the layout associated with this View Binding and
     * returns an InputListItemBinding instance.
     *
     * @param inflater Layout inflater for the view.
     * @param parent The parent ViewGroup of this view.
     * @param attachToParent If true, the inflated view will be attached to the parent ViewGroup.
     *
     * @return The InputListItemBinding instance containing the inflated layout.
     */
    @NonNull
    public static InputListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used for layout params without attaching, so the returned view is the root
        // RelativeLayout. With attachToParent true, parent must not be null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.input_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a view hierarchy to a new InputListItemBinding instance.
     * This method retrieves the required views from the given root view and
     * creates an InputListItemBinding instance with these views.
     *
     * @param rootView The root view of the view hierarchy to be bound.
     * @return An InputListItemBinding instance containing the bound views.
     *
     * @throws NullPointerException If any of the required views are missing in the given root view.
     */
    @NonNull
    public static InputListItemBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so the throw below can report which view was missing.
        int id;
        missingId:
        {
            id = R.id.img_input_list_item;
            CustomImageContainer imgInputListItem = ViewBindings.findChildViewById(rootView, id);
            if (imgInputListItem == null) {
                break missingId;
            }

            id = R.id.input_list_item;
            // The ID input_list_item names this child; the root layout carries no ID lookup.
            LinearLayout inputListItem = ViewBindings.findChildViewById(rootView, id);
            if (inputListItem == null) {
                break missingId;
            }

            // The cast falls between lookups. If the image and list child are present but the root
            // is not a RelativeLayout, ClassCastException is thrown before name_input_list_item is
            // checked.
            RelativeLayout inputListItemLayout = (RelativeLayout) rootView;

            id = R.id.name_input_list_item;
            TextView nameInputListItem = ViewBindings.findChildViewById(rootView, id);
            if (nameInputListItem == null) {
                break missingId;
            }

            return new InputListItemBinding((RelativeLayout) rootView, imgInputListItem,
                    inputListItem, inputListItemLayout, nameInputListItem);
        }
        // A break lands here with id holding the failed lookup, whose full package:type/entry name
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
