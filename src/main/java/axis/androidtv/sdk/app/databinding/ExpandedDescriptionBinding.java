/*
 * Binds the expanded_description layout, a RelativeLayout with a title, a ScrollView and a
 * description text, to typed fields. bind looks up the three child views in order and returns a
 * binding only when all exist. Otherwise it throws a NullPointerException with the missing view's
 * resource name. Both inflate methods build the layout and pass its root to bind.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class ExpandedDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView expandedTitle;

  @NonNull
  public final ScrollView scrollviewExpandedDescription;

  @NonNull
  public final TextView txtExpandedDescription;

  /**
   * Only bind calls this, once each view has been found non-null.
   */
  private ExpandedDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView expandedTitle, @NonNull ScrollView scrollviewExpandedDescription,
      @NonNull TextView txtExpandedDescription) {
    this.rootView = rootView;
    this.expandedTitle = expandedTitle;
    this.scrollviewExpandedDescription = scrollviewExpandedDescription;
    this.txtExpandedDescription = txtExpandedDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandedDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandedDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's own top view; the parent, when
    // given, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.expanded_description, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandedDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // Any break here jumps to the throw after the block, keeping id set to the view that failed.
    missingId: {
      id = R.id.expanded_title;
      TextView expandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedTitle == null) {
        break missingId;
      }

      id = R.id.scrollview_expanded_description;
      ScrollView scrollviewExpandedDescription = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewExpandedDescription == null) {
        break missingId;
      }

      id = R.id.txt_expanded_description;
      TextView txtExpandedDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtExpandedDescription == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout, or the cast throws ClassCastException.
      return new ExpandedDescriptionBinding((RelativeLayout) rootView, expandedTitle,
          scrollviewExpandedDescription, txtExpandedDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
