/*
 * Binds the h1 carousel item layout, a RelativeLayout root with two branded images, a
 * CustomImageContainer, a metadata LinearLayout and asset title, badge and tag-line text views.
 * Callers inflate it through an inflate overload, which then calls bind, or call bind on a root
 * they already inflated. bind finds the seven children one after another and returns a filled
 * binding or throws naming the first one it could not find.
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

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomImageContainer;

public final class H1CarouselItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBranded;

  @NonNull
  public final ImageView imgBrandedTitle;

  @NonNull
  public final CustomImageContainer imgContainer;

  @NonNull
  public final LinearLayout metaDataContent;

  @NonNull
  public final TextView txtAssetTitle;

  @NonNull
  public final TextView txtBadge;

  @NonNull
  public final TextView txtTagLine;

  /**
   * Reached only from bind after all seven lookups succeed, so every public field is non-null on
   * each instance.
   */
  private H1CarouselItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBranded,
      @NonNull ImageView imgBrandedTitle, @NonNull CustomImageContainer imgContainer,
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
  public static H1CarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H1CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, supplies layout params for the root without the root being attached;
    // if attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.h1_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H1CarouselItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching, so a break on the first null leaves id naming that
    // child; any later lookups are skipped.
    missingId: {
      id = R.id.img_branded;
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
      // The generic lookup casts to CustomImageContainer at this assignment, so a view of another
      // class under img_container throws ClassCastException instead of breaking out.
      CustomImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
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

      // The root itself must be a RelativeLayout; a root of any other class fails this cast.
      return new H1CarouselItemBinding((RelativeLayout) rootView, imgBranded, imgBrandedTitle,
          imgContainer, metaDataContent, txtAssetTitle, txtBadge, txtTagLine);
    }
    // Only reached through break; with the badge missing, for example, the message ends with
    // id/txt_badge, and getResourceName itself throws if id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
