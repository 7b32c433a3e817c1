/*
 * Wraps the activity_single layout: a LinearLayout root, also exposed as mainContainer, that holds
 * a FrameLayout with the content ID. The inflate overloads inflate and optionally attach the root,
 * then call bind. bind finds content beneath the root and throws if it is absent.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

/**
 * View Binding implementation for "activity_single.xml".
 */
public final class ActivitySingleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The one child that bind must find by lookup; if it is missing, bind throws instead of
     * returning.
     */
    @NonNull
    public final FrameLayout content;

    @NonNull
    public final LinearLayout mainContainer;

    private ActivitySingleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
            @NonNull LinearLayout mainContainer) {
        this.rootView = rootView;
        this.content = content;
        this.mainContainer = mainContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only sets layout params here; with attachToParent true, parent must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.activity_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySingleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the search, so the exception below names content when the lookup
            // returns null.
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The root itself carries the main_container ID, so it is cast rather than searched
            // for among the children; a root of another type throws ClassCastException.
            LinearLayout mainContainer = (LinearLayout) rootView;

            return new ActivitySingleBinding((LinearLayout) rootView, content, mainContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
