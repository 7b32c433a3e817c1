/*
 * Binds the h11 view holder layout, a RelativeLayout root with a background view and a heading
 * text view, into two public fields. The inflate overloads inflate the layout and hand its root to
 * bind. bind finds both children by id in order and throws, naming the missing one, if either is
 * absent.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class H11ViewholderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the h10 binding, here the background is a separate child found by id, typed only as
   * View.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView txtHeading;

  private H11ViewholderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View backgroundView, @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H11ViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H11ViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params only; attachToParent true requires a non-null
    // parent because addView is then called on it.
    View root = inflater.inflate(R.layout.h11_viewholder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H11ViewholderLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null from either lookup breaks out with id still holding that view's id; txtHeading is
    // searched only after the background is found.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.txt_heading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new H11ViewholderLayoutBinding((RelativeLayout) rootView, backgroundView, txtHeading);
    }
    // For a missing heading the message ends with the name id/txt_heading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
