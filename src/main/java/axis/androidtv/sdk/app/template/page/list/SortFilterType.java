/*
 * Lists the sort orders for a list page, each paired with the lowercase hyphenated string that
 * toString returns, such as a-z for A_TO_Z.
 */
package axis.androidtv.sdk.app.template.page.list;

public enum SortFilterType {
    DEFAULT(""),
    A_TO_Z("a-z"),
    Z_TO_A("z-a"),
    LATEST_ADDED("latest-added"),
    OLDEST_ADDED("oldest-added"),
    LATEST_RELEASE("latest-release"),
    OLDEST_RELEASE("oldest-release");

    private final String value;

    SortFilterType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
