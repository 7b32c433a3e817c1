/*
 * Sort fields for list requests; toString gives the hyphenated lowercase form, e.g. RELEASE_YEAR
 * prints "release-year".
 */
package axis.android.sdk.client.content.listentry;

public enum ListOrderByType {
    A_TO_Z("a-z"),
    DATE_ADDED("date-added"),
    RELEASE_YEAR("release-year"),
    DATE_MODIFIED("date-modified");

    private final String value;

    ListOrderByType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
