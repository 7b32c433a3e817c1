/*
 * Binds the bbox_view_holder_include layout to typed fields: inflate turns the layout resource
 * into a view tree, and bind looks up four TextViews under its RelativeLayout root and passes them
 * to the private constructor. Both inflate overloads end in bind, so a binding exists only once
 * every required child has been found. Otherwise bind throws NullPointerException naming the first
 * missing id. The fields are final, so a binding stays tied to one view tree.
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

public final class BboxViewHolderIncludeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSubscribe;

  @NonNull
  public final TextView txtAccountUrl;

  @NonNull
  public final TextView txtRowDescription;

  @NonNull
  public final TextView txtRowTitle;

  private BboxViewHolderIncludeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnSubscribe, @NonNull TextView txtAccountUrl,
      @NonNull TextView txtRowDescription, @NonNull TextView txtRowTitle) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.txtAccountUrl = txtAccountUrl;
    this.txtRowDescription = txtRowDescription;
    this.txtRowTitle = txtRowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BboxViewHolderIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout root's LayoutParams are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BboxViewHolderIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and the parent only supplies LayoutParams. With attachToParent
    // true the parent must be non-null, or parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bbox_view_holder_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BboxViewHolderIncludeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below then names its id.
    int id;
    missingId: {
      // Lookups run in this order, and id always holds the one being tried. If both
      // txt_account_url and txt_row_title were missing, the break at txt_account_url leaves id on
      // it, so only that name is reported.
      id = R.id.btn_subscribe;
      TextView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.txt_account_url;
      TextView txtAccountUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountUrl == null) {
        break missingId;
      }

      id = R.id.txt_row_description;
      TextView txtRowDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtRowDescription == null) {
        break missingId;
      }

      id = R.id.txt_row_title;
      TextView txtRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRowTitle == null) {
        break missingId;
      }

      // If the bound root is not a RelativeLayout, this cast throws ClassCastException even though
      // every child was found.
      return new BboxViewHolderIncludeBinding((RelativeLayout) rootView, btnSubscribe,
          txtAccountUrl, txtRowDescription, txtRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
