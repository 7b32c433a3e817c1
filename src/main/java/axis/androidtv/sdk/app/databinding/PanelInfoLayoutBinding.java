/*
 * Binds the panel_info_layout resource, whose root is a LinearLayout, to typed fields for a
 * divider view, an icon, an inner linear layout and a text view. The inflate overloads inflate the
 * layout, optionally attach it, and call bind. bind looks up the four children by id in order and
 * builds the instance, or throws NullPointerException naming the first id it cannot find.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class PanelInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any view type under panel_info_divider is accepted.
   */
  @NonNull
  public final View panelInfoDivider;

  @NonNull
  public final ImageView panelInfoIcon;

  @NonNull
  public final LinearLayout panelInfoLl;

  @NonNull
  public final TextView panelInfoTv;

  /**
   * Same object as rootView, obtained by cast in bind.
   */
  @NonNull
  public final LinearLayout panelInfoWrapper;

  private PanelInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull View panelInfoDivider,
      @NonNull ImageView panelInfoIcon, @NonNull LinearLayout panelInfoLl,
      @NonNull TextView panelInfoTv, @NonNull LinearLayout panelInfoWrapper) {
    this.rootView = rootView;
    this.panelInfoDivider = panelInfoDivider;
    this.panelInfoIcon = panelInfoIcon;
    this.panelInfoLl = panelInfoLl;
    this.panelInfoTv = panelInfoTv;
    this.panelInfoWrapper = panelInfoWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because with true the inflater would return the parent instead of this
    // root; attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.panel_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id still naming the failing view, which the lines
    // after the block turn into the exception message.
    missingId: {
      id = R.id.panel_info_divider;
      View panelInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (panelInfoDivider == null) {
        break missingId;
      }

      id = R.id.panel_info_icon;
      ImageView panelInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (panelInfoIcon == null) {
        break missingId;
      }

      id = R.id.panel_info_ll;
      LinearLayout panelInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (panelInfoLl == null) {
        break missingId;
      }

      id = R.id.panel_info_tv;
      TextView panelInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (panelInfoTv == null) {
        break missingId;
      }

      // Cast only after all four lookups succeed, so a missing child is reported before a root of
      // the wrong type can raise ClassCastException.
      LinearLayout panelInfoWrapper = (LinearLayout) rootView;

      return new PanelInfoLayoutBinding((LinearLayout) rootView, panelInfoDivider, panelInfoIcon,
          panelInfoLl, panelInfoTv, panelInfoWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
