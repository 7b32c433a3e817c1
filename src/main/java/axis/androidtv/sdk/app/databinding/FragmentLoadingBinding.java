/*
 * Wraps the loading fragment layout, a FrameLayout root containing a single ProgressBar, in a
 * typed holder. inflate creates the tree from R.layout.fragment_loading and delegates to bind,
 * which fails with NullPointerException naming the id if the progress bar is absent.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class FragmentLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar signUpProgress;

  private FragmentLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar signUpProgress) {
    this.rootView = rootView;
    this.signUpProgress = signUpProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent from the one-argument inflate means no parent layout params and no attach.
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.sign_up_progress;
      ProgressBar signUpProgress = ViewBindings.findChildViewById(rootView, id);
      if (signUpProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a FrameLayout.
      return new FragmentLoadingBinding((FrameLayout) rootView, signUpProgress);
    }
    // getResourceName converts the failed id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
