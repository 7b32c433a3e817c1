/*
 * Builds hero carousel row view holders. Each call creates one ListEntryViewModel, obtained with
 * RowType.HERO_CAROUSAL and the parent's context. That view model is either used directly or
 * wrapped in a template-specific view model. Templates other than H1, H2 and H5 throw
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
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.ListEntryVmFactory;
import axis.androidtv.sdk.app.template.pageentry.hero.viewholder.H2ViewHolder;
import axis.androidtv.sdk.app.template.pageentry.hero.viewholder.H5ViewHolder;
import axis.androidtv.sdk.app.template.pageentry.hero.viewholder.HeroCarouselViewHolder;
import axis.androidtv.sdk.app.template.pageentry.hero.viewmodel.H2ViewModel;
import axis.androidtv.sdk.app.template.pageentry.hero.viewmodel.H5ViewModel;
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel;

import java.text.MessageFormat;

public class HeroCarousalVhFactory {

    private final ListEntryVmFactory vmFactory;

    public HeroCarousalVhFactory(ListEntryVmFactory vmFactory) {
        this.vmFactory = vmFactory;
    }

    public BasePageEntryViewHolder createHeroListVh(View parent, Page page, PageEntry pageEntry) {
        final PageEntryTemplate template = PageEntryTemplate.fromString(pageEntry.getTemplate());

        // Fetched before the switch, so the lookup happens even when the template is then
        // rejected.
        final ListEntryViewModel listEntryViewModel = getListEntryViewModel(parent.getContext(), page, pageEntry, RowType.HERO_CAROUSAL);

        switch (template) {
            case H1:
                // H1 takes the list view model as is, while H2 wraps it; both inflate the same
                // h_row_view_holder layout.
                return new HeroCarouselViewHolder(parent, listEntryViewModel, R.layout.h_row_view_holder);
            case H2:
                return new H2ViewHolder(parent, new H2ViewModel(listEntryViewModel), R.layout.h_row_view_holder);
            case H5:
                // H5 wraps the list view model in H5ViewModel and is the only case here with its
                // own layout.
                H5ViewModel h5ViewModel = new H5ViewModel(listEntryViewModel);
                return new H5ViewHolder(parent, h5ViewModel, R.layout.h5_view_holder);
            default:
                throw new IllegalStateException(MessageFormat.format("{0} Not identified as a branded entry template", template));
        }
    }

    /**
     * Keeps the row type choice in one place; the context comes from the parent view.
     */
    private ListEntryViewModel getListEntryViewModel(Context context, Page page, PageEntry pageEntry, RowType rowType) {
        return vmFactory.getListEntryVm(context, page, pageEntry, rowType);
    }
}
