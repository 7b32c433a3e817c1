/*
 * Holds typed references to the four required child views of the
 * list_detail_lh_title_container_layout layout, whose root is a RelativeLayout. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each child by id and constructs
 * the holder only when every one is found; otherwise it throws, so no instance ever has a null
 * field.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.androidtv.sdk.app.R;

public final class ListDetailLhTitleContainerLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgBrandedTitle;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ImageContainer ivHeroDetail;

    @NonNull
    public final TextView txtLhTitle;

    private ListDetailLhTitleContainerLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgBrandedTitle, @NonNull ImageView imgLogo,
            @NonNull ImageContainer ivHeroDetail, @NonNull TextView txtLhTitle) {
        this.rootView = rootView;
        this.imgBrandedTitle = imgBrandedTitle;
        this.imgLogo = imgLogo;
        this.ivHeroDetail = ivHeroDetail;
        this.txtLhTitle = txtLhTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListDetailLhTitleContainerLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListDetailLhTitleContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here lets a non-null parent supply layout params while this method decides
        // on attaching; with attachToParent true, parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.list_detail_lh_title_container_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListDetailLhTitleContainerLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id naming the first missing
        // view: if img_logo is absent, the message names img_logo and the later lookups never run.
        missingId: {
            id = R.id.img_branded_title;
            ImageView imgBrandedTitle = ViewBindings.findChildViewById(rootView, id);
            if (imgBrandedTitle == null) {
                break missingId;
            }

            id = R.id.img_logo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.iv_hero_detail;
            ImageContainer ivHeroDetail = ViewBindings.findChildViewById(rootView, id);
            if (ivHeroDetail == null) {
                break missingId;
            }

            id = R.id.txt_lh_title;
            TextView txtLhTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtLhTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a RelativeLayout.
            return new ListDetailLhTitleContainerLayoutBinding((RelativeLayout) rootView,
                    imgBrandedTitle, imgLogo, ivHeroDetail, txtLhTitle);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
