/*
 * WebviewCookieManager that works directly on the platform CookieManager and uses flush() to save
 * cookies. Deletion expires the cookie through CookieExpirer and then flushes it. setCookie writes
 * a cookie with Path=/ and a fixed expiry but does not call sync itself, so saving that cookie
 * waits for a later sync() or a deletion.
 */
package uk.co.quarator.echo.util.webviewCookies;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import uk.co.quarator.echo.interfaces.WebviewCookieManager;

final class LollipopAndAboveCookieManager implements WebviewCookieManager {
    private final android.webkit.CookieManager mCookieManager;

    LollipopAndAboveCookieManager(android.webkit.CookieManager cookieManager) {
        mCookieManager = cookieManager;
    }

    @Override
    public void sync() {
        // flush() writes the in-memory cookies to storage.
        mCookieManager.flush();
    }

    @Override
    public void deleteCookieWithName(final String domain, final String cookieName) {
        new CookieExpirer(domain, cookieName, mCookieManager).invoke();
        sync();
    }

    @Override
    public String getCookie(final String domain) {
        return mCookieManager.getCookie(domain);
    }

    @Override
    public void setCookie(final String domain, final String cookieName,
                          final String cookieValue) {

        final Date lifeTime = new Date();
        // The offset is in milliseconds and is the same one LegacyCookieManager uses.
        lifeTime.setTime(lifeTime.getTime() + 1471228928L);

        final DateFormat serverTimeFormat = new SimpleDateFormat(
                "EEE, dd-MMM-yyyy HH:mm:ss zzz", Locale.ROOT);

        serverTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        // Path=/ matches what CookieExpirer writes, so deleteCookieWithName can later replace this
        // cookie.
        final String newValue = cookieName + "=" + cookieValue
                + "; Path=/; Expires="
                + serverTimeFormat.format(lifeTime) + ";";

        mCookieManager.setCookie(domain, newValue);
    }
}
