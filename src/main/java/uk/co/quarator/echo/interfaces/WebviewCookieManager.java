/*
 * Reads, writes and deletes WebView cookies by domain and name, and syncs the store.
 */
package uk.co.quarator.echo.interfaces;

/**
 * Access to the WebView cookie store, so the Echo device id can be shared with web content.
 */
public interface WebviewCookieManager {
    void sync();

    void deleteCookieWithName(String domain, String cookieName);

    String getCookie(String domain);

    void setCookie(String domain, String cookieName, String cookieValue);
}
