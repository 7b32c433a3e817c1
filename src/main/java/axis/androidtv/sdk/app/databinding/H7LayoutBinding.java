package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomHorizontalScrollView;

/**
 * A view binding class for the layout/h7_layout.xml file.
 * This class binds the views defined in the XML file to the corresponding Java classes.
 */
public final class H7LayoutBinding implements ViewBinding {

    /**
     * The scroll view is held twice, here and in h7ScrollView; bind stores the same cast root
     * object in both fields.
     */
    @NonNull private final CustomHorizontalScrollView rootView;

    @NonNull public final LinearLayout h7LinearLayout;

    @NonNull public final CustomHorizontalScrollView h7ScrollView;

    private H7LayoutBinding(@NonNull CustomHorizontalScrollView rootView,
            @NonNull LinearLayout h7LinearLayout, @NonNull CustomHorizontalScrollView h7ScrollView) {
        this.rootView = rootView;
        this.h7LinearLayout = h7LinearLayout;
        this.h7ScrollView = h7ScrollView;
    }

    @NonNull
    @Override
    public CustomHorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static H7LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent means layout_ attributes on the XML root give no layout params until the
        // caller adds the view to a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Creates an H7LayoutBinding instance by inflating the layout XML file.
     *
     * @param inflater The LayoutInflater used to inflate the XML layout.
     * @param parent The parent ViewGroup into which the inflated layout will be added.
     * @param attachToParent If true, the inflated layout will be attached to the parent.
     * @return The H7LayoutBinding instance that represents the inflated layout.
     */
    @NonNull
    public static H7LayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. Attaching happens
        // below, so the returned view is the layout root and not the parent. With attachToParent
        // true, parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.h7_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static H7LayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.h7_linear_layout;
            LinearLayout h7LinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (h7LinearLayout == null) {
                break missingId;
            }

            // The root is cast, not looked up by ID; a root of another type throws
            // ClassCastException here.
            CustomHorizontalScrollView h7ScrollView = (CustomHorizontalScrollView) rootView;

            return new H7LayoutBinding((CustomHorizontalScrollView) rootView, h7LinearLayout,
                    h7ScrollView);
        }
        // id still holds the ID whose lookup failed, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
