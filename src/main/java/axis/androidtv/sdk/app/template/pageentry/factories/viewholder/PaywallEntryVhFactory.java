/*
 * Creates the paywall banner row holder from a page entry. The image view model is fetched from
 * PaywallEntryVmFactory before the template is checked, then wrapped in PaywallBannerViewModel.
 * PAYWALL_BANNER_ED1 is the only accepted template; any other throws IllegalStateException.
 */
package axis.androidtv.sdk.app.template.pageentry.factories.viewholder;

import android.view.View;

import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.pageentry.ImageEntryViewModel;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.PaywallEntryVmFactory;
import axis.androidtv.sdk.app.template.pageentry.paywall.viewholder.PaywallBannerViewHolder;
import axis.androidtv.sdk.app.template.pageentry.paywall.viewmodel.PaywallBannerViewModel;

import java.text.MessageFormat;
import java.util.Objects;

public class PaywallEntryVhFactory {

    private final PaywallEntryVmFactory paywallEntryVmFactory;

    public PaywallEntryVhFactory(PaywallEntryVmFactory paywallEntryVmFactory) {
        this.paywallEntryVmFactory = paywallEntryVmFactory;
    }

    public BasePageEntryViewHolder createPaywallEntryVh(View parent, Page page, PageEntry pageEntry) {
        final PageEntryTemplate template = PageEntryTemplate.fromString(pageEntry.getTemplate());
        final ImageEntryViewModel imageEntryViewModel = paywallEntryVmFactory.getImageEntryVm(page, pageEntry);
        // requireNonNull turns a null template into a NullPointerException here, as a switch on
        // null would also do. Either way, the default branch sees only non-null templates.
        switch (Objects.requireNonNull(template)) {
            case PAYWALL_BANNER_ED1:
                return getPaywallBannerVh(parent, imageEntryViewModel);
            default:
                throw new IllegalStateException(
                        MessageFormat.format("{0} Not identified as a image entry template", template));
        }
    }

    private PaywallBannerViewHolder getPaywallBannerVh(View parent, ImageEntryViewModel imageEntryViewModel) {
        PaywallBannerViewModel paywallBannerViewModel = new PaywallBannerViewModel(imageEntryViewModel);
        // The banner holder is given no layout id, unlike most holders in these factories.
        return new PaywallBannerViewHolder(parent, paywallBannerViewModel);
    }
}
