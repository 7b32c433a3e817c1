/*
 * Binds the ch2_entry_view_holder layout: a LinearLayout root containing an included header, a
 * horizontal CustomRecycleView, and a no-schedule text inside its FrameLayout container. inflate
 * builds the tree from the resource and hands its root to bind. bind resolves each child by ID,
 * wraps the header in its own binding, and stores everything in final fields. The first missing
 * child stops bind with a NullPointerException naming its ID.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;

public final class Ch2EntryViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included header layout, built in bind from the view with ID header.
   */
  @NonNull
  public final StandardRowHeaderLayoutBinding header;

  /**
   * Same object as the root, because bind passes the root view for both fields.
   */
  @NonNull
  public final LinearLayout listEntryContainer;

  @NonNull
  public final CustomRecycleView listViewHorizontal;

  @NonNull
  public final TextView txtNoSchedule;

  @NonNull
  public final FrameLayout txtNoScheduleContainer;

  private Ch2EntryViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull StandardRowHeaderLayoutBinding header, @NonNull LinearLayout listEntryContainer,
      @NonNull CustomRecycleView listViewHorizontal, @NonNull TextView txtNoSchedule,
      @NonNull FrameLayout txtNoScheduleContainer) {
    this.rootView = rootView;
    this.header = header;
    this.listEntryContainer = listEntryContainer;
    this.listViewHorizontal = listViewHorizontal;
    this.txtNoSchedule = txtNoSchedule;
    this.txtNoScheduleContainer = txtNoScheduleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ch2EntryViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ch2EntryViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout params from parent without attaching.
    // addView below attaches only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.ch2_entry_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ch2EntryViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // The header is looked up first, so a missing header is reported even when
    // list_view_horizontal, txt_no_schedule or txt_no_schedule_container are also absent. Each
    // null lookup sets id and breaks out to the throw.
    missingId: {
      View header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        id = R.id.header;
        break missingId;
      }
      StandardRowHeaderLayoutBinding binding_header = StandardRowHeaderLayoutBinding.bind(header);

      // The root doubles as listEntryContainer and must be a LinearLayout, or the cast throws.
      LinearLayout listEntryContainer = (LinearLayout) rootView;

      CustomRecycleView listViewHorizontal = ViewBindings.findChildViewById(rootView, R.id.list_view_horizontal);
      if (listViewHorizontal == null) {
        id = R.id.list_view_horizontal;
        break missingId;
      }

      TextView txtNoSchedule = ViewBindings.findChildViewById(rootView, R.id.txt_no_schedule);
      if (txtNoSchedule == null) {
        id = R.id.txt_no_schedule;
        break missingId;
      }

      FrameLayout txtNoScheduleContainer = ViewBindings.findChildViewById(rootView, R.id.txt_no_schedule_container);
      if (txtNoScheduleContainer == null) {
        id = R.id.txt_no_schedule_container;
        break missingId;
      }

      return new Ch2EntryViewHolderBinding((LinearLayout) rootView, binding_header,
          listEntryContainer, listViewHorizontal, txtNoSchedule, txtNoScheduleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
