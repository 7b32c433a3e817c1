/*
 * Connects InputItemViewHolder's three annotated fields to views in the row layout. Construction
 * fails if any required id is missing or has the wrong type. unbind clears the fields again and
 * may run only once; a second call throws because the target is already null.
 */
package axis.androidtv.sdk.app.template.pageentry.launcher.view;

import android.view.View;
import android.widget.TextView;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomImageContainer;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InputItemViewHolder_ViewBinding implements Unbinder {

    private InputItemViewHolder target;

    public InputItemViewHolder_ViewBinding(InputItemViewHolder target, View source) {
        this.target = target;
        target.itemLayout = Utils.findRequiredView(source, R.id.input_list_item_layout, "field 'itemLayout'");
        target.imageContainer = Utils.findRequiredViewAsType(source, R.id.img_input_list_item, "field 'imageContainer'", CustomImageContainer.class);
        target.inputName = Utils.findRequiredViewAsType(source, R.id.name_input_list_item, "field 'inputName'", TextView.class);
    }

    @Override
    public void unbind() {
        InputItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before the fields are cleared, so a repeated unbind sees null and
        // throws.
        this.target = null;

        target.itemLayout = null;
        target.imageContainer = null;
        target.inputName = null;
    }
}
