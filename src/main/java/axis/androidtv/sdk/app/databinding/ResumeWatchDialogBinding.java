/*
 * Binds the resume watch dialog layout, a FrameLayout root whose descendants include reset and
 * resume text views, a content LinearLayout, a progress bar, and info, subtitle and title text
 * views. Callers get an instance from an inflate overload or from bind on an existing view. bind
 * looks up all seven children in a fixed order. It either builds the instance with every field set
 * or throws a NullPointerException naming the first id not found.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class ResumeWatchDialogBinding implements ViewBinding {
  /**
   * rootView is private and exposed only through getRoot(), which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView resetBtn;

  @NonNull
  public final TextView resumeBtn;

  @NonNull
  public final LinearLayout resumeWatchContent;

  @NonNull
  public final TextView resumeWatchInfo;

  @NonNull
  public final ProgressBar resumeWatchProgressBar;

  @NonNull
  public final TextView resumeWatchSubtitle;

  @NonNull
  public final TextView resumeWatchTitle;

  private ResumeWatchDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView resetBtn,
      @NonNull TextView resumeBtn, @NonNull LinearLayout resumeWatchContent,
      @NonNull TextView resumeWatchInfo, @NonNull ProgressBar resumeWatchProgressBar,
      @NonNull TextView resumeWatchSubtitle, @NonNull TextView resumeWatchTitle) {
    this.rootView = rootView;
    this.resetBtn = resetBtn;
    this.resumeBtn = resumeBtn;
    this.resumeWatchContent = resumeWatchContent;
    this.resumeWatchInfo = resumeWatchInfo;
    this.resumeWatchProgressBar = resumeWatchProgressBar;
    this.resumeWatchSubtitle = resumeWatchSubtitle;
    this.resumeWatchTitle = resumeWatchTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResumeWatchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResumeWatchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater returns the layout root itself. The addView
    // below then attaches it when asked, and throws if parent is null.
    View root = inflater.inflate(R.layout.resume_watch_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResumeWatchDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break carries the failing id out of the block. For
    // example, if resume_watch_info is missing, then reset_btn, resume_btn and
    // resume_watch_content were found, the progress bar and later views are never looked up, and
    // the message names resume_watch_info.
    missingId: {
      id = R.id.reset_btn;
      TextView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.resume_btn;
      TextView resumeBtn = ViewBindings.findChildViewById(rootView, id);
      if (resumeBtn == null) {
        break missingId;
      }

      id = R.id.resume_watch_content;
      LinearLayout resumeWatchContent = ViewBindings.findChildViewById(rootView, id);
      if (resumeWatchContent == null) {
        break missingId;
      }

      id = R.id.resume_watch_info;
      TextView resumeWatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (resumeWatchInfo == null) {
        break missingId;
      }

      id = R.id.resume_watch_progress_bar;
      ProgressBar resumeWatchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (resumeWatchProgressBar == null) {
        break missingId;
      }

      id = R.id.resume_watch_subtitle;
      TextView resumeWatchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (resumeWatchSubtitle == null) {
        break missingId;
      }

      id = R.id.resume_watch_title;
      TextView resumeWatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (resumeWatchTitle == null) {
        break missingId;
      }

      // All seven children are non-null here. The root cast throws ClassCastException if the
      // dialog root is not a FrameLayout.
      return new ResumeWatchDialogBinding((FrameLayout) rootView, resetBtn, resumeBtn,
          resumeWatchContent, resumeWatchInfo, resumeWatchProgressBar, resumeWatchSubtitle,
          resumeWatchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
