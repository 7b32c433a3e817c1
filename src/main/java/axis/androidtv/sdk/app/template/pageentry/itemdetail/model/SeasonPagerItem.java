/*
 * Adds a title and an item id to SeasonPager through chained setters that return this, for example
 * new SeasonPagerItem(...).title(t).itemId(id).
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.model;

import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;

/**
 * One page of a season pager: the season (its item id and title) on top of what locates the
 * page entry.
 */
public class SeasonPagerItem extends SeasonPager {
    /**
     * Both fields stay null until their setter is called; the constructor does not set them.
     */
    private String title;
    private String itemId;

    public SeasonPagerItem(PageEntryTemplate entryTemplate, String defaultEpisodesListId, String pagePath, int entryPosition) {
        super(entryTemplate, defaultEpisodesListId, pagePath, entryPosition);
    }

    public SeasonPagerItem title(String title) {
        this.title = title;
        return this;
    }

    public SeasonPagerItem itemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getItemId() {
        return itemId;
    }
}
