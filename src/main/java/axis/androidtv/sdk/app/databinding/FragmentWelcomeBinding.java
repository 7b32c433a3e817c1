/*
 * Holds the welcome fragment's views: a ConstraintLayout root with a header logo, a content
 * wrapper, an icon, a start-watching text view and title and subtitle text views. The inflate
 * overloads inflate the welcome layout and pass its root to bind, and bind can also be called on a
 * root inflated elsewhere. bind looks up the six children in a fixed order and either returns a
 * binding with every field filled or throws naming the first one it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerLogo;

  @NonNull
  public final LinearLayout welcomeContentWrapper;

  @NonNull
  public final ImageView welcomeIconIv;

  @NonNull
  public final TextView welcomeStartWatchingBtn;

  @NonNull
  public final TextView welcomeSubtitleTv;

  @NonNull
  public final TextView welcomeTitleTv;

  /**
   * Only bind calls this constructor, after all six lookups have succeeded, so the NonNull
   * annotations hold for every instance.
   */
  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerLogo,
      @NonNull LinearLayout welcomeContentWrapper, @NonNull ImageView welcomeIconIv,
      @NonNull TextView welcomeStartWatchingBtn, @NonNull TextView welcomeSubtitleTv,
      @NonNull TextView welcomeTitleTv) {
    this.rootView = rootView;
    this.headerLogo = headerLogo;
    this.welcomeContentWrapper = welcomeContentWrapper;
    this.welcomeIconIv = welcomeIconIv;
    this.welcomeStartWatchingBtn = welcomeStartWatchingBtn;
    this.welcomeSubtitleTv = welcomeSubtitleTv;
    this.welcomeTitleTv = welcomeTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // id is reassigned before each of the six lookups, so when a lookup returns null and breaks
    // out, id identifies exactly that view for the message built after the block.
    missingId: {
      id = R.id.header_logo;
      ImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.welcome_content_wrapper;
      LinearLayout welcomeContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (welcomeContentWrapper == null) {
        break missingId;
      }

      id = R.id.welcome_icon_iv;
      ImageView welcomeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeIconIv == null) {
        break missingId;
      }

      id = R.id.welcome_start_watching_btn;
      // welcomeStartWatchingBtn is declared as TextView, so the view under this id must be a
      // TextView or a subclass; another class fails the generic cast at this assignment with
      // ClassCastException.
      TextView welcomeStartWatchingBtn = ViewBindings.findChildViewById(rootView, id);
      if (welcomeStartWatchingBtn == null) {
        break missingId;
      }

      id = R.id.welcome_subtitle_tv;
      TextView welcomeSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSubtitleTv == null) {
        break missingId;
      }

      id = R.id.welcome_title_tv;
      TextView welcomeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitleTv == null) {
        break missingId;
      }

      // Unlike the other root types in this package, this one is a ConstraintLayout, so the root
      // must be that class or the cast throws.
      return new FragmentWelcomeBinding((ConstraintLayout) rootView, headerLogo,
          welcomeContentWrapper, welcomeIconIv, welcomeStartWatchingBtn, welcomeSubtitleTv,
          welcomeTitleTv);
    }
    // Reached only through break; the exception names the first absent view, for example a message
    // ending in id/welcome_title_tv when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
