/*
 * Binds the full schedule list item layout, a FrameLayout root with one required child,
 * backgroundHolder. inflate creates the tree and calls bind, which verifies that child, throws a
 * NullPointerException naming it if absent, and otherwise builds the binding. The root doubles as
 * the public viewFullContainer field.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class LinearListItemFullScheduleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundHolder;

  @NonNull
  public final FrameLayout viewFullContainer;

  private LinearListItemFullScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull View backgroundHolder, @NonNull FrameLayout viewFullContainer) {
    this.rootView = rootView;
    this.backgroundHolder = backgroundHolder;
    this.viewFullContainer = viewFullContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearListItemFullScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearListItemFullScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; with attachToParent true and a null parent, addView
    // throws.
    View root = inflater.inflate(R.layout.linear_list_item_full_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearListItemFullScheduleBinding bind(@NonNull View rootView) {
    // With only one child to check, the test is written inline rather than with a labeled block,
    // and it throws the same message format.
    View backgroundHolder = ViewBindings.findChildViewById(rootView, R.id.backgroundHolder);
    if (backgroundHolder == null) {
      String missingId = rootView.getResources().getResourceName(R.id.backgroundHolder);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // viewFullContainer is the root itself; the cast throws ClassCastException if the root is not
    // a FrameLayout.
    FrameLayout viewFullContainer = (FrameLayout) rootView;

    return new LinearListItemFullScheduleBinding((FrameLayout) rootView, backgroundHolder,
        viewFullContainer);
  }
}
