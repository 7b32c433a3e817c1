/*
 * Holds the LinearLayout root of the paywall_overlay_ed2_view_holder resource and the text view
 * inside it. bind looks up overlay_text, takes the root itself as rowEntryContainer by cast, and
 * builds the instance. If overlay_text is absent, bind throws NullPointerException naming it.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class PaywallOverlayEd2ViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView overlayText;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout rowEntryContainer;

  private PaywallOverlayEd2ViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView overlayText, @NonNull LinearLayout rowEntryContainer) {
    this.rootView = rootView;
    this.overlayText = overlayText;
    this.rowEntryContainer = rowEntryContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaywallOverlayEd2ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaywallOverlayEd2ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root for bind; with attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.paywall_overlay_ed2_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaywallOverlayEd2ViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overlay_text;
      TextView overlayText = ViewBindings.findChildViewById(rootView, id);
      if (overlayText == null) {
        break missingId;
      }

      // Reached only after overlay_text is found; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout rowEntryContainer = (LinearLayout) rootView;

      return new PaywallOverlayEd2ViewHolderBinding((LinearLayout) rootView, overlayText,
          rowEntryContainer);
    }
    // Only the overlay_text lookup breaks out, so id always names that view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
