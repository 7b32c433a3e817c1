/*
 * Null-tolerant helpers that look up the entries of a page: every lookup goes through
 * getPageEntries, so a null page or a null entry list behaves like a page with no entries instead
 * of throwing.
 */
package axis.android.sdk.client.page;

import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;

import java.util.Collections;
import java.util.List;

public final class PageEntryUtils {
    private PageEntryUtils() {
    }

    /**
     * Returns Collections.emptyList(), which is immutable, when the page or its entries are null,
     * so callers must not add to the result.
     */
    public static List<PageEntry> getPageEntries(Page page) {
        return page != null && page.getEntries() != null
                ? page.getEntries()
                : Collections.emptyList();
    }

    /**
     * Scans in list order and returns the first entry whose template equals the given one, or null
     * when none does.
     */
    public static PageEntry getFirstAvailablePageEntry(Page page, String template) {
        for (PageEntry pageEntry : getPageEntries(page)) {
            if (StringUtils.isEqual(pageEntry.getTemplate(), template)) {
                return pageEntry;
            }
        }
        return null;
    }

    public static int getPageEntryCount(Page page) {
        return getPageEntries(page).size();
    }

    public boolean isPageEntryAvailable(Page page, String template) {
        for (PageEntry pageEntry : getPageEntries(page)) {
            if (StringUtils.isEqual(pageEntry.getTemplate(), template)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Relies on PageEntry equality; gives -1 when the entry is absent or the page has no entries.
     */
    public int getPageEntryPosition(Page page, PageEntry pageEntry) {
        return getPageEntries(page).indexOf(pageEntry);
    }
}
