/*
 * Binds the content rating layout: a LinearLayout root holding three TextViews for advisory,
 * classification rating and rating line. inflate builds the tree from layout_content_rating and
 * passes it to bind, which resolves the children in a fixed order and throws with the resource
 * name of the first one absent. The public layoutContentRating field and the private root are the
 * same object.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class LayoutContentRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContentRating;

  @NonNull
  public final TextView txtAdvisory;

  @NonNull
  public final TextView txtClassificationRating;

  @NonNull
  public final TextView txtRatingLine;

  private LayoutContentRatingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContentRating, @NonNull TextView txtAdvisory,
      @NonNull TextView txtClassificationRating, @NonNull TextView txtRatingLine) {
    this.rootView = rootView;
    this.layoutContentRating = layoutContentRating;
    this.txtAdvisory = txtAdvisory;
    this.txtClassificationRating = txtClassificationRating;
    this.txtRatingLine = txtRatingLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching; addView below attaches
    // only on request and throws if parent is null.
    View root = inflater.inflate(R.layout.layout_content_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentRatingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The root itself serves as layoutContentRating and is cast rather than looked up, because
      // findChildViewById searches only the root's children. A root of another type fails here
      // with ClassCastException before any child is checked.
      LinearLayout layoutContentRating = (LinearLayout) rootView;

      id = R.id.txt_advisory;
      TextView txtAdvisory = ViewBindings.findChildViewById(rootView, id);
      if (txtAdvisory == null) {
        break missingId;
      }

      id = R.id.txt_classification_rating;
      TextView txtClassificationRating = ViewBindings.findChildViewById(rootView, id);
      if (txtClassificationRating == null) {
        break missingId;
      }

      id = R.id.txt_rating_line;
      TextView txtRatingLine = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingLine == null) {
        break missingId;
      }

      // The same LinearLayout is passed twice, so getRoot() and layoutContentRating return one
      // view.
      return new LayoutContentRatingBinding(layoutContentRating, layoutContentRating, txtAdvisory,
          txtClassificationRating, txtRatingLine);
    }
    // The first failed lookup breaks out at once. If txt_advisory and txt_rating_line are both
    // absent, id still holds txt_advisory and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
