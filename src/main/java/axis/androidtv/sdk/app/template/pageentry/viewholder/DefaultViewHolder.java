package axis.androidtv.sdk.app.template.pageentry.viewholder;

import android.view.View;

import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;

/**
 * This is a default PageEntry view holder. It is used as a placeholder.
 */
public class DefaultViewHolder extends BasePageEntryViewHolder {

    public DefaultViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void unbind() {

    }
}
