/*
 * Holds typed references to the views of the list_entry_view_holder layout, whose root is a
 * LinearLayout. The layout contains two title texts, a tag-line text and a horizontal
 * CustomRecycleView. The inflate overloads create the tree and hand it to bind. bind checks four
 * children by id and throws on the first one it cannot find, so a returned holder has every field
 * set.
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

public final class ListEntryViewHolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView continueWatchingTitle;

    /**
     * Not a separate child: bind assigns it the root itself, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout listEntryContainer;

    @NonNull
    public final CustomRecycleView listViewHorizontal;

    @NonNull
    public final TextView txtListCustomTagLine;

    @NonNull
    public final TextView txtListTitle;

    private ListEntryViewHolderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView continueWatchingTitle, @NonNull LinearLayout listEntryContainer,
            @NonNull CustomRecycleView listViewHorizontal, @NonNull TextView txtListCustomTagLine,
            @NonNull TextView txtListTitle) {
        this.rootView = rootView;
        this.continueWatchingTitle = continueWatchingTitle;
        this.listEntryContainer = listEntryContainer;
        this.listViewHorizontal = listViewHorizontal;
        this.txtListCustomTagLine = txtListCustomTagLine;
        this.txtListTitle = txtListTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListEntryViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListEntryViewHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so any parent only contributes layout params; attaching is done by
        // the addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.list_entry_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListEntryViewHolderBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and id is updated before each one, so the exception reports
        // the first absent view. For example, a missing list_view_horizontal is reported even if
        // the tag line is missing too.
        missingId: {
            id = R.id.continueWatchingTitle;
            TextView continueWatchingTitle = ViewBindings.findChildViewById(rootView, id);
            if (continueWatchingTitle == null) {
                break missingId;
            }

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

            // The root doubles as the container field; no id lookup is made, so this cast cannot
            // cause a missing-view error.
            LinearLayout listEntryContainer = (LinearLayout) rootView;

            return new ListEntryViewHolderBinding((LinearLayout) rootView, continueWatchingTitle,
                    listEntryContainer, listViewHorizontal, txtListCustomTagLine, txtListTitle);
        }
        // Only a break reaches here; the id's resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
