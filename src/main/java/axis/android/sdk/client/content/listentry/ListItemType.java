/*
 * Names the kinds of list that can be loaded, each tied to the id string that selects it.
 * fromString resolves ids through a table filled once when the enum loads, and gives DEFAULT_LIST
 * for any id it does not know, including null, so the rest of the code treats such ids as plain
 * lists.
 */
package axis.android.sdk.client.content.listentry;

import java.util.HashMap;
import java.util.Map;

public enum ListItemType {
    BOOKMARKS("Bookmarks"),
    WATCHED("Watched"),
    RATED("Rated"),
    CONTINUE_WATCHING("ContinueWatching"),
    ENTITLEMENTS("Entitlements"),
    LIBRARY("Library"),
    DEFAULT_LIST("DefaultList");
    private String value;

    ListItemType(String value) {
        this.value = value;
    }

    private static final Map<String, ListItemType> lookup = new HashMap<>();

    //Populate the lookup table on loading time.
    static {
        for (ListItemType type : ListItemType.values()) {
            // Keys are the value strings, e.g. "ContinueWatching" for CONTINUE_WATCHING, so the
            // match is case-sensitive.
            lookup.put(type.getUserEntryListTypeValue(), type);
        }
    }

    //Using the lookup table to get ListItemType object.
    public static ListItemType fromString(String userEntryListTypeValue) {
        ListItemType listItemType = lookup.get(userEntryListTypeValue);
        // Unknown ids fall back to DEFAULT_LIST instead of null, so a switch on the result never
        // gets null.
        return listItemType != null ? listItemType : DEFAULT_LIST;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public String getUserEntryListTypeValue() {
        return value;
    }
}
