package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomRelativeLayout;

public final class D10RowLayoutBinding implements ViewBinding {
  @NonNull
  private final CustomRelativeLayout rootView;

  @NonNull
  public final CustomRelativeLayout d10RowLayout;

  /**
   * Nested binding for the included details table rather than a bare view. Its root is the view
   * found under R.id.details.
   */
  @NonNull
  public final D10DetailsBinding details;

  @NonNull
  public final ImageView imgClassification;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView txtClassification;

  @NonNull
  public final TextView txtCopyright;

  @NonNull
  public final TextView txtRowTitle;

  private D10RowLayoutBinding(@NonNull CustomRelativeLayout rootView,
      @NonNull CustomRelativeLayout d10RowLayout, @NonNull D10DetailsBinding details,
      @NonNull ImageView imgClassification, @NonNull ImageView imgThumbnail,
      @NonNull TextView txtClassification, @NonNull TextView txtCopyright,
      @NonNull TextView txtRowTitle) {
    this.rootView = rootView;
    this.d10RowLayout = d10RowLayout;
    this.details = details;
    this.imgClassification = imgClassification;
    this.imgThumbnail = imgThumbnail;
    this.txtClassification = txtClassification;
    this.txtCopyright = txtCopyright;
    this.txtRowTitle = txtRowTitle;
  }

  @Override
  @NonNull
  public CustomRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D10RowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D10RowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the inflater. Attaching happens on the next lines and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.d10_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D10RowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the other bindings here, id is set before each lookup. A break, or falling out of the
    // block, therefore leaves id naming the view that was not found.
    missingId: {
      // The root is cast up front, so a root of another type fails with ClassCastException before
      // any child is checked.
      CustomRelativeLayout d10RowLayout = (CustomRelativeLayout) rootView;
      id = R.id.details;
      View details = ViewBindings.findChildViewById(rootView, R.id.details);
      // When details is null, control skips to the end of the block with id still R.id.details and
      // reaches the throw below.
      if (details != null) {
        // The details view must be a TableLayout, because the nested bind casts it to that type.
        D10DetailsBinding binding_details = D10DetailsBinding.bind(details);
        id = R.id.img_classification;
        ImageView imgClassification = ViewBindings.findChildViewById(rootView, R.id.img_classification);
        if (imgClassification == null) {
          break missingId;
        }

        id = R.id.img_thumbnail;
        ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, R.id.img_thumbnail);
        if (imgThumbnail == null) {
          break missingId;
        }

        id = R.id.txt_classification;
        TextView txtClassification = ViewBindings.findChildViewById(rootView, R.id.txt_classification);
        if (txtClassification == null) {
          break missingId;
        }

        id = R.id.txt_copyright;
        TextView txtCopyright = ViewBindings.findChildViewById(rootView, R.id.txt_copyright);
        if (txtCopyright == null) {
          break missingId;
        }

        id = R.id.txt_row_title;
        TextView txtRowTitle = ViewBindings.findChildViewById(rootView, R.id.txt_row_title);
        if (txtRowTitle == null) {
          break missingId;
        }

        // Argument order must match the constructor. The three TextViews and the two ImageViews
        // share types, so a swap would compile but bind the wrong views.
        return new D10RowLayoutBinding((CustomRelativeLayout) rootView, d10RowLayout,
            binding_details, imgClassification, imgThumbnail, txtClassification, txtCopyright,
            txtRowTitle);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
