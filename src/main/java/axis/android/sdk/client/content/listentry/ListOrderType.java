/*
 * Sort directions for list requests; toString gives "desc" or "asc".
 */
package axis.android.sdk.client.content.listentry;

public enum ListOrderType {
    DESCENDING("desc"),
    ASCENDING("asc");

    private final String value;

    ListOrderType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
