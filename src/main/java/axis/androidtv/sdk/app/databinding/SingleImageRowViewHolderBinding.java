/*
 * Binds the single image row view holder layout: a CustomRelativeLayout root containing an
 * ImageContainer with ID img_container. inflate builds the view from single_image_row_view_holder
 * and passes it to bind. bind returns a binding only when the image container is found, and
 * otherwise throws NullPointerException naming that ID.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomRelativeLayout;

public final class SingleImageRowViewHolderBinding implements ViewBinding {
    public final ImageContainer imgContainer;
    private final CustomRelativeLayout rootView;
    /**
     * Points at the root view, the same object as rootView.
     */
    public final CustomRelativeLayout rowLayout;

    private SingleImageRowViewHolderBinding(CustomRelativeLayout customRelativeLayout, ImageContainer imageContainer, CustomRelativeLayout customRelativeLayout2) {
        this.rootView = customRelativeLayout;
        this.imgContainer = imageContainer;
        this.rowLayout = customRelativeLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CustomRelativeLayout getRoot() {
        return this.rootView;
    }

    public static SingleImageRowViewHolderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SingleImageRowViewHolderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.single_image_row_view_holder, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SingleImageRowViewHolderBinding bind(View view) {
        // The found child is cast to ImageContainer, so a view of another type under img_container
        // fails with ClassCastException.
        ImageContainer imageContainer = (ImageContainer) ViewBindings.findChildViewById(view, R.id.img_container);
        if (imageContainer != null) {
            // The root is cast twice, once for rootView and once for rowLayout, and only after the
            // child has been found. A root that is not a CustomRelativeLayout fails here with
            // ClassCastException.
            return new SingleImageRowViewHolderBinding((CustomRelativeLayout) view, imageContainer, (CustomRelativeLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img_container)));
    }
}
