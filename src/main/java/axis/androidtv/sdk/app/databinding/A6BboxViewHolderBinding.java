/*
 * View binding for the a6_bbox_view_holder layout. Its RelativeLayout root is also exposed as
 * a1ViewHolderLayout, and it holds notification lock button and toggle views, an additional row
 * text, and the same included title and description block as the A1 binding. bind resolves the
 * children in order and binds the included block through BboxViewHolderIncludeBinding as soon as
 * it is found. It throws on the first missing view, and inflate always ends in bind.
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

public final class A6BboxViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout a1ViewHolderLayout;

  @NonNull
  public final TextView notificationLockButton;

  @NonNull
  public final TextView notificationLockToggle;

  @NonNull
  public final RelativeLayout notificationLockToggleLayout;

  @NonNull
  public final BboxViewHolderIncludeBinding titleDescriptionLayout;

  @NonNull
  public final TextView txtRowAdditional;

  private A6BboxViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout a1ViewHolderLayout, @NonNull TextView notificationLockButton,
      @NonNull TextView notificationLockToggle,
      @NonNull RelativeLayout notificationLockToggleLayout,
      @NonNull BboxViewHolderIncludeBinding titleDescriptionLayout,
      @NonNull TextView txtRowAdditional) {
    this.rootView = rootView;
    this.a1ViewHolderLayout = a1ViewHolderLayout;
    this.notificationLockButton = notificationLockButton;
    this.notificationLockToggle = notificationLockToggle;
    this.notificationLockToggleLayout = notificationLockToggleLayout;
    this.titleDescriptionLayout = titleDescriptionLayout;
    this.txtRowAdditional = txtRowAdditional;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A6BboxViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A6BboxViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root for bind, and the view is attached
    // to parent afterwards. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.a6_bbox_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A6BboxViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves the ID of the missing view for the
    // exception message.
    missingId: {
      // The root is cast before any child is searched, so a root that is not a RelativeLayout
      // throws ClassCastException before any lookup.
      RelativeLayout a1ViewHolderLayout = (RelativeLayout) rootView;

      id = R.id.notification_lock_button;
      TextView notificationLockButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationLockButton == null) {
        break missingId;
      }

      id = R.id.notification_lock_toggle;
      TextView notificationLockToggle = ViewBindings.findChildViewById(rootView, id);
      if (notificationLockToggle == null) {
        break missingId;
      }

      id = R.id.notification_lock_toggle_layout;
      RelativeLayout notificationLockToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLockToggleLayout == null) {
        break missingId;
      }

      id = R.id.title_description_layout;
      View titleDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleDescriptionLayout == null) {
        break missingId;
      }
      // The include is bound before txt_row_additional is looked up. A failure inside that nested
      // bind therefore happens first, and a missing txt_row_additional discards the nested binding
      // just built.
      BboxViewHolderIncludeBinding binding_titleDescriptionLayout = BboxViewHolderIncludeBinding.bind(titleDescriptionLayout);

      id = R.id.txt_row_additional;
      TextView txtRowAdditional = ViewBindings.findChildViewById(rootView, id);
      if (txtRowAdditional == null) {
        break missingId;
      }

      return new A6BboxViewHolderBinding((RelativeLayout) rootView, a1ViewHolderLayout,
          notificationLockButton, notificationLockToggle, notificationLockToggleLayout,
          binding_titleDescriptionLayout, txtRowAdditional);
    }
    // getResourceName turns the failing ID into its resource name, so the message reads, for
    // example, with notification_lock_toggle as the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
