/*
 * Sizes a paywall banner to the full screen width and looks through the page held by the wrapped
 * image entry model for entries whose template parses to PAYWALL_BANNER_OVERLAY_TEXT_ED2. The same
 * ImageEntryViewModel is handed to the superclass and kept here, so sizing, page lookup and CTA
 * click events all go through one shared object. The two page scans apply the same template test:
 * one stops at the first match, the other collects every match in page order.
 */
package axis.androidtv.sdk.app.template.pageentry.paywall.viewmodel;

import android.content.Context;

import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.template.pageentry.ImageEntryViewModel;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.editorial.viewmodel.Ed1ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of {@link Ed1ViewModel} for a paywall banner entry
 */

public class PaywallBannerViewModel extends Ed1ViewModel {

    private final ImageEntryViewModel imageEntryViewModel;

    public PaywallBannerViewModel(ImageEntryViewModel imageEntryViewModel) {
        super(imageEntryViewModel);
        this.imageEntryViewModel = imageEntryViewModel;
    }

    @Override
    public void initDimensions(Context context) {
        // Width comes from the whole screen, not a parent view, and the height is then set from
        // that same width by the image entry model.
        int screenWidth = UiUtils.getScreenWidth(context);
        imageEntryViewModel.setWidth(screenWidth);
        imageEntryViewModel.setEntryHeightForWidth(screenWidth);
    }

    /**
     * Returns false when the page is null, its entry list is null or empty, or no entry matches;
     * otherwise true at the first match.
     */
    public boolean hasOverlappingEd2Entries() {
        Page page = imageEntryViewModel.getPage();
        if (page != null) {
            List<PageEntry> entries = page.getEntries();
            if (entries != null && !entries.isEmpty()) {
                for (PageEntry entry : entries) {
                    PageEntryTemplate template = PageEntryTemplate.fromString(entry.getTemplate());
                    if (PageEntryTemplate.PAYWALL_BANNER_OVERLAY_TEXT_ED2 == template) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public Page getProcessedPaywallPage() {
        return imageEntryViewModel.getPage();
    }

    public List<PageEntry> getPaywallOverlayEd2Entries() {
        // Stays null until the first match, so callers get null rather than an empty list when
        // nothing matches. Example: entries [A, overlay B, overlay C] give [B, C].
        List<PageEntry> overlayEd2List = null;
        Page processedPaywallPage = getProcessedPaywallPage();
        if (processedPaywallPage != null) {
            List<PageEntry> entries = processedPaywallPage.getEntries();
            if (entries != null && !entries.isEmpty()) {
                for (PageEntry entry : entries) {
                    PageEntryTemplate template = PageEntryTemplate.fromString(entry.getTemplate());
                    if (PageEntryTemplate.PAYWALL_BANNER_OVERLAY_TEXT_ED2 == template) {
                        if (overlayEd2List == null) {
                            overlayEd2List = new ArrayList<>();
                        }
                        overlayEd2List.add(entry);
                    }
                }
            }
        }
        return overlayEd2List;
    }

    /**
     * The CTA text is passed through unchanged to the image entry model's click event.
     */
    public void triggerCtaClicked(String ctaText) {
        imageEntryViewModel.triggerCtaClickEvent(ctaText);
    }
}
