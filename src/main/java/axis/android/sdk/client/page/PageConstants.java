/*
 * Holds shared paging defaults and the string keys under which page-related arguments are stored;
 * the private constructor stops it from being instantiated.
 */
package axis.android.sdk.client.page;

/**
 * Page Constants
 */
@SuppressWarnings({"WeakerAccess", "UtilityClass"})
public final class PageConstants {
    /*Default Page Argument*/
    public static final int ARG_PAGE_SIZE = 24;
    /*Large Page Argument*/
    public static final int ARG_PAGE_SIZE_LARGE = 100;
    /*Default Page Argument*/
    public static final int ARG_DEFAULT_PAGE = 1;
    // Reading and writing code must use the same key constant, since a lookup under a different
    // string finds nothing.
    public static final String ARG_FRAGMENT_TITLE = "fragment_title";
    public static final String ARG_PAGE_ROUTE = "page_route";
    public static final String ARG_NAV_ENTRY = "page_nav_entry";
    public static final String ARG_IS_FEATURED = "is_featured";

    private PageConstants() {
    }
}
