/*
 * Holds typed references to the three text views of the player error layout under its
 * RelativeLayout root. Callers either use an inflate overload, which always ends in bind, or pass
 * an already inflated view to bind. bind checks each required child and builds the instance only
 * after all of them are found.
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

public final class PlayerErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorOkBtn;

  @NonNull
  public final TextView errorTitle;

  private PlayerErrorFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView errorMessage, @NonNull TextView errorOkBtn, @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.errorOkBtn = errorOkBtn;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent supplies layout params, and the returned root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the inflater never attaches here. Attaching
    // is done by the addView below, which throws a NullPointerException if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(R.layout.player_error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerErrorFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block leaves id holding the first required view that was not
    // found, so the message below names it. For example, a layout without error_ok_btn fails with
    // the resource name of that id.
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_ok_btn;
      TextView errorOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (errorOkBtn == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new PlayerErrorFragmentBinding((RelativeLayout) rootView, errorMessage, errorOkBtn,
          errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
