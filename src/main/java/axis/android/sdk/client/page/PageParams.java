/*
 * Carries the parameters for a page request on top of the shared API parameters; PageModel.getPage
 * reads only its path, to look up a cached page.
 */
package axis.android.sdk.client.page;

import axis.android.sdk.client.base.network.BaseApiParams;

public class PageParams extends BaseApiParams {
    /**
     * Used as the key into the page cache, so it must match Page.getPath() exactly to find a page.
     */
    private String path;
    /**
     * Boxed types let null mean the value was never set, unlike an int default of zero; code that
     * unboxes these must check for null first.
     */
    private Integer listPageSize;
    private Integer listPageSizeLarge;
    private Integer maxListPrefetch;

    /**
     * Stored as given; nothing in this class validates or parses these strings.
     */
    private String itemDetailExpand;
    private String itemDetailSelectSeason;
    private String textEntryFormat;
    private String maxRating;
    private Integer relatedItemsCount;

    public PageParams() {
        super();
    }

    /**
     * Leaves every other field null.
     */
    public PageParams(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Integer getListPageSize() {
        return listPageSize;
    }

    public void setListPageSize(Integer listPageSize) {
        this.listPageSize = listPageSize;
    }

    public Integer getListPageSizeLarge() {
        return listPageSizeLarge;
    }

    public void setListPageSizeLarge(Integer listPageSizeLarge) {
        this.listPageSizeLarge = listPageSizeLarge;
    }

    public Integer getMaxListPrefetch() {
        return maxListPrefetch;
    }

    public void setMaxListPrefetch(Integer maxListPrefetch) {
        this.maxListPrefetch = maxListPrefetch;
    }

    public String getItemDetailExpand() {
        return itemDetailExpand;
    }

    public void setItemDetailExpand(String itemDetailExpand) {
        this.itemDetailExpand = itemDetailExpand;
    }

    public String getItemDetailSelectSeason() {
        return itemDetailSelectSeason;
    }

    public void setItemDetailSelectSeason(String itemDetailSelectSeason) {
        this.itemDetailSelectSeason = itemDetailSelectSeason;
    }

    public String getTextEntryFormat() {
        return textEntryFormat;
    }

    public void setTextEntryFormat(String textEntryFormat) {
        this.textEntryFormat = textEntryFormat;
    }

    public String getMaxRating() {
        return maxRating;
    }

    public void setMaxRating(String maxRating) {
        this.maxRating = maxRating;
    }

    public Integer getRelatedItemsCount() {
        return relatedItemsCount;
    }

    public void setRelatedItemsCount(Integer relatedItemsCount) {
        this.relatedItemsCount = relatedItemsCount;
    }
}
