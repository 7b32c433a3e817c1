/*
 * View binding for the a4_view_holder layout: a RelativeLayout root holding a row title, a profile
 * container, a horizontal scroll view and a CustomRecycleView of profiles. bind looks the children
 * up one by one in a fixed order and stops at the first one that is missing. Both inflate
 * overloads end in bind, so every field of a returned binding is non-null.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;

public final class A4ViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout profileContainerLayout;

  @NonNull
  public final HorizontalScrollView profileScrollView;

  @NonNull
  public final CustomRecycleView rcvProfiles;

  @NonNull
  public final RelativeLayout rowEntryContainer;

  @NonNull
  public final TextView txtRowTitle;

  private A4ViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout profileContainerLayout,
      @NonNull HorizontalScrollView profileScrollView, @NonNull CustomRecycleView rcvProfiles,
      @NonNull RelativeLayout rowEntryContainer, @NonNull TextView txtRowTitle) {
    this.rootView = rootView;
    this.profileContainerLayout = profileContainerLayout;
    this.profileScrollView = profileScrollView;
    this.rcvProfiles = rcvProfiles;
    this.rowEntryContainer = rowEntryContainer;
    this.txtRowTitle = txtRowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A4ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A4ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root for bind, and the view is then
    // added to parent manually. attachToParent true requires a non-null parent, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.a4_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A4ViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it still names the missing view. For
    // example, if profile_container_layout exists but profile_scroll_view does not, the block
    // exits at the second check, txt_row_title is never searched, and the exception names
    // profile_scroll_view.
    missingId: {
      id = R.id.profile_container_layout;
      RelativeLayout profileContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileContainerLayout == null) {
        break missingId;
      }

      id = R.id.profile_scroll_view;
      HorizontalScrollView profileScrollView = ViewBindings.findChildViewById(rootView, id);
      if (profileScrollView == null) {
        break missingId;
      }

      id = R.id.rcv_profiles;
      CustomRecycleView rcvProfiles = ViewBindings.findChildViewById(rootView, id);
      if (rcvProfiles == null) {
        break missingId;
      }

      // rowEntryContainer is the root itself rather than a child, so it needs no lookup and cannot
      // fail here.
      RelativeLayout rowEntryContainer = (RelativeLayout) rootView;

      id = R.id.txt_row_title;
      TextView txtRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRowTitle == null) {
        break missingId;
      }

      return new A4ViewHolderBinding((RelativeLayout) rootView, profileContainerLayout,
          profileScrollView, rcvProfiles, rowEntryContainer, txtRowTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
