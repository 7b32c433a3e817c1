/*
 * Wraps the activity_main layout, giving typed access to the loader, block screen, two containers
 * and two included bars whose own bindings are built during binding. inflate inflates the root,
 * optionally attaches it, and hands it to bind. bind looks up each required child in a fixed order
 * and either builds the object or throws naming the first absent ID. The root also serves as
 * activityMainRoot, so that field and getRoot return the same RelativeLayout.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

/**
 * View Binding implementation for "activity_main.xml".
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout activityMainRoot;

    @NonNull
    public final RelativeLayout blockScreenLayout;

    @NonNull
    public final LinearLayout mainContainer;

    @NonNull
    public final FrameLayout mainLoader;

    /**
     * Binding for the included navigation bar, built by NavigationBarBinding.bind from the view
     * carrying R.id.navigation_bar.
     */
    @NonNull
    public final NavigationBarBinding navigationBar;

    /**
     * Binding for the included offline bar, built the same way from the view carrying
     * R.id.offline_bar.
     */
    @NonNull
    public final OfflineBarBinding offlineBar;

    @NonNull
    public final LinearLayout pageFragmentContainer;

    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout activityMainRoot,
            @NonNull RelativeLayout blockScreenLayout, @NonNull LinearLayout mainContainer,
            @NonNull FrameLayout mainLoader, @NonNull NavigationBarBinding navigationBar,
            @NonNull OfflineBarBinding offlineBar, @NonNull LinearLayout pageFragmentContainer) {
        this.rootView = rootView;
        this.activityMainRoot = activityMainRoot;
        this.blockScreenLayout = blockScreenLayout;
        this.mainContainer = mainContainer;
        this.mainLoader = mainLoader;
        this.navigationBar = navigationBar;
        this.offlineBar = offlineBar;
        this.pageFragmentContainer = pageFragmentContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; the next step attaches the root and needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root carries this ID itself, so it is taken by casting rather than by a child
            // lookup; a root of another type throws ClassCastException here before any search
            // runs.
            RelativeLayout activityMainRoot = (RelativeLayout) rootView;

            // Checks run in this order, and id is set before each search, so the exception names
            // the first required view that is absent.
            id = R.id.block_screen_layout;
            RelativeLayout blockScreenLayout = ViewBindings.findChildViewById(rootView, id);
            if (blockScreenLayout == null) {
                break missingId;
            }

            id = R.id.main_container;
            LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.main_loader;
            FrameLayout mainLoader = ViewBindings.findChildViewById(rootView, id);
            if (mainLoader == null) {
                break missingId;
            }

            id = R.id.navigation_bar;
            View navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }
            // The included layout is bound as soon as it is found, so if one of its own required
            // views is absent, that binding's exception surfaces before the offline bar or the
            // page container is checked.
            NavigationBarBinding binding_navigationBar = NavigationBarBinding.bind(navigationBar);

            id = R.id.offline_bar;
            View offlineBar = ViewBindings.findChildViewById(rootView, id);
            if (offlineBar == null) {
                break missingId;
            }
            // Bound at once for the same reason, ahead of the page_fragment_container check.
            OfflineBarBinding binding_offlineBar = OfflineBarBinding.bind(offlineBar);

            id = R.id.page_fragment_container;
            LinearLayout pageFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (pageFragmentContainer == null) {
                break missingId;
            }

            // The root is passed twice, once as the ViewBinding root and once as activityMainRoot.
            return new ActivityMainBinding((RelativeLayout) rootView, activityMainRoot, blockScreenLayout,
                    mainContainer, mainLoader, binding_navigationBar, binding_offlineBar, pageFragmentContainer);
        }
        // Reached only through a break, when id holds the lookup that returned null;
        // getResourceName makes it readable in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
