/*
 * Wraps the branded_image_view_holder layout in a typed holder of its views. The inflate overloads
 * build the view tree from the layout resource, optionally add it to a parent, and hand the root
 * to bind. bind looks up each required child by ID and passes them all to the private constructor.
 * All fields are final and set once in that constructor, so a binding keeps pointing at one fixed
 * tree. A missing child stops bind with a NullPointerException that names the first absent ID.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;

/**
 * getRoot returns the same RelativeLayout that listEntryContainer holds, because bind passes the
 * root view for both.
 */
public final class BrandedImageViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageContainer customImage;

  @NonNull
  public final View dummyViewBottom;

  /**
   * Binding for the included background layout. bind builds it from the view found under
   * img_branded_background_layout, so this field is not that raw view.
   */
  @NonNull
  public final BrandedBackgroundImageLayoutBinding imgBrandedBackgroundLayout;

  @NonNull
  public final RelativeLayout listEntryContainer;

  @NonNull
  public final CustomRecycleView listViewHorizontal;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView txtListCustomTagLine;

  @NonNull
  public final TextView txtListTitle;

  private BrandedImageViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull View backgroundView, @NonNull ImageContainer customImage,
      @NonNull View dummyViewBottom,
      @NonNull BrandedBackgroundImageLayoutBinding imgBrandedBackgroundLayout,
      @NonNull RelativeLayout listEntryContainer, @NonNull CustomRecycleView listViewHorizontal,
      @NonNull LinearLayout rowLayout, @NonNull TextView txtListCustomTagLine,
      @NonNull TextView txtListTitle) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.customImage = customImage;
    this.dummyViewBottom = dummyViewBottom;
    this.imgBrandedBackgroundLayout = imgBrandedBackgroundLayout;
    this.listEntryContainer = listEntryContainer;
    this.listViewHorizontal = listViewHorizontal;
    this.rowLayout = rowLayout;
    this.txtListCustomTagLine = txtListCustomTagLine;
    this.txtListTitle = txtListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandedImageViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandedImageViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false, so parent only supplies layout params here. Attaching,
    // when asked for, happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.branded_image_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandedImageViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null records its ID and breaks out of this block, so the return
    // inside runs only when every lookup succeeds. Lookups run in field order, so the first
    // missing view is the one reported. For example, if background_view is found but custom_image
    // is not, id becomes R.id.custom_image and the later lookups are skipped, even if they would
    // also fail.
    missingId: {
      View backgroundView = ViewBindings.findChildViewById(rootView, R.id.background_view);
      if (backgroundView == null) {
        id = R.id.background_view;
        break missingId;
      }

      ImageContainer customImage = ViewBindings.findChildViewById(rootView, R.id.custom_image);
      if (customImage == null) {
        id = R.id.custom_image;
        break missingId;
      }

      View dummyViewBottom = ViewBindings.findChildViewById(rootView, R.id.dummy_view_bottom);
      if (dummyViewBottom == null) {
        id = R.id.dummy_view_bottom;
        break missingId;
      }

      View imgBrandedBackgroundLayout = ViewBindings.findChildViewById(rootView, R.id.img_branded_background_layout);
      if (imgBrandedBackgroundLayout == null) {
        id = R.id.img_branded_background_layout;
        break missingId;
      }
      // Wraps the found view in its own binding type before the remaining lookups run.
      BrandedBackgroundImageLayoutBinding binding_imgBrandedBackgroundLayout = BrandedBackgroundImageLayoutBinding.bind(imgBrandedBackgroundLayout);

      // The root itself serves as listEntryContainer, so rootView must be a RelativeLayout or this
      // cast throws ClassCastException.
      RelativeLayout listEntryContainer = (RelativeLayout) rootView;

      CustomRecycleView listViewHorizontal = ViewBindings.findChildViewById(rootView, R.id.list_view_horizontal);
      if (listViewHorizontal == null) {
        id = R.id.list_view_horizontal;
        break missingId;
      }

      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, R.id.row_layout);
      if (rowLayout == null) {
        id = R.id.row_layout;
        break missingId;
      }

      TextView txtListCustomTagLine = ViewBindings.findChildViewById(rootView, R.id.txt_list_custom_tag_line);
      if (txtListCustomTagLine == null) {
        id = R.id.txt_list_custom_tag_line;
        break missingId;
      }

      TextView txtListTitle = ViewBindings.findChildViewById(rootView, R.id.txt_list_title);
      if (txtListTitle == null) {
        id = R.id.txt_list_title;
        break missingId;
      }

      return new BrandedImageViewHolderBinding((RelativeLayout) rootView, backgroundView,
          customImage, dummyViewBottom, binding_imgBrandedBackgroundLayout, listEntryContainer,
          listViewHorizontal, rowLayout, txtListCustomTagLine, txtListTitle);
    }
    // Turns the numeric ID into its resource name, so the exception message reads as
    // package:id/name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
