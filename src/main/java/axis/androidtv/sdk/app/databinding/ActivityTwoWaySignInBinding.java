/*
 * Wraps the activity_two_way_sign_in layout, a ConstraintLayout root holding one FrameLayout
 * container. The inflate overloads inflate and optionally attach the root, then call bind. bind
 * requires sign_in_container beneath the root and either builds the binding or throws naming the
 * missing ID.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

/**
 * View Binding implementation for "activity_two_way_sign_in.xml".
 */
public final class ActivityTwoWaySignInBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A child of the root, found by R.id.sign_in_container; it is never the root itself.
     */
    @NonNull
    public final FrameLayout signInContainer;

    private ActivityTwoWaySignInBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout signInContainer) {
        this.rootView = rootView;
        this.signInContainer = signInContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTwoWaySignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTwoWaySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false keeps parent for layout params only; the manual addView
        // below needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_two_way_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTwoWaySignInBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The single required lookup; id is stored first so a null result can be reported by
            // name below.
            id = R.id.sign_in_container;
            FrameLayout signInContainer = ViewBindings.findChildViewById(rootView, id);
            if (signInContainer == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a ConstraintLayout.
            return new ActivityTwoWaySignInBinding((ConstraintLayout) rootView, signInContainer);
        }
        // Only reached when sign_in_container was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
