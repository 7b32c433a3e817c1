/*
 * Inflates or wraps the forgot-password layout and exposes its email field, progress bar,
 * reset-password text and root layout as final fields. Both inflate overloads end in bind. bind
 * looks each child up by id and throws on the first one missing. Only when all are found does it
 * call the private constructor, so every instance holds non-null views. The root layout is
 * reachable two ways, through getRoot and through signInCodeLayout.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class FragmentAndroidForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView resetPassword;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by searching for it.
   */
  @NonNull
  public final RelativeLayout signInCodeLayout;

  private FragmentAndroidForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText emailField, @NonNull ProgressBar progress,
      @NonNull TextView resetPassword, @NonNull RelativeLayout signInCodeLayout) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.progress = progress;
    this.resetPassword = resetPassword;
    this.signInCodeLayout = signInCodeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAndroidForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout params against,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAndroidForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params come from it, but attach is always false here and the
    // view is added by hand below. An attachToParent of true with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_android_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAndroidForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.email_field;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reset_password;
      TextView resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      RelativeLayout signInCodeLayout = (RelativeLayout) rootView;

      return new FragmentAndroidForgotPasswordBinding((RelativeLayout) rootView, emailField,
          progress, resetPassword, signInCodeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
