/*
 * Holds typed references to the six child views of the fragment_subscribe_email layout, found once
 * so callers need no repeated lookups. inflate builds the layout and passes its root to bind. bind
 * looks up each id in order and calls the private constructor only when all six are present;
 * otherwise it throws, naming the first missing id. The root is cast to FrameLayout and exposed
 * through getRoot.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class FragmentSubscribeEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView signInBtn;

  @NonNull
  public final TextView subscribeDesc;

  @NonNull
  public final FrameLayout subscribeEmailLoader;

  @NonNull
  public final TextView subscribeTitle;

  private FragmentSubscribeEmailBinding(@NonNull FrameLayout rootView,
      @NonNull EditText emailField, @NonNull TextView nextBtn, @NonNull TextView signInBtn,
      @NonNull TextView subscribeDesc, @NonNull FrameLayout subscribeEmailLoader,
      @NonNull TextView subscribeTitle) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.nextBtn = nextBtn;
    this.signInBtn = signInBtn;
    this.subscribeDesc = subscribeDesc;
    this.subscribeEmailLoader = subscribeEmailLoader;
    this.subscribeTitle = subscribeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root rather than parent.
    // parent only guides the root's layout params, and attaching is done by hand next.
    View root = inflater.inflate(R.layout.fragment_subscribe_email, parent, false);
    // A true flag requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If a lookup fails, break leaves id at the failing id. For example, a missing next_btn stops
    // at R.id.next_btn, and sign_in_btn and the later ids are never looked up.
    missingId: {
      id = R.id.email_field;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      TextView signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.subscribe_desc;
      TextView subscribeDesc = ViewBindings.findChildViewById(rootView, id);
      if (subscribeDesc == null) {
        break missingId;
      }

      id = R.id.subscribeEmailLoader;
      FrameLayout subscribeEmailLoader = ViewBindings.findChildViewById(rootView, id);
      if (subscribeEmailLoader == null) {
        break missingId;
      }

      id = R.id.subscribe_title;
      TextView subscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTitle == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root of another type raises
      // ClassCastException here rather than the missing-view message.
      return new FragmentSubscribeEmailBinding((FrameLayout) rootView, emailField, nextBtn,
          signInBtn, subscribeDesc, subscribeEmailLoader, subscribeTitle);
    }
    // Reached only via break; the id is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
