/*
 * Binds the epg3_entry_view_holder layout, a LinearLayout root holding a header and a
 * CustomRecycleView, to typed fields. bind finds the header and wraps it in its own
 * StandardRowHeaderLayoutBinding. It then reuses the root as the container and finds the list. A
 * missing view stops it with a NullPointerException naming that id, and the inflate methods
 * inflate the layout and route through bind.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;

public final class Epg3EntryViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the header view, not the header view itself.
   */
  @NonNull
  public final StandardRowHeaderLayoutBinding header;

  @NonNull
  public final LinearLayout listEntryContainer;

  @NonNull
  public final CustomRecycleView listViewHorizontal;

  private Epg3EntryViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull StandardRowHeaderLayoutBinding header,
      @NonNull LinearLayout listEntryContainer,
      @NonNull CustomRecycleView listViewHorizontal) {
    this.rootView = rootView;
    this.header = header;
    this.listEntryContainer = listEntryContainer;
    this.listViewHorizontal = listViewHorizontal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Epg3EntryViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Epg3EntryViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that root is always the inflated layout, not the
    // parent; a true flag there needs a non-null parent.
    View root = inflater.inflate(R.layout.epg3_entry_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Epg3EntryViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      StandardRowHeaderLayoutBinding binding_header = StandardRowHeaderLayoutBinding.bind(header);

      // The container is the root itself, so it needs no lookup and no null check; this field and
      // rootView refer to the same LinearLayout.
      LinearLayout listEntryContainer = (LinearLayout) rootView;

      id = R.id.list_view_horizontal;
      CustomRecycleView listViewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (listViewHorizontal == null) {
        break missingId;
      }

      return new Epg3EntryViewHolderBinding((LinearLayout) rootView, binding_header,
          listEntryContainer, listViewHorizontal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
