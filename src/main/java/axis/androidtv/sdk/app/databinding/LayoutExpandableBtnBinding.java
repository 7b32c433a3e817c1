/*
 * Binds the expandable button layout, a LinearLayout holding an icon ImageView and a label
 * TextView. The inflate overloads create the tree and delegate to bind, which checks the icon and
 * then the label and throws naming whichever is absent first. btnContainer and the private root
 * refer to the same LinearLayout.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class LayoutExpandableBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final ImageView btnIcon;

  @NonNull
  public final TextView btnLabel;

  private LayoutExpandableBtnBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull ImageView btnIcon, @NonNull TextView btnLabel) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnIcon = btnIcon;
    this.btnLabel = btnLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandableBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpandableBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView does it when asked, and throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_expandable_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpandableBtnBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // btnContainer is the root, not a child, since findChildViewById only looks below the root.
      // A non-LinearLayout root throws ClassCastException here.
      LinearLayout btnContainer = (LinearLayout) rootView;

      id = R.id.btn_icon;
      ImageView btnIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon == null) {
        break missingId;
      }

      id = R.id.btn_label;
      TextView btnLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnLabel == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so both constructor arguments end up as the
      // same object.
      return new LayoutExpandableBtnBinding((LinearLayout) rootView, btnContainer, btnIcon,
          btnLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
