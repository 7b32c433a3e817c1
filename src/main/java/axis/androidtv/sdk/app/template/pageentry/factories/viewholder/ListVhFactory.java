/*
 * Builds view holders for list-style page rows, with each public method serving one kind of row
 * chosen by the caller. Most methods get a ListEntryViewModel from the injected ListEntryVmFactory
 * using the parent view's context and a row type. The credits and extras paths instead construct
 * their view models directly, borrowing the factory's content actions.
 */
package axis.androidtv.sdk.app.template.pageentry.factories.viewholder;

import android.view.View;

import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.RowType;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.continuous.viewholder.CsViewHolder;
import axis.androidtv.sdk.app.template.pageentry.continuous.viewmodel.CsViewModel;
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.ListEntryVmFactory;
import axis.androidtv.sdk.app.template.pageentry.hero.viewholder.H7ViewHolder;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder.D8ViewHolder;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder.ExtrasListEntryVh;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.CreditsViewModel;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.ItemDetailViewModel;
import axis.androidtv.sdk.app.template.pageentry.standard.viewholder.ListEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.standard.viewholder.Tx1ViewHolder;
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel;
import axis.androidtv.sdk.app.template.pageentry.ta.viewholder.TaEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.ta.viewmodel.TaEntryViewModel;

public class ListVhFactory {

    private final ListEntryVmFactory vmFactory;

    public ListVhFactory(ListEntryVmFactory vmFactory) {
        this.vmFactory = vmFactory;
    }

    public BasePageEntryViewHolder createListEntryVh(View parent, Page page, PageEntry pageEntry, RowType rowType) {
        // rowType comes from the caller, so this is the only method here whose row type is not
        // fixed.
        final ListEntryViewModel listEntryViewModel = vmFactory.getListEntryVm(parent.getContext(), page, pageEntry, rowType);
        return new ListEntryViewHolder(parent, listEntryViewModel, R.layout.list_entry_view_holder);
    }

    public BasePageEntryViewHolder createD8EntryVh(View parent, Page page, PageEntry pageEntry) {
        // The credits view model is constructed here, not by vmFactory. The holder receives two
        // layouts: the row container and a separate one for each credit item.
        final CreditsViewModel creditsViewModel = new CreditsViewModel(page, pageEntry, vmFactory.getContentActions());
        return new D8ViewHolder(parent, creditsViewModel, R.layout.list_entry_view_holder, R.layout.d8_list_item);
    }

    public BasePageEntryViewHolder createD4EntryVh(View parent, Page page, PageEntry pageEntry) {
        // The detail view model is prepared with trailers before the extras holder is built;
        // createD4VamEntryVh differs only by calling updatePageEntryWithVams instead.
        final ItemDetailViewModel detailViewModel = new ItemDetailViewModel(page, pageEntry, vmFactory.getContentActions());
        detailViewModel.updatePageEntryWithTrailers();
        return createExtrasListEntryVh(parent, page, pageEntry, detailViewModel);
    }

    public BasePageEntryViewHolder createD4VamEntryVh(View parent, Page page, PageEntry pageEntry) {
        final ItemDetailViewModel detailViewModel = new ItemDetailViewModel(page, pageEntry, vmFactory.getContentActions());
        detailViewModel.updatePageEntryWithVams();
        return createExtrasListEntryVh(parent, page, pageEntry, detailViewModel);
    }

    /**
     * Pairs a STANDARD list view model with the prepared detail view model. It also hands the
     * holder the item detail update relay taken from that list view model's item actions, so the
     * holder can reach both view models.
     */
    private ExtrasListEntryVh createExtrasListEntryVh(View parent, Page page, PageEntry pageEntry, ItemDetailViewModel detailViewModel) {
        final ListEntryViewModel listEntryViewModel = vmFactory.getListEntryVm(parent.getContext(), page, pageEntry, RowType.STANDARD);
        return new ExtrasListEntryVh(parent, listEntryViewModel,
                detailViewModel, R.layout.list_entry_view_holder,
                listEntryViewModel.getItemActions().getItemDetailUpdateRelay());
    }

    public BasePageEntryViewHolder createH7EntryVh(View parent, Page page, PageEntry pageEntry) {
        final ListEntryViewModel listEntryViewModel = vmFactory.getListEntryVm(parent.getContext(), page, pageEntry, RowType.STANDARD);
        // Page actions are set after construction because this constructor takes only the parent
        // and the list view model; the holder is returned only once they are attached.
        H7ViewHolder h7ViewHolder = new H7ViewHolder(parent, listEntryViewModel);
        h7ViewHolder.setPageActions(vmFactory.getContentActions().getPageActions());
        return h7ViewHolder;
    }

    public BasePageEntryViewHolder createTx1EntryVh(View parent, Page page, PageEntry pageEntry) {
        // Tx1 uses the CUSTOM row type with the plain list row layout.
        final ListEntryViewModel listEntryViewModel = vmFactory.getListEntryVm(parent.getContext(), page, pageEntry, RowType.CUSTOM);
        return new Tx1ViewHolder(parent, listEntryViewModel, R.layout.list_entry_view_holder);
    }

    public BasePageEntryViewHolder createCsEntryVh(View parent, Page page, PageEntry pageEntry) {
        // The Cs and Ta view models come from dedicated factory methods that take no row type.
        CsViewModel csViewModel = vmFactory.getCsListEntryVm(parent.getContext(), page, pageEntry);
        return new CsViewHolder(parent, csViewModel, R.layout.cs_entry_view_holder);
    }

    public BasePageEntryViewHolder createTaEntryVh(View parent, Page page, PageEntry pageEntry) {
        TaEntryViewModel taEntryViewModel = vmFactory.getTaListEntryVm(parent.getContext(), page, pageEntry);
        // Like Tx1, the Ta holder uses the generic list row layout.
        return new TaEntryViewHolder(parent, taEntryViewModel, R.layout.list_entry_view_holder);
    }

}
