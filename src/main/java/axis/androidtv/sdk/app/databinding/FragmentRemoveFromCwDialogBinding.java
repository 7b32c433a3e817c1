/*
 * Binds the fragment_remove_from_cw_dialog layout, a LinearLayout root holding two TextViews with
 * the btnCancel and btnRemove IDs. inflate creates the tree and passes it to bind. bind looks up
 * both views and returns a binding, or throws naming the first ID it could not find.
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

public final class FragmentRemoveFromCwDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnRemove;

  private FragmentRemoveFromCwDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnRemove) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRemove = btnRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoveFromCwDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoveFromCwDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout parameters but never attaches here. The addView below
    // does that, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_remove_from_cw_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoveFromCwDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btnCancel is looked up before btnRemove, so if both are absent the exception names btnCancel
    // and btnRemove is never searched.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      TextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a tree with a different top view throws
      // ClassCastException here.
      return new FragmentRemoveFromCwDialogBinding((LinearLayout) rootView, btnCancel, btnRemove);
    }
    // Reached only through a break. The failing ID's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
