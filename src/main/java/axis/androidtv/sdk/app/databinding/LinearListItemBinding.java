/*
 * Binds the linear_list_item layout, a LinearLayoutCompat root with fifteen required children:
 * text for title, duration, description and age classification, several badges and buttons, a
 * watch progress bar and app widgets for the channel logo and image. inflate builds the tree and
 * defers to bind, which checks every child one after another and throws with the resource name of
 * the first absent one. Unlike the other bindings here, no public field aliases the root; it is
 * reachable only through getRoot().
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.ChannelLogoWidget;

public final class LinearListItemBinding implements ViewBinding {
  /**
   * Only this field holds the root; every public field below is a view found inside it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView ageClassification;

  @NonNull
  public final ChannelLogoWidget channelLogoWidget;

  @NonNull
  public final ImageContainer imgContainer;

  /**
   * Typed as plain View, so any view class carrying the imgGradient id satisfies the lookup.
   */
  @NonNull
  public final View imgGradient;

  @NonNull
  public final ConstraintLayout linearContainer;

  @NonNull
  public final ImageView liveBadge;

  /**
   * metadataContainer is a LinearLayoutCompat nested inside the root and is not the root itself,
   * even though both share the type.
   */
  @NonNull
  public final LinearLayoutCompat metadataContainer;

  @NonNull
  public final ImageView onnowBadge;

  @NonNull
  public final ProgressBar pbWatchProgress;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ConstraintLayout playSchedule;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtEpisodeDescription;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ImageView watchOnDemandButton;

  private LinearListItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView ageClassification, @NonNull ChannelLogoWidget channelLogoWidget,
      @NonNull ImageContainer imgContainer, @NonNull View imgGradient,
      @NonNull ConstraintLayout linearContainer, @NonNull ImageView liveBadge,
      @NonNull LinearLayoutCompat metadataContainer, @NonNull ImageView onnowBadge,
      @NonNull ProgressBar pbWatchProgress, @NonNull ImageView playButton,
      @NonNull ConstraintLayout playSchedule, @NonNull TextView txtDuration,
      @NonNull TextView txtEpisodeDescription, @NonNull TextView txtTitle,
      @NonNull ImageView watchOnDemandButton) {
    this.rootView = rootView;
    this.ageClassification = ageClassification;
    this.channelLogoWidget = channelLogoWidget;
    this.imgContainer = imgContainer;
    this.imgGradient = imgGradient;
    this.linearContainer = linearContainer;
    this.liveBadge = liveBadge;
    this.metadataContainer = metadataContainer;
    this.onnowBadge = onnowBadge;
    this.pbWatchProgress = pbWatchProgress;
    this.playButton = playButton;
    this.playSchedule = playSchedule;
    this.txtDuration = txtDuration;
    this.txtEpisodeDescription = txtEpisodeDescription;
    this.txtTitle = txtTitle;
    this.watchOnDemandButton = watchOnDemandButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; with attachToParent true and parent null, the
    // addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.linear_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearListItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.age_classification;
      // Lookups run in alphabetical order of field name. The order changes nothing in the result
      // but decides which id the exception names when several children are missing, for example
      // age_classification before txtTitle.
      TextView ageClassification = ViewBindings.findChildViewById(rootView, id);
      if (ageClassification == null) {
        break missingId;
      }

      id = R.id.channelLogoWidget;
      // findChildViewById infers ChannelLogoWidget from the assignment. If the view with this id
      // has another class, a ClassCastException is thrown instead of the missing-id
      // NullPointerException.
      ChannelLogoWidget channelLogoWidget = ViewBindings.findChildViewById(rootView, id);
      if (channelLogoWidget == null) {
        break missingId;
      }

      id = R.id.img_container;
      // ImageContainer comes from the client UI widget package; a view of any other class with
      // this id also fails with ClassCastException.
      ImageContainer imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.imgGradient;
      View imgGradient = ViewBindings.findChildViewById(rootView, id);
      if (imgGradient == null) {
        break missingId;
      }

      id = R.id.linearContainer;
      ConstraintLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.live_badge;
      ImageView liveBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveBadge == null) {
        break missingId;
      }

      id = R.id.metadataContainer;
      LinearLayoutCompat metadataContainer = ViewBindings.findChildViewById(rootView, id);
      if (metadataContainer == null) {
        break missingId;
      }

      id = R.id.onnow_badge;
      ImageView onnowBadge = ViewBindings.findChildViewById(rootView, id);
      if (onnowBadge == null) {
        break missingId;
      }

      id = R.id.pbWatchProgress;
      // The progress bar is required like every other child; a layout without pbWatchProgress
      // cannot be bound at all.
      ProgressBar pbWatchProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbWatchProgress == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playSchedule;
      ConstraintLayout playSchedule = ViewBindings.findChildViewById(rootView, id);
      if (playSchedule == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtEpisodeDescription;
      TextView txtEpisodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.watchOnDemandButton;
      ImageView watchOnDemandButton = ViewBindings.findChildViewById(rootView, id);
      if (watchOnDemandButton == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat happens only after all fifteen lookups succeed, so a wrong
      // root type surfaces after missing children have already been reported.
      return new LinearListItemBinding((LinearLayoutCompat) rootView, ageClassification,
          channelLogoWidget, imgContainer, imgGradient, linearContainer, liveBadge,
          metadataContainer, onnowBadge, pbWatchProgress, playButton, playSchedule, txtDuration,
          txtEpisodeDescription, txtTitle, watchOnDemandButton);
    }
    // id still holds the last failed lookup. If only watchOnDemandButton is missing, fourteen
    // lookups succeed first and the message names watchOnDemandButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
