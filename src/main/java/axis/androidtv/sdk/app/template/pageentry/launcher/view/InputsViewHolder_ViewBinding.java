/*
 * Connects InputsViewHolder's title, tag line and horizontal list fields to views by id, throwing
 * at construction if any is missing or has the wrong type. unbind nulls the three fields and drops
 * the target. A second unbind call therefore throws instead of clearing twice.
 */
package axis.androidtv.sdk.app.template.pageentry.launcher.view;

import android.view.View;
import android.widget.TextView;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InputsViewHolder_ViewBinding implements Unbinder {
    private InputsViewHolder target;

    public InputsViewHolder_ViewBinding(InputsViewHolder target, View source) {
        this.target = target;

        // Lookups run against source, so the row layout must already sit under that view when the
        // binding is created.
        target.title = Utils.findRequiredViewAsType(source, R.id.txt_list_title, "field 'title'", TextView.class);
        target.tagLine = Utils.findRequiredViewAsType(source, R.id.txt_list_custom_tag_line, "field 'tagLine'", TextView.class);
        target.listEntryView = Utils.findRequiredViewAsType(source, R.id.list_view_horizontal, "field 'listEntryView'", CustomRecycleView.class);
    }

    @Override
    public void unbind() {
        InputsViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.title = null;
            target.tagLine = null;
            target.listEntryView = null;
        }
    }
}
