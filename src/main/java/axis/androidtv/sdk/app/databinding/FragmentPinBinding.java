/*
 * Holds typed references to the views of the fragment_pin layout, so callers do not have to look
 * each one up again. A caller gets an instance in one of two ways. One of the inflate methods
 * creates the view tree and passes its top view to bind, or bind is called on a tree that already
 * exists. bind resolves every field once, in a fixed order, and either returns a fully populated
 * instance or throws, so a constructed binding never holds a null view. All fields are final, so
 * the references stay tied to that one tree for the life of the binding.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomRelativeLayout;
import axis.androidtv.sdk.app.ui.widget.PinEditText;

public final class FragmentPinBinding implements ViewBinding {
  /**
   * Top view of the inflated tree; it is private and exposed through getRoot with its concrete
   * CustomRelativeLayout type.
   */
  @NonNull
  private final CustomRelativeLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final View focusHolder;

  @NonNull
  public final ProgressBar loadProgressBar;

  @NonNull
  public final PinEditText pinEditText;

  /**
   * pinEditText1 to pinEditText4 are four separate TextView fields, distinct from the PinEditText
   * above, and each is required like every other child.
   */
  @NonNull
  public final TextView pinEditText1;

  @NonNull
  public final TextView pinEditText2;

  @NonNull
  public final TextView pinEditText3;

  @NonNull
  public final TextView pinEditText4;

  @NonNull
  public final TextView pinResultTitle;

  @NonNull
  public final TextView pinSubTitle;

  @NonNull
  public final TextView pinTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentPinBinding(@NonNull CustomRelativeLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull View focusHolder,
      @NonNull ProgressBar loadProgressBar, @NonNull PinEditText pinEditText,
      @NonNull TextView pinEditText1, @NonNull TextView pinEditText2, @NonNull TextView pinEditText3,
      @NonNull TextView pinEditText4, @NonNull TextView pinResultTitle,
      @NonNull TextView pinSubTitle, @NonNull TextView pinTitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.focusHolder = focusHolder;
    this.loadProgressBar = loadProgressBar;
    this.pinEditText = pinEditText;
    this.pinEditText1 = pinEditText1;
    this.pinEditText2 = pinEditText2;
    this.pinEditText3 = pinEditText3;
    this.pinEditText4 = pinEditText4;
    this.pinResultTitle = pinResultTitle;
    this.pinSubTitle = pinSubTitle;
    this.pinTitle = pinTitle;
  }

  @Override
  @NonNull
  public CustomRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflater has no parent from which to build layout
    // parameters for the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is asked for. Passing the
    // parent still lets the inflater build layout parameters for it, and the addView below does
    // the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the single error path after it. Reaching
    // the return at its end means every view was found.
    missingId: {
      // id is set before each search, so after a break it names the first view not found. For
      // example, if content_container and focus_holder resolve but load_progress_bar does not, the
      // message names load_progress_bar and the later lookups never run.
      id = R.id.content_container;
      // findChildViewById searches beneath rootView rather than rootView itself. A view found
      // under this ID but of another class makes the assignment throw ClassCastException.
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.focus_holder;
      View focusHolder = ViewBindings.findChildViewById(rootView, id);
      if (focusHolder == null) {
        break missingId;
      }

      id = R.id.load_progress_bar;
      ProgressBar loadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressBar == null) {
        break missingId;
      }

      id = R.id.pin_edit_text;
      PinEditText pinEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinEditText == null) {
        break missingId;
      }

      id = R.id.pin_edit_text_1;
      TextView pinEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (pinEditText1 == null) {
        break missingId;
      }

      id = R.id.pin_edit_text_2;
      TextView pinEditText2 = ViewBindings.findChildViewById(rootView, id);
      if (pinEditText2 == null) {
        break missingId;
      }

      id = R.id.pin_edit_text_3;
      TextView pinEditText3 = ViewBindings.findChildViewById(rootView, id);
      if (pinEditText3 == null) {
        break missingId;
      }

      id = R.id.pin_edit_text_4;
      TextView pinEditText4 = ViewBindings.findChildViewById(rootView, id);
      if (pinEditText4 == null) {
        break missingId;
      }

      id = R.id.pin_result_title;
      TextView pinResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinResultTitle == null) {
        break missingId;
      }

      id = R.id.pin_sub_title;
      TextView pinSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinSubTitle == null) {
        break missingId;
      }

      id = R.id.pin_title;
      TextView pinTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinTitle == null) {
        break missingId;
      }

      // The root is cast to CustomRelativeLayout, so a tree whose top view is another type throws
      // ClassCastException here, even after every child was found.
      return new FragmentPinBinding((CustomRelativeLayout) rootView, contentContainer, focusHolder,
          loadProgressBar, pinEditText, pinEditText1, pinEditText2, pinEditText3, pinEditText4,
          pinResultTitle, pinSubTitle, pinTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
