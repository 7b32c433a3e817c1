/*
 * Holds typed references to the buttons, text views, logo and containers of the navigation_bar
 * resource, so a screen can wire the bar's controls without its own lookups. The inflate overloads
 * inflate that layout, optionally add it to a parent, and pass the root to bind. bind finds each
 * child by id in a fixed order. It builds the instance only when every lookup succeeds, and
 * otherwise throws NullPointerException naming the first missing id.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class NavigationBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton icMenuBtn;

  @NonNull
  public final ImageView icMenuLogo;

  @NonNull
  public final ImageButton icNotificationsBtn;

  @NonNull
  public final ImageButton icProfileBtn;

  @NonNull
  public final ImageButton icSearchBtn;

  @NonNull
  public final ImageButton icSettingsBtn;

  @NonNull
  public final TextView icSignBtn;

  @NonNull
  public final TextView icSignupBtn;

  /**
   * The same object as rootView; bind takes it by cast rather than by id lookup.
   */
  @NonNull
  public final RelativeLayout navigationLayout;

  @NonNull
  public final LinearLayout signInParent;

  @NonNull
  public final LinearLayout tabLayout;

  private NavigationBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton icMenuBtn,
      @NonNull ImageView icMenuLogo, @NonNull ImageButton icNotificationsBtn,
      @NonNull ImageButton icProfileBtn, @NonNull ImageButton icSearchBtn,
      @NonNull ImageButton icSettingsBtn, @NonNull TextView icSignBtn,
      @NonNull TextView icSignupBtn, @NonNull RelativeLayout navigationLayout,
      @NonNull LinearLayout signInParent, @NonNull LinearLayout tabLayout) {
    this.rootView = rootView;
    this.icMenuBtn = icMenuBtn;
    this.icMenuLogo = icMenuLogo;
    this.icNotificationsBtn = icNotificationsBtn;
    this.icProfileBtn = icProfileBtn;
    this.icSearchBtn = icSearchBtn;
    this.icSettingsBtn = icSettingsBtn;
    this.icSignBtn = icSignBtn;
    this.icSignupBtn = icSignupBtn;
    this.navigationLayout = navigationLayout;
    this.signInParent = signInParent;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the new root rather than the parent; the
    // root is added afterwards when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup result is cast to its variable's type, so a view of another type under one of
    // these ids throws ClassCastException. A missing view breaks out of this block with id left at
    // the failing id.
    missingId: {
      id = R.id.ic_menu_btn;
      ImageButton icMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (icMenuBtn == null) {
        break missingId;
      }

      id = R.id.ic_menu_logo;
      ImageView icMenuLogo = ViewBindings.findChildViewById(rootView, id);
      if (icMenuLogo == null) {
        break missingId;
      }

      id = R.id.ic_notifications_btn;
      ImageButton icNotificationsBtn = ViewBindings.findChildViewById(rootView, id);
      if (icNotificationsBtn == null) {
        break missingId;
      }

      id = R.id.ic_profile_btn;
      ImageButton icProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (icProfileBtn == null) {
        break missingId;
      }

      id = R.id.ic_search_btn;
      ImageButton icSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (icSearchBtn == null) {
        break missingId;
      }

      id = R.id.ic_settings_btn;
      ImageButton icSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (icSettingsBtn == null) {
        break missingId;
      }

      id = R.id.ic_sign_btn;
      TextView icSignBtn = ViewBindings.findChildViewById(rootView, id);
      if (icSignBtn == null) {
        break missingId;
      }

      id = R.id.ic_signup_btn;
      TextView icSignupBtn = ViewBindings.findChildViewById(rootView, id);
      if (icSignupBtn == null) {
        break missingId;
      }

      // Taken by cast because it is the root itself. It does not touch id, so a later failed
      // lookup still reports its own id.
      RelativeLayout navigationLayout = (RelativeLayout) rootView;

      id = R.id.sign_in_parent;
      LinearLayout signInParent = ViewBindings.findChildViewById(rootView, id);
      if (signInParent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new NavigationBarBinding((RelativeLayout) rootView, icMenuBtn, icMenuLogo,
          icNotificationsBtn, icProfileBtn, icSearchBtn, icSettingsBtn, icSignBtn, icSignupBtn,
          navigationLayout, signInParent, tabLayout);
    }
    // For example, if the eight lookups before it pass but sign_in_parent is missing, id holds
    // R.id.sign_in_parent and the message names it as package:id/sign_in_parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
