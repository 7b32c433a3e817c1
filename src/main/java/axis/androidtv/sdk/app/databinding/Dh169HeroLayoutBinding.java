/*
 * Binds the dh_16_9_hero_layout layout: a LinearLayout root holding a CustomRelativeLayout, an
 * ImageView and four TextViews. inflate builds the tree from R.layout.dh_16_9_hero_layout and
 * passes it to bind. bind casts the root first, then resolves each child in field order, and
 * throws with the resource name of the first absent ID. Every reference in the returned binding is
 * final, so a view replaced in the tree later is not reflected in it.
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
import axis.androidtv.sdk.app.ui.widget.CustomRelativeLayout;

public final class Dh169HeroLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same instance as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final LinearLayout dhHeroLayout;

  /**
   * bind requires the view under dh_synopsis_layout to be a CustomRelativeLayout, or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final CustomRelativeLayout dhSynopsisLayout;

  @NonNull
  public final ImageView imgBrandedTitle;

  @NonNull
  public final TextView synopsisMore;

  @NonNull
  public final TextView txtDhSynopsis;

  @NonNull
  public final TextView txtEpisodeTitleResume;

  @NonNull
  public final TextView txtItemDetailHeaderTitle;

  private Dh169HeroLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dhHeroLayout, @NonNull CustomRelativeLayout dhSynopsisLayout,
      @NonNull ImageView imgBrandedTitle, @NonNull TextView synopsisMore,
      @NonNull TextView txtDhSynopsis, @NonNull TextView txtEpisodeTitleResume,
      @NonNull TextView txtItemDetailHeaderTitle) {
    this.rootView = rootView;
    this.dhHeroLayout = dhHeroLayout;
    this.dhSynopsisLayout = dhSynopsisLayout;
    this.imgBrandedTitle = imgBrandedTitle;
    this.synopsisMore = synopsisMore;
    this.txtDhSynopsis = txtDhSynopsis;
    this.txtEpisodeTitleResume = txtEpisodeTitleResume;
    this.txtItemDetailHeaderTitle = txtItemDetailHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dh169HeroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dh169HeroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. Attaching is done below, so bind receives this
    // layout's root.
    View root = inflater.inflate(R.layout.dh_16_9_hero_layout, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dh169HeroLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each break from this block carries the current id to the error path. Falling through to the
    // return means all six child lookups succeeded.
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if every child exists.
      LinearLayout dhHeroLayout = (LinearLayout) rootView;

      id = R.id.dh_synopsis_layout;
      // The lookup result is cast on assignment, so a view of a different class under this ID
      // throws ClassCastException instead of taking the missing-view path.
      CustomRelativeLayout dhSynopsisLayout = ViewBindings.findChildViewById(rootView, id);
      if (dhSynopsisLayout == null) {
        break missingId;
      }

      id = R.id.img_branded_title;
      ImageView imgBrandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandedTitle == null) {
        break missingId;
      }

      id = R.id.synopsis_more;
      TextView synopsisMore = ViewBindings.findChildViewById(rootView, id);
      if (synopsisMore == null) {
        break missingId;
      }

      id = R.id.txt_dh_synopsis;
      TextView txtDhSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (txtDhSynopsis == null) {
        break missingId;
      }

      id = R.id.txt_episode_title_resume;
      TextView txtEpisodeTitleResume = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeTitleResume == null) {
        break missingId;
      }

      id = R.id.txt_item_detail_header_title;
      TextView txtItemDetailHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtItemDetailHeaderTitle == null) {
        break missingId;
      }

      return new Dh169HeroLayoutBinding((LinearLayout) rootView, dhHeroLayout, dhSynopsisLayout,
          imgBrandedTitle, synopsisMore, txtDhSynopsis, txtEpisodeTitleResume,
          txtItemDetailHeaderTitle);
    }
    // For example, if synopsis_more is the first absent view, id still holds R.id.synopsis_more
    // and the message ends with id/synopsis_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
