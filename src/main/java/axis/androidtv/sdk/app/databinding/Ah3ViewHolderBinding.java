/*
 * Wraps the ah3_view_holder layout, a RelativeLayout root exposing two TextViews and a plain View.
 * inflate inflates the layout, optionally adds it to a parent, and hands the root to bind. bind
 * looks up all three children in a fixed order and throws naming the first absent one; the root is
 * not exposed under a separate field.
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
 * View Binding implementation for "ah3_view_holder.xml".
 */
public final class Ah3ViewHolderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by R.id.btn_switch_profile beneath the root.
     */
    @NonNull
    public final TextView btnSwitchProfile;

    @NonNull
    public final TextView txtProfileName;

    /**
     * Found by R.id.view and typed as View, so any view class under that ID satisfies bind.
     */
    @NonNull
    public final View view;

    private Ah3ViewHolderBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSwitchProfile,
            @NonNull TextView txtProfileName, @NonNull View view) {
        this.rootView = rootView;
        this.btnSwitchProfile = btnSwitchProfile;
        this.txtProfileName = txtProfileName;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Ah3ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Ah3ViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used for layout params only; with attachToParent true it must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.ah3_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Ah3ViewHolderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order, switch profile, name, then view, and id is set before
            // each, so the message names the earliest one missing; e.g. if only view is absent, it
            // names view.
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

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed, so a missing child is
            // reported before a wrong root type would raise ClassCastException.
            return new Ah3ViewHolderBinding((RelativeLayout) rootView, btnSwitchProfile, txtProfileName, view);
        }
        // Turns the id left by the failing lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
