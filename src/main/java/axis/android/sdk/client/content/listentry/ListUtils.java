/*
 * Turns loose custom data into page-entry properties, passing a Map through and anything else as a
 * null map.
 */
package axis.android.sdk.client.content.listentry;

import axis.android.sdk.client.ui.pageentry.PageEntryProperties;

import java.util.Map;

public final class ListUtils {
    private ListUtils() {
    }

    public static PageEntryProperties getCustomProperties(Object customData) {
        // Non-Map input, null included, gives properties built from a null map; the cast picks the
        // Map constructor overload.
        if (customData instanceof Map) {
            return new PageEntryProperties((Map) customData);
        } else {
            return new PageEntryProperties((Map) null);
        }
    }
}
