/*
 * Wraps the axis_page_entry_list layout, which exposes only its LinearLayout root and no child
 * views. inflate inflates the layout, optionally attaches it to a parent, and hands the root to
 * bind, which checks it for null and casts it.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import axis.androidtv.sdk.app.R;

/**
 * View Binding implementation for "axis_page_entry_list.xml".
 */
public final class AxisPageEntryListBinding implements ViewBinding {
    /**
     * The only view this binding holds, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    private AxisPageEntryListBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AxisPageEntryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AxisPageEntryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below and needs parent
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.axis_page_entry_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AxisPageEntryListBinding bind(@NonNull View rootView) {
        // With no child IDs to check, bind can fail only here on a null root, or in the cast below
        // when the root is not a LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new AxisPageEntryListBinding((LinearLayout) rootView);
    }
}
