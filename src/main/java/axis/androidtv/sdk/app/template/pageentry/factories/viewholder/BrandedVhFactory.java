/*
 * Builds view holders for branded list rows. Each call parses the entry's template and fetches one
 * ListEntryViewModel from the injected ListEntryVmFactory, using RowType.BRANDED and the parent's
 * context. A private helper then wraps it in a cover, background or image view model, chosen by
 * the template, before constructing the holder. Templates other than the listed cases throw
 * IllegalStateException.
 */
package axis.androidtv.sdk.app.template.pageentry.factories.viewholder;

import android.content.Context;
import android.view.View;

import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.RowType;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.branded.viewholder.BrandedBackgroundVh;
import axis.androidtv.sdk.app.template.pageentry.branded.viewholder.BrandedCoverVh;
import axis.androidtv.sdk.app.template.pageentry.branded.viewholder.BrandedImageVh;
import axis.androidtv.sdk.app.template.pageentry.branded.viewmodel.BrandedBackgroundViewModel;
import axis.androidtv.sdk.app.template.pageentry.branded.viewmodel.BrandedCoverViewModel;
import axis.androidtv.sdk.app.template.pageentry.branded.viewmodel.BrandedImageViewModel;
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.ListEntryVmFactory;
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel;

import java.text.MessageFormat;

public class BrandedVhFactory {

    /**
     * Read only through getListEntryViewModel; assigned once in the constructor although not
     * declared final.
     */
    private ListEntryVmFactory vmFactory;

    public BrandedVhFactory(ListEntryVmFactory vmFactory) {
        this.vmFactory = vmFactory;
    }

    public BasePageEntryViewHolder createBrandedVh(View parent, Page page, PageEntry pageEntry) {
        final PageEntryTemplate template = PageEntryTemplate.fromString(pageEntry.getTemplate());

        // The list view model is fetched before the switch, so a rejected template still causes
        // one vmFactory lookup before the exception.
        final ListEntryViewModel listEntryViewModel =
                getListEntryViewModel(parent.getContext(), page, pageEntry, RowType.BRANDED);

        switch (template) {
            // TB1, PB1, SB1 and T5 share one path: a cover holder on the generic list row layout,
            // with no padding argument.
            case TB1:
            case PB1:
            case SB1:
            case T5:
                return getBrandedCoverVh(parent, listEntryViewModel);
            case PB3:
                return getBrandedBackgroundVh(parent, listEntryViewModel, R.dimen.padding_start_pb_branded_list);
            // The three image templates differ only in the start-padding dimension resource they
            // pass; PB4 uses the same padding resource as PB3.
            case PB4:
                return getBrandedImageVh(parent, listEntryViewModel, R.dimen.padding_start_pb_branded_list);
            case TB4:
                return getBrandedImageVh(parent, listEntryViewModel, R.dimen.padding_start_tb_branded_list);
            case SB4:
                return getBrandedImageVh(parent, listEntryViewModel, R.dimen.padding_start_sb_branded_list);
            default:
                throw new IllegalStateException(MessageFormat.format("{0} Not identified as a branded entry template", template));
        }
    }

    /**
     * Wraps the shared list view model in BrandedCoverViewModel; the holder reuses
     * list_entry_view_holder rather than a branded layout.
     */
    private BasePageEntryViewHolder getBrandedCoverVh(View parent, ListEntryViewModel listEntryViewModel) {
        final BrandedCoverViewModel brandedCoverViewModel = new BrandedCoverViewModel(listEntryViewModel);
        return new BrandedCoverVh(parent, brandedCoverViewModel, R.layout.list_entry_view_holder);
    }

    /**
     * paddingResId is a dimension resource id, passed through unchanged to the holder together
     * with the branded background layout.
     */
    private BasePageEntryViewHolder getBrandedBackgroundVh(View parent, ListEntryViewModel listEntryViewModel, int paddingResId) {
        final BrandedBackgroundViewModel brandedBackgroundViewModel = new BrandedBackgroundViewModel(listEntryViewModel);
        return new BrandedBackgroundVh(parent, brandedBackgroundViewModel, R.layout.branded_background_view_holder, paddingResId);
    }

    /**
     * Follows the same pattern as the background helper: wrap the list view model, then pass the
     * image layout and the padding resource id.
     */
    private BasePageEntryViewHolder getBrandedImageVh(View parent, ListEntryViewModel listEntryViewModel, int paddingResId) {
        final BrandedImageViewModel brandedImageViewModel = new BrandedImageViewModel(listEntryViewModel);
        return new BrandedImageVh(parent, brandedImageViewModel, R.layout.branded_image_view_holder, paddingResId);
    }

    /**
     * Delegates to vmFactory with the parent's context, so every branded template gets its view
     * model the same way and with the same BRANDED row type.
     */
    private ListEntryViewModel getListEntryViewModel(Context context, Page page, PageEntry pageEntry, RowType rowType) {
        return vmFactory.getListEntryVm(context, page, pageEntry, rowType);
    }
}
