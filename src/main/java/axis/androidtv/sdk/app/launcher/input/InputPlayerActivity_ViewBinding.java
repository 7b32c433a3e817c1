/*
 * Looks up the activity's TvView and error TextView in a root view and stores them in the
 * activity's fields. The one-argument constructor uses the window's decor view as that root, and
 * unbind sets both fields back to null.
 */
package axis.androidtv.sdk.app.launcher.input;

import android.media.tv.TvView;
import android.view.View;
import android.widget.TextView;

import axis.androidtv.sdk.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InputPlayerActivity_ViewBinding implements Unbinder {
    private InputPlayerActivity target;

    public InputPlayerActivity_ViewBinding(InputPlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InputPlayerActivity_ViewBinding(InputPlayerActivity target, View source) {
        this.target = target;

        target.tvView = Utils.findRequiredViewAsType(source, R.id.input_tv_view, "field 'tvView'", TvView.class);
        target.errorMsg = Utils.findRequiredViewAsType(source, R.id.input_play_error_msg, "field 'errorMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first call clears the target reference.
        InputPlayerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvView = null;
        target.errorMsg = null;
    }
}
