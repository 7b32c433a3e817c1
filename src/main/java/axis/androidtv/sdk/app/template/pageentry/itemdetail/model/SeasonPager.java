/*
 * Bundles four values: a page entry template, a default episode list id, a page path and an entry
 * position. All four are set by the constructor. Only the template can be swapped later; the other
 * three can only be read.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.model;

import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;

public class SeasonPager {
    private PageEntryTemplate entryTemplate;
    private String defaultEpisodesListId;
    private String pagePath;
    private int entryPosition;

    public SeasonPager(PageEntryTemplate entryTemplate, String defaultEpisodesListId, String pagePath, int entryPosition) {
        this.entryTemplate = entryTemplate;
        this.defaultEpisodesListId = defaultEpisodesListId;
        this.pagePath = pagePath;
        this.entryPosition = entryPosition;
    }

    public PageEntryTemplate getEntryTemplate() {
        return entryTemplate;
    }

    /**
     * Replaces the template in place, so every holder of this same instance sees the new one.
     */
    public void setEntryTemplate(PageEntryTemplate entryTemplate) {
        this.entryTemplate = entryTemplate;
    }

    public String getDefaultEpisodesListId() {
        return defaultEpisodesListId;
    }

    public String getPagePath() {
        return pagePath;
    }

    public int getEntryPosition() {
        return entryPosition;
    }
}
