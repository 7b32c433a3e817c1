package uk.co.quarator.echo.util.webviewCookies;

import uk.co.quarator.echo.interfaces.WebviewCookieManager;

/**
 * internal convenience class that wraps different instances of WebViewCookieManager
 */
public final class CookieManager {
    private final WebviewCookieManager cookieManager;

    /**
     * The wrapped manager is only stored here; no method of this class uses it.
     */
    public CookieManager(WebviewCookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }
}
