/*
 * Creates view holders for item detail rows. There is no template switch: the caller picks one of
 * three methods. Each asks ItemDetailVmFactory for a view model built from the page and entry and
 * pairs it with a fixed layout.
 */
package axis.androidtv.sdk.app.template.pageentry.factories.viewholder;

import android.view.View;

import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.ItemDetailVmFactory;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder.D10ViewHolder;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder.D9ViewHolder;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder.DhHeroViewHolder;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.D9ViewModel;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.DhHeroViewModel;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.ItemDetailViewModel;

public class ItemDetailVhFactory {

    private final ItemDetailVmFactory vmFactory;

    public ItemDetailVhFactory(ItemDetailVmFactory vmFactory) {
        this.vmFactory = vmFactory;
    }

    /**
     * Uses the dedicated hero view model rather than the shared detail view model.
     */
    public BasePageEntryViewHolder getDetailHeroVh(View parent, Page page, PageEntry pageEntry) {
        final DhHeroViewModel detailHeroVm = vmFactory.getDhHeroEntryVm(page, pageEntry);
        return new DhHeroViewHolder(parent, detailHeroVm, R.layout.dh_16_9_hero_layout);
    }

    /**
     * Passes the detail view model to the holder unwrapped.
     */
    public BasePageEntryViewHolder getD10EntryVh(View parent, Page page, PageEntry pageEntry) {
        final ItemDetailViewModel detailViewModel = vmFactory.getDetailEntryVm(page, pageEntry);
        return new D10ViewHolder(parent, detailViewModel, R.layout.d10_row_layout);
    }

    /**
     * Gets the same kind of detail view model as getD10EntryVh but wraps it in D9ViewModel before
     * building the holder, and uses a different layout.
     */
    public BasePageEntryViewHolder getD9EntryVh(View parent, Page page, PageEntry pageEntry) {
        final ItemDetailViewModel detailViewModel = vmFactory.getDetailEntryVm(page, pageEntry);
        final D9ViewModel d9ViewModel = new D9ViewModel(detailViewModel);
        return new D9ViewHolder(parent, d9ViewModel, R.layout.d9_row_layout);
    }

}
