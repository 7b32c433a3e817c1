/*
 * Binds the widget_channel_logo layout: a logo image, plus a container with a short-code text and
 * its background view. The layout is inflated directly into a caller-supplied parent, so that
 * parent becomes the binding's root. bind then finds each of the four children beneath it and
 * fails on the first absent one. A successfully built binding therefore holds no null field.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.androidtv.sdk.app.R;

public final class WidgetChannelLogoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageContainer channelLogoImage;

  @NonNull
  public final ConstraintLayout shortCodeLogoContainer;

  @NonNull
  public final TextView shortCodeText;

  @NonNull
  public final View shortCodeTextBackground;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private WidgetChannelLogoBinding(@NonNull View rootView,
      @NonNull ImageContainer channelLogoImage,
      @NonNull ConstraintLayout shortCodeLogoContainer, @NonNull TextView shortCodeText,
      @NonNull View shortCodeTextBackground) {
    this.rootView = rootView;
    this.channelLogoImage = channelLogoImage;
    this.shortCodeLogoContainer = shortCodeLogoContainer;
    this.shortCodeText = shortCodeText;
    this.shortCodeTextBackground = shortCodeTextBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the layout's views are added straight into it, and the parent is
   * what gets bound. There is no overload that returns a detached tree.
   */
  @NonNull
  public static WidgetChannelLogoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this explicit check fails with a
    // clear message before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null.
    inflater.inflate(R.layout.widget_channel_logo, parent);
    // The parent, not a new child, is bound, so getRoot returns the caller's own view group.
    return bind(parent);
  }

  /**
   * The root is kept as a plain View with no cast, so any container holding the four ids can be
   * bound.
   */
  @NonNull
  public static WidgetChannelLogoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    // A failed lookup breaks out with id set to the failing id, and the throw below reports it.
    // For example, a missing shortCodeText yields a message ending in ":id/shortCodeText".
    missingId: {
      id = R.id.channelLogoImage;
      ImageContainer channelLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (channelLogoImage == null) {
        break missingId;
      }

      id = R.id.shortCodeLogoContainer;
      ConstraintLayout shortCodeLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (shortCodeLogoContainer == null) {
        break missingId;
      }

      id = R.id.shortCodeText;
      TextView shortCodeText = ViewBindings.findChildViewById(rootView, id);
      if (shortCodeText == null) {
        break missingId;
      }

      id = R.id.shortCodeTextBackground;
      View shortCodeTextBackground = ViewBindings.findChildViewById(rootView, id);
      if (shortCodeTextBackground == null) {
        break missingId;
      }

      return new WidgetChannelLogoBinding(rootView, channelLogoImage, shortCodeLogoContainer,
          shortCodeText, shortCodeTextBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
