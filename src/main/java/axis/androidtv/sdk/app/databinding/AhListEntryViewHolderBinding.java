/*
 * Wraps the ah_list_entry_view_holder layout, a LinearLayout root that holds a CustomRecycleView
 * and two TextViews for a title and a tag line. inflate inflates the layout, optionally attaches
 * it, and hands the root to bind. bind uses the root as listEntryContainer, then finds the list
 * and the two TextViews in a fixed order and throws naming the first absent ID.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;

/**
 * View Binding implementation for "ah_list_entry_view_holder.xml".
 */
public final class AhListEntryViewHolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as the root, because the layout's root carries the list_entry_container ID.
     */
    @NonNull
    public final LinearLayout listEntryContainer;

    /**
     * Found by R.id.list_view_horizontal; because the lookup result is assigned to
     * CustomRecycleView, a view of another class under that ID fails with ClassCastException
     * rather than with the missing-view exception.
     */
    @NonNull
    public final CustomRecycleView listViewHorizontal;

    @NonNull
    public final TextView txtListCustomTagLine;

    @NonNull
    public final TextView txtListTitle;

    private AhListEntryViewHolderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listEntryContainer,
            @NonNull CustomRecycleView listViewHorizontal, @NonNull TextView txtListCustomTagLine,
            @NonNull TextView txtListTitle) {
        this.rootView = rootView;
        this.listEntryContainer = listEntryContainer;
        this.listViewHorizontal = listViewHorizontal;
        this.txtListCustomTagLine = txtListCustomTagLine;
        this.txtListTitle = txtListTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AhListEntryViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AhListEntryViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent contributes layout params only; the addView below requires parent non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ah_list_entry_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AhListEntryViewHolderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a non-LinearLayout root throws
            // ClassCastException first.
            LinearLayout listEntryContainer = (LinearLayout) rootView;

            // Checks go list, tag line, then title; e.g. with both TextViews missing, the message
            // names txt_list_custom_tag_line because it is checked before txt_list_title.
            id = R.id.list_view_horizontal;
            CustomRecycleView listViewHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (listViewHorizontal == null) {
                break missingId;
            }

            id = R.id.txt_list_custom_tag_line;
            TextView txtListCustomTagLine = ViewBindings.findChildViewById(rootView, id);
            if (txtListCustomTagLine == null) {
                break missingId;
            }

            id = R.id.txt_list_title;
            TextView txtListTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtListTitle == null) {
                break missingId;
            }

            return new AhListEntryViewHolderBinding((LinearLayout) rootView, listEntryContainer, listViewHorizontal,
                    txtListCustomTagLine, txtListTitle);
        }
        // id holds the ID whose lookup returned null; getResourceName makes it readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
