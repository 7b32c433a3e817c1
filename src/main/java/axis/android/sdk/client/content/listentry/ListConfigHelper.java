/*
 * Holds list-level layout settings that wrap a per-item ListItemConfigHelper. These are a grid
 * item count plus flags for snapping, pre-pagination, adapter updates, retention and orientation,
 * all plain fields with getters and setters.
 */
package axis.android.sdk.client.content.listentry;

public class ListConfigHelper {
    private ListItemConfigHelper listItemConfigHelper;
    /**
     * Defaults to 1. Only the two-argument constructor or setGridItems change it, and no range
     * check is made, so zero or negative values are stored as given.
     */
    private int gridItems = 1;
    private boolean isSnapped = false;
    private boolean isPrePaginated = false;
    private boolean isAdapterUpdatable = false;
    /**
     * Retained and horizontal start true; the other three flags start false.
     */
    private boolean isRetained = true;
    private boolean isHorizontal = true;

    /**
     * Leaves gridItems at its default of 1.
     */
    public ListConfigHelper(ListItemConfigHelper listItemConfigHelper) {
        this.listItemConfigHelper = listItemConfigHelper;
    }

    public ListConfigHelper(ListItemConfigHelper listItemConfigHelper, int gridItems) {
        this.listItemConfigHelper = listItemConfigHelper;
        this.gridItems = gridItems;
    }

    public int getGridItems() {
        return gridItems;
    }

    public void setGridItems(int gridItems) {
        this.gridItems = gridItems;
    }

    public ListItemConfigHelper getListItemConfigHelper() {
        return listItemConfigHelper;
    }

    public void setListItemConfigHelper(ListItemConfigHelper listItemConfigHelper) {
        this.listItemConfigHelper = listItemConfigHelper;
    }

    public boolean isSnapped() {
        return isSnapped;
    }

    public void setSnapped(boolean snapped) {
        isSnapped = snapped;
    }

    public boolean isPrePaginated() {
        return isPrePaginated;
    }

    public void setPrePaginated(boolean prePaginated) {
        isPrePaginated = prePaginated;
    }

    public boolean isAdapterUpdatable() {
        return isAdapterUpdatable;
    }

    public void setAdapterUpdatable(boolean adapterUpdatable) {
        isAdapterUpdatable = adapterUpdatable;
    }

    public boolean isRetained() {
        return isRetained;
    }

    public void setRetained(boolean retained) {
        isRetained = retained;
    }

    public boolean isHorizontal() {
        return isHorizontal;
    }

    public void setHorizontal(boolean horizontal) {
        isHorizontal = horizontal;
    }
}
