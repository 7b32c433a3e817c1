/*
 * Rewrites, in place, the entries of a page whose key is LoggedOutHome, ignoring case.
 * processPaywallPage stores the page and walks its entry list once. ED1 entries take the paywall
 * banner template. ED2 entries whose custom tag line matches one of six heading values take the
 * overlay-text template, are cut out during the walk and are appended to the end in their original
 * order. The page, the moved entries and a processed flag are kept for the fragment to read back;
 * the flag is set only for that page key and is never cleared.
 */
package axis.androidtv.sdk.app.template.page.paywall;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.listentry.ListUtils;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaywallFragmentViewModel {

    private Page paywallPage;
    /**
     * Null until an overlay entry is found, and reset to null by each processPaywallPage call, so
     * callers of the getter must handle null when none were moved.
     */
    private List<PageEntry> overlappingPaywallEntries;
    private boolean isPageDataProcessed;

    public PaywallFragmentViewModel(ContentActions contentActions) {

    }

    public void processPaywallPage(Page paywallPage) {
        this.paywallPage = paywallPage;
        overlappingPaywallEntries = null;
        processEntries();
    }

    private void processEntries() {
        if (isPaywallPage()) {
            List<PageEntry> pageEntries = paywallPage.getEntries();

            if (pageEntries != null) {
                // Removal goes through this iterator, so the list can shrink mid-walk without a
                // ConcurrentModificationException; the page's entry list must therefore support
                // removal.
                Iterator<PageEntry> iterator = pageEntries.iterator();
                while (iterator.hasNext()) {
                    PageEntry pageEntry = iterator.next();
                    PageEntryTemplate pageEntryTemplate = PageEntryTemplate.fromString(pageEntry.getTemplate());

                    if (pageEntryTemplate == PageEntryTemplate.ED1) {
                        pageEntry.setTemplate(PageEntryTemplate.PAYWALL_BANNER_ED1.getTemplateValue());
                    } else if (pageEntryTemplate == PageEntryTemplate.ED2) {
                        processED2ForBannerOverlayText(pageEntry, iterator);
                    }
                }
            }

            // Overlay entries are moved to the end of the page
            if (overlappingPaywallEntries != null) {
                // Appending after the walk keeps moved entries from being visited again, so
                // entries A, B (overlay), C end up as A, C, B.
                paywallPage.getEntries().addAll(overlappingPaywallEntries);
            }
            isPageDataProcessed = true;
        }
    }

    private void processED2ForBannerOverlayText(PageEntry pageEntry, Iterator<PageEntry> iterator) {
        if (isPaywallOverlayEntry(pageEntry)) {
            iterator.remove();

            pageEntry.setTemplate(PageEntryTemplate.PAYWALL_BANNER_OVERLAY_TEXT_ED2.getTemplateValue());

            if (overlappingPaywallEntries == null) {
                overlappingPaywallEntries = new ArrayList<>();
            }
            overlappingPaywallEntries.add(pageEntry);
        }
    }

    private boolean isPaywallPage() {
        return paywallPage != null
                && paywallPage.getKey() != null
                && paywallPage.getKey().equalsIgnoreCase("LoggedOutHome");
    }

    private boolean isPaywallOverlayEntry(PageEntry pageEntry) {
        String customTagLine = getCustomTagLine(pageEntry);
        // Whitespace is stripped and the text is lowercased, so " X Y " becomes "xy"; only a
        // result of exactly two characters can pass the check below.
        final String tagLine = customTagLine.replaceAll("\\s", "").toLowerCase();
        // The six property values are joined into one alternation and matched case-insensitively
        // against the whole tag line, so each value is read as regex syntax.
        String name = PropertyValue.PAYWALL_ED2_CUSTOM_TAG_LINE_H1.getPropertyValue()
                + "|" + PropertyValue.PAYWALL_ED2_CUSTOM_TAG_LINE_H2.getPropertyValue()
                + "|" + PropertyValue.PAYWALL_ED2_CUSTOM_TAG_LINE_H3.getPropertyValue()
                + "|" + PropertyValue.PAYWALL_ED2_CUSTOM_TAG_LINE_H4.getPropertyValue()
                + "|" + PropertyValue.PAYWALL_ED2_CUSTOM_TAG_LINE_H5.getPropertyValue()
                + "|" + PropertyValue.PAYWALL_ED2_CUSTOM_TAG_LINE_H6.getPropertyValue();

        return tagLine.length() == 2 && tagLine.matches("(?i)" + name);
    }

    private String getCustomTagLine(PageEntry pageEntry) {
        return ListUtils.getCustomProperties(pageEntry.getCustomFields())
                .getStringPropertyValue(PropertyKey.CUSTOM_TAG_LINE);
    }

    public Page getProcessedPaywallPage() {
        return paywallPage;
    }

    public List<PageEntry> getOverlappingPaywallEntries() {
        return overlappingPaywallEntries;
    }

    public boolean isPageDataProcessed() {
        return isPageDataProcessed;
    }
}
