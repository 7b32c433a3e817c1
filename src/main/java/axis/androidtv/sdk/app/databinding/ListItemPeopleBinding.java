/*
 * Holds typed references to the two text views of the list_item_people layout, whose root is a
 * LinearLayout. The inflate overloads create the tree and pass it to bind. bind returns a holder
 * only if both views are found; otherwise it throws with the name of the missing one.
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

public final class ListItemPeopleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView profileName;

    @NonNull
    public final TextView txtNameInitials;

    private ListItemPeopleBinding(@NonNull LinearLayout rootView, @NonNull TextView profileName,
            @NonNull TextView txtNameInitials) {
        this.rootView = rootView;
        this.profileName = profileName;
        this.txtNameInitials = txtNameInitials;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemPeopleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemPeopleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below, and needs a non-null
        // parent then.
        View root = inflater.inflate(R.layout.list_item_people, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemPeopleBinding bind(@NonNull View rootView) {
        int id;
        // profile_name is checked before txt_name_initials, so when both are absent the message
        // names profile_name.
        missingId: {
            id = R.id.profile_name;
            TextView profileName = ViewBindings.findChildViewById(rootView, id);
            if (profileName == null) {
                break missingId;
            }

            id = R.id.txt_name_initials;
            TextView txtNameInitials = ViewBindings.findChildViewById(rootView, id);
            if (txtNameInitials == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ListItemPeopleBinding((LinearLayout) rootView, profileName, txtNameInitials);
        }
        // The name of the id left by the break goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
