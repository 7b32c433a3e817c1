/*
 * Binds the immersive-mode fragment layout to typed fields; the layout is a RelativeLayout holding
 * an image view and a progress bar. inflate creates the tree from R.layout.fragment_immersive_mode
 * and passes it to bind. bind looks up both children and builds the holder, or throws if either is
 * absent.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class FragmentImmersiveModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBritboxLogo;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentImmersiveModeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBritboxLogo, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imgBritboxLogo = imgBritboxLogo;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImmersiveModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImmersiveModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done explicitly below so the
    // boolean controls it, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_immersive_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImmersiveModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The image is checked first, so when both children are missing the exception names the
      // image's id and the progress bar lookup never runs.
      id = R.id.img_britbox_logo;
      ImageView imgBritboxLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBritboxLogo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentImmersiveModeBinding((RelativeLayout) rootView, imgBritboxLogo,
          progressBar);
    }
    // id holds whichever lookup failed, so the message points at that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
