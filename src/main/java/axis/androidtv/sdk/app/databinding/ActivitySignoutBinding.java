/*
 * Wraps the activity_signout layout, whose single FrameLayout is both the root and
 * signOutContainer. inflate inflates the layout, optionally attaches it to a parent, and hands it
 * to bind, which checks for null and casts.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import axis.androidtv.sdk.app.R;

/**
 * View Binding implementation for "activity_signout.xml".
 */
public final class ActivitySignoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same view as the root, because the layout's root carries this container ID.
     */
    @NonNull
    public final FrameLayout signOutContainer;

    private ActivitySignoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout signOutContainer) {
        this.rootView = rootView;
        this.signOutContainer = signOutContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySignoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Layout params come from parent, but attaching is left to the next step; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_signout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySignoutBinding bind(@NonNull View rootView) {
        // No child lookups are made, so the only failures are a null root here or a
        // ClassCastException when the root is not a FrameLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout signOutContainer = (FrameLayout) rootView;
        return new ActivitySignoutBinding((FrameLayout) rootView, signOutContainer);
    }
}
