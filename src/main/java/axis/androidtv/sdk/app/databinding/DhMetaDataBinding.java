/*
 * Wraps a layout whose root is a TableRow holding a rating bar, an image and a set of TextViews,
 * and exposes each as a typed final field. The inflate overloads inflate the layout, optionally
 * add it to a parent, and then hand the root to bind. bind casts the root, then looks up twelve
 * children in a fixed order. If every lookup succeeds it returns a new instance; otherwise it
 * breaks out of the labeled block and throws with the resource name of the first absent child.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

/**
 * Data binds dh_meta_data.xml
 */
public final class DhMetaDataBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  /**
   * Refers to the same TableRow as rootView; bind fills both from the one cast root.
   */
  @NonNull
  public final TableRow dhMetaDataLayout;

  @NonNull
  public final AppCompatRatingBar ratItemRating;

  @NonNull
  public final ImageView ratingImage;

  @NonNull
  public final TextView txtAdvisory;

  @NonNull
  public final TextView txtCaptionsRating;

  @NonNull
  public final TextView txtCaptionsRatingLine;

  @NonNull
  public final TextView txtClassificationRating;

  @NonNull
  public final TextView txtClassificationRatingLine;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtDurationLine;

  @NonNull
  public final TextView txtNumOfSeasons;

  @NonNull
  public final TextView txtNumOfSeasonsLine;

  @NonNull
  public final TextView txtTotalUserRatingCount;

  /**
   * Private, so every instance comes from bind, which passes fourteen non-null views from one
   * inflated tree. rootView and dhMetaDataLayout receive the same object.
   */
  private DhMetaDataBinding(@NonNull TableRow rootView, @NonNull TableRow dhMetaDataLayout,
      @NonNull AppCompatRatingBar ratItemRating, @NonNull ImageView ratingImage,
      @NonNull TextView txtAdvisory, @NonNull TextView txtCaptionsRating,
      @NonNull TextView txtCaptionsRatingLine, @NonNull TextView txtClassificationRating,
      @NonNull TextView txtClassificationRatingLine, @NonNull TextView txtDuration,
      @NonNull TextView txtDurationLine, @NonNull TextView txtNumOfSeasons,
      @NonNull TextView txtNumOfSeasonsLine, @NonNull TextView txtTotalUserRatingCount) {
    this.rootView = rootView;
    this.dhMetaDataLayout = dhMetaDataLayout;
    this.ratItemRating = ratItemRating;
    this.ratingImage = ratingImage;
    this.txtAdvisory = txtAdvisory;
    this.txtCaptionsRating = txtCaptionsRating;
    this.txtCaptionsRatingLine = txtCaptionsRatingLine;
    this.txtClassificationRating = txtClassificationRating;
    this.txtClassificationRatingLine = txtClassificationRatingLine;
    this.txtDuration = txtDuration;
    this.txtDurationLine = txtDurationLine;
    this.txtNumOfSeasons = txtNumOfSeasons;
    this.txtNumOfSeasonsLine = txtNumOfSeasonsLine;
    this.txtTotalUserRatingCount = txtTotalUserRatingCount;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout_* attributes on the root get no parent to
   * build layout parameters from. The caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static DhMetaDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DhMetaDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the addView below does the attaching. That needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dh_meta_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DhMetaDataBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException rather than the missing-id message below.
      TableRow dhMetaDataLayout = (TableRow) rootView;

      // Twelve lookups follow, each setting id first. The first one that returns null breaks out,
      // so a layout lacking both txt_duration and txt_num_of_seasons reports txt_duration, the
      // earlier of the two.
      id = R.id.rat_item_rating;
      AppCompatRatingBar ratItemRating = ViewBindings.findChildViewById(rootView, id);
      if (ratItemRating == null) {
        break missingId;
      }

      id = R.id.rating_image;
      ImageView ratingImage = ViewBindings.findChildViewById(rootView, id);
      if (ratingImage == null) {
        break missingId;
      }

      id = R.id.txt_advisory;
      TextView txtAdvisory = ViewBindings.findChildViewById(rootView, id);
      if (txtAdvisory == null) {
        break missingId;
      }

      id = R.id.txt_captions_rating;
      TextView txtCaptionsRating = ViewBindings.findChildViewById(rootView, id);
      if (txtCaptionsRating == null) {
        break missingId;
      }

      id = R.id.txt_captions_rating_line;
      TextView txtCaptionsRatingLine = ViewBindings.findChildViewById(rootView, id);
      if (txtCaptionsRatingLine == null) {
        break missingId;
      }

      id = R.id.txt_classification_rating;
      TextView txtClassificationRating = ViewBindings.findChildViewById(rootView, id);
      if (txtClassificationRating == null) {
        break missingId;
      }

      id = R.id.txt_classification_rating_line;
      TextView txtClassificationRatingLine = ViewBindings.findChildViewById(rootView, id);
      if (txtClassificationRatingLine == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txt_duration_line;
      TextView txtDurationLine = ViewBindings.findChildViewById(rootView, id);
      if (txtDurationLine == null) {
        break missingId;
      }

      id = R.id.txt_num_of_seasons;
      TextView txtNumOfSeasons = ViewBindings.findChildViewById(rootView, id);
      if (txtNumOfSeasons == null) {
        break missingId;
      }

      id = R.id.txt_num_of_seasons_line;
      TextView txtNumOfSeasonsLine = ViewBindings.findChildViewById(rootView, id);
      if (txtNumOfSeasonsLine == null) {
        break missingId;
      }

      id = R.id.txt_total_user_rating_count;
      TextView txtTotalUserRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalUserRatingCount == null) {
        break missingId;
      }

      return new DhMetaDataBinding((TableRow) rootView, dhMetaDataLayout, ratItemRating, ratingImage,
          txtAdvisory, txtCaptionsRating, txtCaptionsRatingLine, txtClassificationRating,
          txtClassificationRatingLine, txtDuration, txtDurationLine, txtNumOfSeasons,
          txtNumOfSeasonsLine, txtTotalUserRatingCount);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, and it throws its own exception if the id is not a
    // known resource.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
