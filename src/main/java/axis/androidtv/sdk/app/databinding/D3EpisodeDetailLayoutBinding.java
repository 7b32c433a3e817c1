/*
 * Inflates or wraps the episode detail layout and keeps typed references to its root LinearLayout
 * and eleven views beneath it, so callers can set text and images without repeated lookups.
 * Instances come only from inflate or bind. inflate builds the view tree from
 * R.layout.d3_episode_detail_layout and hands it to bind. bind resolves every view once and throws
 * if any is absent. All references are final, so the binding keeps the views that were in the tree
 * at bind time.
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

public final class D3EpisodeDetailLayoutBinding implements ViewBinding {
  /**
   * The same object as episodeDetailLayout. It is kept private and returned by getRoot, which
   * gives callers the root typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView episodeAdvisory;

  @NonNull
  public final TextView episodeAdvisoryLine;

  @NonNull
  public final TextView episodeCc;

  @NonNull
  public final TextView episodeCcLine;

  @NonNull
  public final TextView episodeDescription;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it is the same
   * instance that getRoot returns.
   */
  @NonNull
  public final LinearLayout episodeDetailLayout;

  @NonNull
  public final TextView episodeDuration;

  @NonNull
  public final TextView episodeDurationLine;

  @NonNull
  public final TextView episodeNumber;

  @NonNull
  public final TextView episodeRating;

  @NonNull
  public final ImageView episodeRatingImage;

  @NonNull
  public final TextView episodeTitle;

  private D3EpisodeDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView episodeAdvisory, @NonNull TextView episodeAdvisoryLine,
      @NonNull TextView episodeCc, @NonNull TextView episodeCcLine,
      @NonNull TextView episodeDescription, @NonNull LinearLayout episodeDetailLayout,
      @NonNull TextView episodeDuration, @NonNull TextView episodeDurationLine,
      @NonNull TextView episodeNumber, @NonNull TextView episodeRating,
      @NonNull ImageView episodeRatingImage, @NonNull TextView episodeTitle) {
    this.rootView = rootView;
    this.episodeAdvisory = episodeAdvisory;
    this.episodeAdvisoryLine = episodeAdvisoryLine;
    this.episodeCc = episodeCc;
    this.episodeCcLine = episodeCcLine;
    this.episodeDescription = episodeDescription;
    this.episodeDetailLayout = episodeDetailLayout;
    this.episodeDuration = episodeDuration;
    this.episodeDurationLine = episodeDurationLine;
    this.episodeNumber = episodeNumber;
    this.episodeRating = episodeRating;
    this.episodeRatingImage = episodeRatingImage;
    this.episodeTitle = episodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D3EpisodeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is built detached and nothing is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D3EpisodeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout parameters from it, but always with attach set to
    // false. The inflater then returns this layout's root rather than the parent, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.d3_episode_detail_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D3EpisodeDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching. When a lookup breaks out of the block, this
    // variable still holds the ID of the view that was not found.
    int id;
    // Labeled block: every break skips the constructor call and lands on the error path after the
    // block, and reaching the return means all eleven lookups succeeded. Lookups run in field
    // order, so only the first absent view is reported.
    missingId: {
      id = R.id.episode_advisory;
      // The lookup result is cast on assignment, so a view of a class other than TextView under
      // this ID throws ClassCastException instead of taking the missing-view path.
      TextView episodeAdvisory = ViewBindings.findChildViewById(rootView, id);
      if (episodeAdvisory == null) {
        break missingId;
      }

      id = R.id.episode_advisory_line;
      TextView episodeAdvisoryLine = ViewBindings.findChildViewById(rootView, id);
      if (episodeAdvisoryLine == null) {
        break missingId;
      }

      id = R.id.episode_cc;
      TextView episodeCc = ViewBindings.findChildViewById(rootView, id);
      if (episodeCc == null) {
        break missingId;
      }

      id = R.id.episode_cc_line;
      TextView episodeCcLine = ViewBindings.findChildViewById(rootView, id);
      if (episodeCcLine == null) {
        break missingId;
      }

      id = R.id.episode_description;
      TextView episodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (episodeDescription == null) {
        break missingId;
      }

      // A cast rather than a lookup: the root must be a LinearLayout, or bind throws
      // ClassCastException here before the remaining views are checked.
      LinearLayout episodeDetailLayout = (LinearLayout) rootView;

      id = R.id.episode_duration;
      TextView episodeDuration = ViewBindings.findChildViewById(rootView, id);
      if (episodeDuration == null) {
        break missingId;
      }

      id = R.id.episode_duration_line;
      TextView episodeDurationLine = ViewBindings.findChildViewById(rootView, id);
      if (episodeDurationLine == null) {
        break missingId;
      }

      id = R.id.episode_number;
      TextView episodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (episodeNumber == null) {
        break missingId;
      }

      id = R.id.episode_rating;
      TextView episodeRating = ViewBindings.findChildViewById(rootView, id);
      if (episodeRating == null) {
        break missingId;
      }

      id = R.id.episode_rating_image;
      ImageView episodeRatingImage = ViewBindings.findChildViewById(rootView, id);
      if (episodeRatingImage == null) {
        break missingId;
      }

      id = R.id.episode_title;
      TextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as episodeDetailLayout.
      return new D3EpisodeDetailLayoutBinding((LinearLayout) rootView, episodeAdvisory,
          episodeAdvisoryLine, episodeCc, episodeCcLine, episodeDescription, episodeDetailLayout,
          episodeDuration, episodeDurationLine, episodeNumber, episodeRating, episodeRatingImage,
          episodeTitle);
    }
    // For example, if episode_cc is the first view not found, id still holds R.id.episode_cc.
    // getResourceName then returns its package:type/entry name, which ends in id/episode_cc and
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
