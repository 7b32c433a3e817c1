/*
 * Mutable parameters for a single list request, handed to the profile or list actions. Before each
 * load the manager fills page, pageSize and param from its own state, and the id decides which
 * loader is called. The constructor asks for show data in the list data, and showItemType starts
 * as episode.
 */
package axis.android.sdk.client.content.listentry;

import axis.android.sdk.client.base.network.BaseApiParams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;

public class ListParams extends BaseApiParams {
    /**
     * Expansion and item-type keys; SHOW is also the key the manager uses to look up a show in the
     * list data.
     */
    public static final String SHOW = "show";
    public static final String SEASON = "season";
    public static final String EPISODE = "episode";

    /**
     * Both the list to fetch and, through ListItemType.fromString, the loader that fetches it.
     */
    private String id;
    /**
     * One-based when set by the manager: its stored zero-based page plus one.
     */
    private Integer page;
    private Integer pageSize;
    private String maxRating;
    private ListOrderType order;
    private ListOrderByType orderBy;
    private ListItemType itemType;
    private String param;
    private Boolean completed;
    private String showItemType = EPISODE;
    private List<String> includeListData;

    /**
     * Kept only in source; the annotation has no members and lists no allowed strings, so nothing
     * checks values against SHOW, SEASON or EPISODE.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowItemType {}

    public ListParams(String id) {
        // Arrays.asList gives a fixed-size list: set works, but add or remove throws
        // UnsupportedOperationException.
        this.includeListData = Arrays.asList(SHOW);
        this.completed = null;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getMaxRating() {
        return maxRating;
    }

    public void setMaxRating(String maxRating) {
        this.maxRating = maxRating;
    }

    public ListOrderType getOrder() {
        return order;
    }

    public void setOrder(ListOrderType order) {
        this.order = order;
    }

    public ListOrderByType getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(ListOrderByType orderBy) {
        this.orderBy = orderBy;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public ListItemType getItemType() {
        return itemType;
    }

    public void setItemType(ListItemType itemType) {
        this.itemType = itemType;
    }

    public @ShowItemType String getShowItemType() {
        return showItemType;
    }

    public void setShowItemType(@ShowItemType String showItemType) {
        this.showItemType = showItemType;
    }

    public List<String> getIncludeListData() {
        return includeListData;
    }

    public void setIncludeListData(List<String> includeListData) {
        this.includeListData = includeListData;
    }

    public Boolean getCompleted() {
        return completed;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }
}
