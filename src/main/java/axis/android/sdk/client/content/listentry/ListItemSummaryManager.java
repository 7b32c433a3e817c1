/*
 * Keeps the rows of one paged content list and binds them to view holders as positions are asked
 * for. The constructor and refreshItemList build rows from the list's own items, or fetch the
 * first page when the list arrives empty with a next link. requestAt binds a row it already holds;
 * otherwise it parks the holder in pendingBindable and starts a load. When a page arrives,
 * updateItemList appends its rows, binds holders waiting from that page on, and loads again if a
 * waiting position is still past the end. The paging flag keeps a single load in flight.
 */
package axis.android.sdk.client.content.listentry;

import android.os.Build;
import android.util.Pair;
import android.util.SparseArray;

import axis.android.sdk.client.account.EntitlementsService;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.base.BaseLifecycleAwareHelper;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.ListData;
import axis.android.sdk.service.model.Pagination;
import axis.android.sdk.service.model.Watched;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ListItemSummaryManager extends BaseLifecycleAwareHelper {
    protected ListActions listActions;
    protected ProfileActions profileActions;
    protected EntitlementsService entitlementsService;
    /**
     * Rows in position order; they are only ever appended, and cleared only by a forced refresh.
     */
    private final List<ListItemRowElement> rowElementList = new ArrayList<>();
    /**
     * Holders waiting for rows not yet loaded, keyed by position; SparseArray keeps keys sorted,
     * so keyAt(size() - 1) is the furthest waiting position.
     */
    private final SparseArray<RowElementBindable> pendingBindable = new SparseArray<>();
    protected final ListItemConfigHelper listItemConfigHelper;
    /**
     * Taken from the first list's paging; its page is zero-based and a request asks for page + 1.
     */
    private Pagination pagination;
    private ItemList itemList;

    public interface RowElementBindable {
        void bind(ListItemRowElement rowElement);
    }

    /**
     * True from loadNext until a page arrives or the load fails; while set, requestAt starts no
     * new load.
     */
    private boolean paging = false;

    public ListItemSummaryManager() {
        this.pagination = null;
        this.itemList = null;
        this.listItemConfigHelper = null;
    }

    /**
     * The action fields are read from contentActions before loadFirst, because the first load may
     * need them.
     */
    public ListItemSummaryManager(ItemList itemList,
                                  ListItemConfigHelper listItemConfigHelper,
                                  ContentActions contentActions) {

        this.itemList = itemList;
        this.pagination = itemList.getPaging();
        this.listItemConfigHelper = listItemConfigHelper;
        listActions = contentActions.getListActions();
        profileActions = contentActions.getProfileActions();
        entitlementsService = contentActions.getAccountActions().getEntitlementsService();
        loadFirst();
    }

    private void loadFirst() {
        // An empty list with a next link has no items inline; page 0 makes loadItemList ask for
        // page 1.
        if (itemList.getItems().isEmpty() && pagination != null && pagination.getNext() != null) {
            pagination.setPage(0);
            loadNext();
        } else {
            // Items that came inline are appended as rows and no request is made.
            updateRowElements(itemList);
            updateWatchedForItems(ListItemType.fromString(itemList.getId()));
        }
    }

    public void requestAt(int position, final RowElementBindable viewHolder) {
        // A newer holder for the same position replaces the one already waiting.
        if (pendingBindable.get(position) != null) {
            pendingBindable.remove(position);
        }
        if (position < rowElementList.size()) {
            // Only row 0 is flagged as header, and only when the config helper reports a header.
            if (listItemConfigHelper.isHeaderItemAvailable() && position == 0) {
                rowElementList.get(position).setHeaderAvailable(true);
            }
            viewHolder.bind(rowElementList.get(position));
        } else {
            //clear item in position until its page is loaded
            viewHolder.bind(null);
            pendingBindable.put(position, viewHolder);
            // When a load is already running the holder just waits; updateItemList binds it or
            // chains another load.
            if (!paging) {
                if (pagination != null && pagination.getSize() != null) {
                    // Sets the current page to the zero-based page that follows the rows already
                    // held, e.g. 40 rows with size 20 gives page 2, so the request that follows
                    // asks for page 3.
                    pagination.setPage(rowElementList.size() / pagination.getSize());
                }
                loadNext();
            }
        }
    }

    public void refreshItemList(ItemList itemList, boolean isForceUpdate) {
        // A forced refresh restarts paging at page 0 and drops rows; without it the new list's
        // rows are appended after the existing ones.
        if (isForceUpdate) {
            if (pagination != null) {
                pagination.setPage(0);
            }
            rowElementList.clear();
        }
        refreshItemList(itemList);
    }

    public void refreshItemList(ItemList itemList) {
        this.itemList = itemList;
        loadFirst();
    }

    public void loadNext() {
        paging = true;
        loadItemList();
    }

    public void loadItemList() {
        // Params from the config helper win and are changed in place on every load; otherwise
        // fresh params are built from the list id.
        ListParams listParams = listItemConfigHelper.getListParams();
        if (listParams == null) {
            listParams = new ListParams(itemList.getId());
        }
        if (pagination != null) {
            // The stored zero-based page becomes the one-based page the request asks for, e.g.
            // stored 0 requests page 1.
            listParams.setPage(pagination.getPage() + 1);
            listParams.setPageSize(pagination.getSize());
        }
        listParams.setParam(itemList.getParameter());
        // A final copy so the success lambda can read the id.
        final ListParams params = listParams;
        // A failed load clears paging, so a later miss in requestAt can retry.
        compositeDisposable.add(resolveItemList(listParams)
                .doOnSuccess(list -> updateItemList(list, ListItemType.fromString(params.getId())))
                .doOnError(e -> paging = false)
                .subscribeWith(CommonSubscribers.Singles.doNothingOnError()));
    }

    public Single<ItemList> resolveItemList(ListParams listParams) {
        // fromString maps unknown ids to DEFAULT_LIST, so the default branch is reached only for
        // ENTITLEMENTS and LIBRARY.
        ListItemType type = ListItemType.fromString(listParams.getId());
        switch (type) {
            case BOOKMARKS:
                return profileActions.getBookmarksList(listParams);
            case WATCHED:
                return profileActions.getWatchedList(listParams);
            case CONTINUE_WATCHING:
                return profileActions.getContinueWatchingList(listParams);
            case RATED:
                return profileActions.getRatingsList(listParams);
            case DEFAULT_LIST:
                return listActions.getItemList(listParams);
            default:
                AxisLogger.instance().e(type + " : List item type is not supported");
                // Single.never() neither succeeds nor fails, so paging stays true and requestAt
                // starts no later load.
                return Single.never();
        }
    }

    public void updateItemList(ItemList itemList, ListItemType listItemType) {
        // Only the path is copied onto the held list; the new items go into rows.
        this.itemList.setPath(itemList.getPath());
        updateRowElements(itemList);
        processItems(listItemType);
        // Cleared after binding so the chained load below can start.
        paging = false;
        // Chains only while the last page had items and the furthest waiting position is beyond
        // the rows, e.g. 40 rows, size 20 and a holder at 55 set page 2 and request page 3.
        if (pagination != null && pagination.getSize() != null && !itemList.getItems().isEmpty()
                && pendingBindable.size() > 0
                && pendingBindable.keyAt(pendingBindable.size() - 1) >= rowElementList.size()) {
            pagination.setPage(rowElementList.size() / pagination.getSize());
            loadNext();
        }
    }

    public List<ListItemRowElement> getRowElementList() {
        return rowElementList;
    }

    /**
     * Appends rows from the given list; both branches give the same result, the stream path
     * needing API level N.
     */
    private void updateRowElements(final ItemList list) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            rowElementList.addAll(list.getItems().stream().map(p -> buildRowElement(p, list))
                    .collect(Collectors.toList()));
        } else {
            for (ItemSummary itemSummary : list.getItems()) {
                rowElementList.add(buildRowElement(itemSummary, list));
            }
        }
    }

    private void processItems(ListItemType type) {
        updateWatchedForItems(type);
        // Binding starts at the first row of the page just loaded, e.g. page 2 with size 20 starts
        // at row 40; bound holders are left in pendingBindable.
        final int startOffset = pagination.getPage() * itemList.getPaging().getSize();
        for (int i = startOffset; i < rowElementList.size(); i++) {
            RowElementBindable bindable = pendingBindable.get(i);
            ListItemRowElement rowElement = rowElementList.get(i);
            if (bindable != null && rowElementList.get(i) != null) {
                bindable.bind(rowElement);
            }
        }
    }

    private ItemSummary getItemFromListData(String id, ListData listData) {
        return listActions.getExpansionItem(id, listData, ListParams.SHOW);
    }

    /**
     * Uses the images of the show found in the list data, else the item's own.
     */
    private Map<String, String> getImagesFromShow(ItemSummary itemSummary, ItemList itemList) {
        ItemSummary itemSummaryExpanded =
                getItemFromListData(itemSummary.getId(), itemList.getListData());

        return itemSummaryExpanded != null ?
                itemSummaryExpanded.getImages() : itemSummary.getImages();
    }

    /**
     * Swaps in the show from the list data only when one is found and the item is not entitled;
     * otherwise the item itself is kept.
     */
    private ItemSummary getShowIfNoEntitlement(ItemSummary sourceItem, ItemList itemList) {
        ItemSummary expandedItem = getItemFromListData(sourceItem.getId(), itemList.getListData());

        if (expandedItem != null && !entitlementsService.isItemEntitled(sourceItem)) {
            return expandedItem;
        }
        return sourceItem;
    }

    /**
     * The row wraps the possibly swapped item, but id, title, duration and type always come from
     * the source item.
     */
    private ListItemRowElement buildRowElement(ItemSummary itemSummary,
                                              ItemList itemList) {
        return new ListItemRowElement(getShowIfNoEntitlement(itemSummary, itemList))
                .id(itemSummary.getId())
                .title(itemSummary.getTitle())
                .images(getImagesFromShow(itemSummary, itemList))
                .duration(itemSummary.getDuration())
                .type(itemSummary.getType());
    }

    private Map<String, Watched> getWatched() {
        return profileActions.getProfileModel().getWatched();
    }

    /**
     * Only continue-watching, watched and bookmark lists get a watched status; other types leave
     * rows unchanged.
     */
    private void updateWatchedForItems(ListItemType type) {
        switch (type) {
            case CONTINUE_WATCHING:
            case WATCHED:
            case BOOKMARKS:
                updateRowElementsWatchedStatus();
                break;
        }
    }

    private void updateRowElementsWatchedStatus() {
        Map<String, Watched> watchedMap = getWatched();

        for (ListItemRowElement item : rowElementList) {
            Watched watchedItem = watchedMap.get(item.getId());
            // Trailers are skipped; a fully watched item shows its duration as position, e.g.
            // (true, 3600), and a missing position becomes 0.
            if (watchedItem != null && item.getType() != ItemSummary.TypeEnum.TRAILER) {
                Integer position = watchedItem.getIsFullyWatched() ?
                        item.getDuration() : watchedItem.getPosition();

                item.setWatchedStatus(new Pair<>(
                        watchedItem.getIsFullyWatched(),
                        position == null ? 0 : position
                ));
            }
        }
    }
}
