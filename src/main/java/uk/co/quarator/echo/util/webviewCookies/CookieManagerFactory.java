package uk.co.quarator.echo.util.webviewCookies;

import android.content.Context;

import uk.co.quarator.echo.interfaces.WebviewCookieManager;

public final class CookieManagerFactory {
    /**
     * Builds the manager backed by the platform's shared WebView CookieManager instance.
     */
    public static WebviewCookieManager build(Context appContext){
        return new LollipopAndAboveCookieManager(android.webkit.CookieManager.getInstance());
    }
}
