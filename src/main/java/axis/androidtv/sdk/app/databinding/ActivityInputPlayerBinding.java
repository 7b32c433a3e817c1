/*
 * Wraps the inflated activity_input_player layout, a RelativeLayout root holding an error TextView
 * and a TvView, so callers get typed references instead of repeated lookups. Callers either go
 * through an inflate overload, which ends in bind, or pass an already inflated root straight to
 * bind. bind checks each required child and throws as soon as one is absent.
 */
package axis.androidtv.sdk.app.databinding;

import android.media.tv.TvView;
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

/**
 * View Binding implementation for "activity_input_player.xml".
 */
public final class ActivityInputPlayerBinding implements ViewBinding {
    /**
     * The view handed to bind and returned by getRoot; both public fields are found beneath it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView inputPlayErrorMsg;

    @NonNull
    public final TvView inputTvView;

    private ActivityInputPlayerBinding(@NonNull RelativeLayout rootView, @NonNull TextView inputPlayErrorMsg,
            @NonNull TvView inputTvView) {
        this.rootView = rootView;
        this.inputPlayErrorMsg = inputPlayErrorMsg;
        this.inputTvView = inputTvView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInputPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInputPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false lets the parent supply layout params while attachment is done by hand
        // below; when attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_input_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInputPlayerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so on a break id holds the first missing view;
        // e.g. if the TextView is found but input_tv_view is not, the message names input_tv_view.
        missingId: {
            id = R.id.input_play_error_msg;
            TextView inputPlayErrorMsg = ViewBindings.findChildViewById(rootView, id);
            if (inputPlayErrorMsg == null) {
                break missingId;
            }

            id = R.id.input_tv_view;
            TvView inputTvView = ViewBindings.findChildViewById(rootView, id);
            if (inputTvView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
            return new ActivityInputPlayerBinding((RelativeLayout) rootView, inputPlayErrorMsg, inputTvView);
        }
        // getResourceName turns the int id into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
