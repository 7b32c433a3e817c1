/*
 * Gives typed access to the views of the fragment_rate_dialog layout under a RelativeLayout root.
 * These are a title, five ImageButtons named start1 through start5, and the LinearLayout
 * startLayout. Callers either inflate the layout, which forwards its top view to bind, or bind a
 * tree they already hold. bind resolves all seven children in field order and returns only when
 * every one is present. Otherwise it throws, naming the first ID it could not find.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class FragmentRateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ratingTitle;

  /**
   * start1 to start5 are separate fields rather than an array, so code that treats them as a
   * sequence has to list each one.
   */
  @NonNull
  public final ImageButton start1;

  @NonNull
  public final ImageButton start2;

  @NonNull
  public final ImageButton start3;

  @NonNull
  public final ImageButton start4;

  @NonNull
  public final ImageButton start5;

  @NonNull
  public final LinearLayout startLayout;

  private FragmentRateDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ratingTitle, @NonNull ImageButton start1, @NonNull ImageButton start2,
      @NonNull ImageButton start3, @NonNull ImageButton start4, @NonNull ImageButton start5,
      @NonNull LinearLayout startLayout) {
    this.rootView = rootView;
    this.ratingTitle = ratingTitle;
    this.start1 = start1;
    this.start2 = start2;
    this.start3 = start3;
    this.start4 = start4;
    this.start5 = start5;
    this.startLayout = startLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves the failing ID in id. For example, if
    // start1 and start2 resolve but start3 does not, start4, start5 and start_layout are never
    // looked up and the message names start3.
    missingId: {
      id = R.id.rating_title;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.start1;
      ImageButton start1 = ViewBindings.findChildViewById(rootView, id);
      if (start1 == null) {
        break missingId;
      }

      id = R.id.start2;
      ImageButton start2 = ViewBindings.findChildViewById(rootView, id);
      if (start2 == null) {
        break missingId;
      }

      id = R.id.start3;
      ImageButton start3 = ViewBindings.findChildViewById(rootView, id);
      if (start3 == null) {
        break missingId;
      }

      id = R.id.start4;
      ImageButton start4 = ViewBindings.findChildViewById(rootView, id);
      if (start4 == null) {
        break missingId;
      }

      id = R.id.start5;
      ImageButton start5 = ViewBindings.findChildViewById(rootView, id);
      if (start5 == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so any other top-level type fails with
      // ClassCastException.
      return new FragmentRateDialogBinding((RelativeLayout) rootView, ratingTitle, start1, start2,
          start3, start4, start5, startLayout);
    }
    // Reached only through a break. getResourceName gives the ID's readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
