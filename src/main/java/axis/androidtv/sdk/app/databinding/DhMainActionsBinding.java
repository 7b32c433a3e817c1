/*
 * Wraps a layout whose root is a CustomTableRow holding a Button, an ImageButton and two
 * TextViews, and exposes them as typed final fields. Instances come only from bind, either
 * directly or through the inflate overloads, which inflate the layout first and may attach it to a
 * parent. bind checks every required child before constructing anything, so a returned binding
 * never holds a null view. A missing child ends in an exception naming its resource id.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomTableRow;

/**
 * Data binds dh_main_actions.xml
 */
public final class DhMainActionsBinding implements ViewBinding {
  @NonNull
  private final CustomTableRow rootView;

  @NonNull
  public final Button btnBookmark;

  @NonNull
  public final TextView btnItemDetailWatch;

  @NonNull
  public final ImageButton btnRating;

  @NonNull
  public final TextView btnTrailer;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by a child
   * lookup.
   */
  @NonNull
  public final CustomTableRow itemDetailMainActions;

  private DhMainActionsBinding(@NonNull CustomTableRow rootView, @NonNull Button btnBookmark,
      @NonNull TextView btnItemDetailWatch, @NonNull ImageButton btnRating,
      @NonNull TextView btnTrailer, @NonNull CustomTableRow itemDetailMainActions) {
    this.rootView = rootView;
    this.btnBookmark = btnBookmark;
    this.btnItemDetailWatch = btnItemDetailWatch;
    this.btnRating = btnRating;
    this.btnTrailer = btnTrailer;
    this.itemDetailMainActions = itemDetailMainActions;
  }

  @Override
  @NonNull
  public CustomTableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static DhMainActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DhMainActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dh_main_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DhMainActionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // Each lookup sets id before searching, so breaking out of this labeled block leaves id on the
    // view that was absent. The lookups run in declaration order, so with both btn_rating and
    // btn_trailer missing, the message names btn_rating. A found view of another type fails with
    // ClassCastException at its assignment instead.
    missingId: {
      id = R.id.btn_bookmark;
      Button btnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.btn_item_detail_watch;
      TextView btnItemDetailWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnItemDetailWatch == null) {
        break missingId;
      }

      id = R.id.btn_rating;
      ImageButton btnRating = ViewBindings.findChildViewById(rootView, id);
      if (btnRating == null) {
        break missingId;
      }

      id = R.id.btn_trailer;
      TextView btnTrailer = ViewBindings.findChildViewById(rootView, id);
      if (btnTrailer == null) {
        break missingId;
      }

      // The cast assumes the root itself is a CustomTableRow and throws ClassCastException if it
      // is not. It runs only after all four child lookups have passed.
      CustomTableRow itemDetailMainActions = (CustomTableRow) rootView;

      return new DhMainActionsBinding((CustomTableRow) rootView, btnBookmark, btnItemDetailWatch,
          btnRating, btnTrailer, itemDetailMainActions);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
