/*
 * Base for factories that build the view holder of one page entry from its inflated root view, the
 * entry and its page; subclasses decide which holder, using the hosting fragment given to the
 * constructor.
 */
package axis.androidtv.sdk.app.template.pageentry.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;

public abstract class BasePageEntryFactory {
    protected final Fragment pageFragment;

    public BasePageEntryFactory(Fragment pageFragment) {
        this.pageFragment = pageFragment;
    }

    public BasePageEntryViewHolder createViewHolder(@NonNull View itemView, @NonNull PageEntry entry, @NonNull Page page) {
        return createPageEntryViewHolder(itemView, entry, page);
    }

    /**
     * May return null; BasePageEntryAdapter then falls back to a default holder.
     */
    protected abstract BasePageEntryViewHolder createPageEntryViewHolder(@NonNull View itemView, @NonNull PageEntry entry, @NonNull Page page);

}
