/*
 * Base for all page entry view models: it holds the page and the entry and derives the row title,
 * tagline, template, id and custom properties from the entry on demand. Subclasses supply init and
 * isRowEntryValid. createAnalyticsUiModel gives them a tracking model seeded with the page and
 * entry.
 */
package axis.androidtv.sdk.app.template.pageentry.base.viewmodels;

import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.content.listentry.ListUtils;
import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;

/**
 * View model for PageEntry
 */
public abstract class BasePageEntryViewModel {
    private PageEntry pageEntry;
    private Page page;

    public BasePageEntryViewModel(Page page, PageEntry pageEntry) {
        this.page = page;
        this.pageEntry = pageEntry;
    }

    public abstract void init();

    public abstract boolean isRowEntryValid();

    public PageEntry getPageEntry() {
        return pageEntry;
    }

    public void setPageEntry(PageEntry pageEntry) {
        this.pageEntry = pageEntry;
    }

    public PageEntryProperties getPageEntryProperties() {
        // Parsed from the entry's custom fields on every call rather than cached, so a replaced
        // entry is reflected at once, but each call repeats the parsing.
        return ListUtils.getCustomProperties(pageEntry.getCustomFields());
    }

    public boolean isCustomPropertiesAvailable() {
        return getPageEntryProperties() != null;
    }

    public boolean isRowMetadataAvailable() {
        // Row metadata counts as present when the custom tagline is non-empty or the title is
        // non-null, so an empty title still counts.
        return !StringUtils.isNullOrEmpty(getRowCustomTagLine()) || !StringUtils.isNull(getRowTitle());
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public String getRowTitle() {
        return pageEntry.getTitle();
    }

    public String getRowCustomTagLine() {
        // Yields null when the entry has no custom properties.
        return getPageEntryProperties() != null ? getPageEntryProperties().getStringPropertyValue(PropertyKey.CUSTOM_TAG_LINE) : null;
    }

    public String getTemplate() {
        return pageEntry.getTemplate();
    }

    public String getId() {
        return pageEntry.getId();
    }

    /**
     * Creates an AnalyticsUiModel object with the required fields to track current page entry.
     * Can be overriden in subclasses to provide additional fields
     *
     * @return AnalyticsUiModel object
     */
    protected AnalyticsUiModel createAnalyticsUiModel() {
        return new AnalyticsUiModel().page(page)
                .pageEntry(pageEntry);

    }
}
