/*
 * Wraps the activity_player layout, whose single FrameLayout is both the root and
 * fragmentContainer. inflate inflates the layout, optionally adds it to a parent, and passes it to
 * bind, which only checks for null and casts.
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
 * View Binding implementation for "activity_player.xml".
 */
public final class ActivityPlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same object as the root, exposed under its own name because the layout's root view
     * carries this ID.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    private ActivityPlayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; if attachToParent is true it must be
        // non-null for addView below.
        View root = inflater.inflate(R.layout.activity_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayerBinding bind(@NonNull View rootView) {
        // There are no child lookups, so bind can fail only here on a null root, or in the cast
        // when the root is not a FrameLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout fragmentContainer = (FrameLayout) rootView;
        return new ActivityPlayerBinding((FrameLayout) rootView, fragmentContainer);
    }
}
