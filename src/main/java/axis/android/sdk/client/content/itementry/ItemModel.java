/*
 * Holds in-memory lookups of item summaries by id and of list item config helpers by template
 * name. It also keeps one season detail in a static field shared by all instances.
 */
package axis.android.sdk.client.content.itementry;

import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemSummary;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class ItemModel {

    private Map<String, ItemSummary> itemSummaryMap = new HashMap<>();
    private Map<String, ListItemConfigHelper> itemConfigHelperMap = new HashMap<>();
    private static ItemDetail updatedItemDetail;

    /**
     * A later item with the same id replaces the earlier one. A null item throws on getId.
     */
    public void addItem(ItemSummary item) {
        itemSummaryMap.put(item.getId(), item);
    }

    public ItemSummary getItem(String id) {
        return itemSummaryMap.get(id);
    }

    public void addItemConfigHelper(String entryTemplate, ListItemConfigHelper item) {
        itemConfigHelperMap.put(entryTemplate, item);
    }

    public ListItemConfigHelper getItemConfigHelper(String itemType) {
        return itemConfigHelperMap.get(itemType);
    }

    /**
     * Static, so it clears the detail seen by every ItemModel at once.
     */
    public static void clearSeasonDetailCache(){
        updatedItemDetail = null;
    }

    public ItemDetail getCachedSeasonDetail(){
        return updatedItemDetail;
    }

    /**
     * Replaces the cached detail only when none is cached or the ids differ ignoring case, and
     * returns whether it did. For example, caching id abc and then ABC returns false and keeps the
     * first object. A null argument throws only when a detail is already cached.
     */
    public boolean updateSeasonDetailCache(ItemDetail updatedSeasonDetailCache){
        if (updatedItemDetail == null || !updatedSeasonDetailCache.getId().equalsIgnoreCase(updatedItemDetail.getId())) {
            updatedItemDetail = updatedSeasonDetailCache;
            return true;
        }
        return false;
    }

}
