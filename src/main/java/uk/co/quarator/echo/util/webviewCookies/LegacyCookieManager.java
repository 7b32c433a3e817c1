/*
 * WebviewCookieManager built on the deprecated CookieSyncManager. Every write, whether a set or a
 * delete, is followed by sync() so it is saved at once. Deletion goes through CookieExpirer, which
 * uses the same Path=/ and GMT date format as setCookie, so the expired copy replaces the stored
 * cookie.
 */
package uk.co.quarator.echo.util.webviewCookies;

import android.webkit.CookieSyncManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import uk.co.quarator.echo.interfaces.WebviewCookieManager;

@SuppressWarnings("deprecation")
final class LegacyCookieManager implements WebviewCookieManager {
    private final android.webkit.CookieManager mCookieManager;
    private final CookieSyncManager mCookieSyncManager;

    LegacyCookieManager(android.webkit.CookieManager cookieManager, CookieSyncManager cookieSyncManager) {
        mCookieManager = cookieManager;
        mCookieSyncManager = cookieSyncManager;
    }

    @Override
    public void sync() {
        // Persistence here goes through CookieSyncManager, not through the cookie manager itself.
        mCookieSyncManager.sync();
    }

    @Override
    public void deleteCookieWithName(String domain, String cookieName) {
        new CookieExpirer(domain, cookieName, mCookieManager).invoke();
        sync();
    }

    @Override
    public String getCookie(String domain) {
        return mCookieManager.getCookie(domain);
    }

    @Override
    public void setCookie(String domain, String cookieName, String cookieValue) {
        final Date lifeTime = new Date();
        // A fixed offset in milliseconds is added to now to set the cookie's expiry.
        lifeTime.setTime(lifeTime.getTime() + 1471228928L);

        final DateFormat serverTimeFormat = new SimpleDateFormat(
                "EEE, dd-MMM-yyyy HH:mm:ss zzz", Locale.ROOT);

        serverTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        // Produces text such as "name=value; Path=/; Expires=<GMT date>;", with the value inserted
        // as given and not escaped.
        final String newValue = cookieName + "=" + cookieValue
                + "; Path=/; Expires="
                + serverTimeFormat.format(lifeTime) + ";";

        mCookieManager.setCookie(domain, newValue);

        sync();
    }
}
