/*
 * Binds the h5 carousel item layout, a RelativeLayout root with two branded images, an
 * ImageContainer, a metadata LinearLayout and asset title, badge and tag-line text views. The
 * inflate overloads inflate that layout and call bind, which also accepts a root inflated
 * elsewhere. bind resolves the seven children in order, returning a filled binding or throwing
 * with the name of the first absent one.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.androidtv.sdk.app.R;

public final class H5CarouselItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBranded;

  @NonNull
  public final ImageView imgBrandedTitle;

  /**
   * Typed as ImageContainer from the client package, where H1CarouselItemBinding uses
   * CustomImageContainer for the same id, so the layout's img_container view must be an
   * ImageContainer or a subclass.
   */
  @NonNull
  public final ImageContainer imgContainer;

  @NonNull
  public final LinearLayout metaDataContent;

  @NonNull
  public final TextView txtAssetTitle;

  @NonNull
  public final TextView txtBadge;

  @NonNull
  public final TextView txtTagLine;

  private H5CarouselItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBranded,
      @NonNull ImageView imgBrandedTitle, @NonNull ImageContainer imgContainer,
      @NonNull LinearLayout metaDataContent, @NonNull TextView txtAssetTitle,
      @NonNull TextView txtBadge, @NonNull TextView txtTagLine) {
    this.rootView = rootView;
    this.imgBranded = imgBranded;
    this.imgBrandedTitle = imgBrandedTitle;
    this.imgContainer = imgContainer;
    this.metaDataContent = metaDataContent;
    this.txtAssetTitle = txtAssetTitle;
    this.txtBadge = txtBadge;
    this.txtTagLine = txtTagLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H5CarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, supplies layout params only; attachToParent true means parent.addView
    // is called, so parent must then be non-null.
    View root = inflater.inflate(R.layout.h5_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5CarouselItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The ids match those in H1CarouselItemBinding, but each search covers only the views under
    // rootView, so the same ids in another inflated layout do not interfere.
    missingId: {
      id = R.id.img_branded;
      // id was set just above, so if this lookup returns null the break carries img_branded's id
      // to the exception; the same holds for each later step.
      ImageView imgBranded = ViewBindings.findChildViewById(rootView, id);
      if (imgBranded == null) {
        break missingId;
      }

      id = R.id.img_branded_title;
      ImageView imgBrandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandedTitle == null) {
        break missingId;
      }

      id = R.id.img_container;
      ImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.meta_data_content;
      LinearLayout metaDataContent = ViewBindings.findChildViewById(rootView, id);
      if (metaDataContent == null) {
        break missingId;
      }

      id = R.id.txt_asset_title;
      TextView txtAssetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAssetTitle == null) {
        break missingId;
      }

      id = R.id.txt_badge;
      TextView txtBadge = ViewBindings.findChildViewById(rootView, id);
      if (txtBadge == null) {
        break missingId;
      }

      id = R.id.txt_tag_line;
      TextView txtTagLine = ViewBindings.findChildViewById(rootView, id);
      if (txtTagLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new H5CarouselItemBinding((RelativeLayout) rootView, imgBranded, imgBrandedTitle,
          imgContainer, metaDataContent, txtAssetTitle, txtBadge, txtTagLine);
    }
    // Reached only after a break; a missing tag line, for example, gives a message ending in
    // id/txt_tag_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
