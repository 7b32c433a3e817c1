/*
 * Holds fixed page path strings and one argument key used for navigation and page checks. The
 * private constructor keeps the class from being instantiated.
 */
package axis.androidtv.sdk.app.template.page;

public class PageUrls {
    public static final String NEW = "/new";
    /**
     * An argument key, not a path.
     */
    public static final String PROFILE_ID = "profile_id";

    public static final String PAGE_ROOT = "/";
    public static final String PAGE_HOME = "/home";
    public static final String PAGE_ACCOUNT = "/account";
    public static final String PAGE_APPS = "/apps";
    public static final String PAGE_ACCOUNT_CHANGE_PASSWORD = "/account/change-password";
    public static final String PAGE_ACCOUNT_CHANGE_PIN = "/account/profiles/change-pin";
    public static final String WATCHLIST = "/watchlist";

    public static final String PAGE_ACCOUNT_WATCHED = "/account/profiles/watched";
    /**
     * Resolves to /account/profiles/new; the edit path below resolves to /account/profiles/edit.
     */
    public static final String PAGE_ACCOUNT_CREATE_PROFILE = PAGE_ACCOUNT + "/profiles" + NEW;
    public static final String PAGE_ACCOUNT_EDIT_PROFILE = PAGE_ACCOUNT + "/profiles" + "/edit";


    public static final String PAGE_COOKIE_NOTICE = "/cookie_notice_html";
    public static final String PAGE_TERMS_CONDITIONS = "/terms-and-conditions";
    public static final String PAGE_PROMO_TERMS = "/promo-terms";
    public static final String PAGE_PRIVACY = "/privacy";

    public static final String PAGE_SEARCH = "/search";
    public static final String OFF_LINE_PATH = "/offline";

    private PageUrls() {
    }
}
