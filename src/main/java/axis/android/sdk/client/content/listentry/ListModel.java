/*
 * Holds item lists and page-entry properties in memory, each keyed by an id string, and is marked
 * @Singleton so injection shares one store. Adding under an id already present replaces the
 * earlier entry, and lookups of unknown ids return null.
 */
package axis.android.sdk.client.content.listentry;

import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.service.model.ItemList;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class ListModel {

    private Map<String, ItemList> itemListMap = new HashMap<>();
    private Map<String, PageEntryProperties> entryPropertiesMap = new HashMap<>();

    public void addItemList(ItemList itemList) {
        // Keyed by the list's own id, so a later list with that id replaces the first.
        itemListMap.put(itemList.getId(), itemList);
    }

    public ItemList getItemList(String id) {
        return itemListMap.get(id);
    }

    public void addEntryProperties(String id, PageEntryProperties properties) {
        entryPropertiesMap.put(id, properties);
    }

    public PageEntryProperties getEntryProperties(String id) {
        return entryPropertiesMap.get(id);
    }
}
