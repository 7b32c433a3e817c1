/*
 * Wraps a layout whose root is a TableRow holding a ProgressBar and a TextView, so callers get
 * typed fields instead of repeated id lookups. Callers either inflate the layout through one of
 * the two inflate overloads, both of which end in bind, or pass an already-inflated view straight
 * to bind. bind resolves each required child in turn. It either returns a fully populated instance
 * or throws naming the first id it could not find.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

/**
 * Data binds dh_item_progress.xml
 */
public final class DhItemProgressBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final ProgressBar pbItemProgress;

  /**
   * Same object as rootView. findChildViewById searches below the root, so bind takes this row by
   * casting the root instead of looking it up.
   */
  @NonNull
  public final TableRow tbrProgress;

  @NonNull
  public final TextView txtItemDetailDurationLeft;

  private DhItemProgressBinding(@NonNull TableRow rootView, @NonNull ProgressBar pbItemProgress,
      @NonNull TableRow tbrProgress, @NonNull TextView txtItemDetailDurationLeft) {
    this.rootView = rootView;
    this.pbItemProgress = pbItemProgress;
    this.tbrProgress = tbrProgress;
    this.txtItemDetailDurationLeft = txtItemDetailDurationLeft;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static DhItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DhItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout parameters from it, while false defers
    // attaching to the check below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.dh_item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DhItemProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.pb_item_progress;
      ProgressBar pbItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbItemProgress == null) {
        break missingId;
      }

      TableRow tbrProgress = (TableRow) rootView;

      id = R.id.txt_item_detail_duration_left;
      TextView txtItemDetailDurationLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtItemDetailDurationLeft == null) {
        break missingId;
      }

      return new DhItemProgressBinding((TableRow) rootView, pbItemProgress, tbrProgress,
          txtItemDetailDurationLeft);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
