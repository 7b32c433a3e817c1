/*
 * Wraps the ah1_view_holder layout, a RelativeLayout root exposing a profile-name TextView and a
 * switch-profile TextView. inflate inflates the layout, optionally adds it to a parent, and passes
 * it to bind. bind treats the root itself as accountHeaderLayout, then finds the two TextViews in
 * a fixed order and throws naming the first one absent.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

/**
 * View Binding implementation for "ah1_view_holder.xml".
 */
public final class Ah1ViewHolderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as the root, because the layout's root view carries this ID.
     */
    @NonNull
    public final RelativeLayout accountHeaderLayout;

    /**
     * Found by R.id.btn_switch_profile beneath the root.
     */
    @NonNull
    public final TextView btnSwitchProfile;

    @NonNull
    public final TextView txtProfileName;

    private Ah1ViewHolderBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout accountHeaderLayout,
            @NonNull TextView btnSwitchProfile, @NonNull TextView txtProfileName) {
        this.rootView = rootView;
        this.accountHeaderLayout = accountHeaderLayout;
        this.btnSwitchProfile = btnSwitchProfile;
        this.txtProfileName = txtProfileName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Ah1ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Ah1ViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; if attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.ah1_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Ah1ViewHolderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type fails with
            // ClassCastException rather than with the missing-view exception.
            RelativeLayout accountHeaderLayout = (RelativeLayout) rootView;

            // Checked first, so if both TextViews are absent the message names btn_switch_profile
            // rather than txt_profile_name.
            id = R.id.btn_switch_profile;
            TextView btnSwitchProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchProfile == null) {
                break missingId;
            }

            id = R.id.txt_profile_name;
            TextView txtProfileName = ViewBindings.findChildViewById(rootView, id);
            if (txtProfileName == null) {
                break missingId;
            }

            return new Ah1ViewHolderBinding((RelativeLayout) rootView, accountHeaderLayout, btnSwitchProfile,
                    txtProfileName);
        }
        // id still holds the lookup that broke out of the block, here one of the two TextView IDs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
