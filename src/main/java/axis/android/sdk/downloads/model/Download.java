/*
 * Read-only contract for an item to download: its id, source URL and title.
 */
package axis.android.sdk.downloads.model;

public interface Download {
    String getRequestUrl();

    String getId();

    String getTitle();
}
