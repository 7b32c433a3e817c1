/*
 * Binds the sign-in email layout, exposing its email field, its next and sign-in texts, and the
 * root layout. inflate builds the view tree and passes it to bind, which checks children in the
 * order email_field, next_btn, sign_in_btn. The first one absent aborts with a
 * NullPointerException naming its resource, and no object is built.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class FragmentAndroidSignInEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView signInBtn;

  @NonNull
  public final RelativeLayout signInCodeLayout;

  private FragmentAndroidSignInEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText emailField, @NonNull TextView nextBtn, @NonNull TextView signInBtn,
      @NonNull RelativeLayout signInCodeLayout) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.nextBtn = nextBtn;
    this.signInBtn = signInBtn;
    this.signInCodeLayout = signInCodeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAndroidSignInEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: null parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAndroidSignInEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_android_sign_in_email, parent, false);
    // Needs a non-null parent when true. The inflater itself never attaches, so this is the one
    // place the view joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAndroidSignInEmailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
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

      // findChildViewById searches the root's descendants, not the root itself, so the root is
      // cast directly. A root that is not a RelativeLayout fails here with ClassCastException,
      // after all child checks have passed.
      RelativeLayout signInCodeLayout = (RelativeLayout) rootView;

      return new FragmentAndroidSignInEmailBinding((RelativeLayout) rootView, emailField, nextBtn,
          signInBtn, signInCodeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
