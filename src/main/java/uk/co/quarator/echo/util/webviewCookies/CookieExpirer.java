/*
 * Removes a WebView cookie by overwriting it with an empty value whose expiry is just about to
 * pass.
 */
package uk.co.quarator.echo.util.webviewCookies;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CookieExpirer {
    private String name;
    private String domain;
    private android.webkit.CookieManager mCookieManager;

    public CookieExpirer(final String domain, final String name,
                         android.webkit.CookieManager cookieManager) {
        this.name = name;
        this.domain = domain;
        mCookieManager = cookieManager;
    }

    public void invoke() {
        final Date expiryDate = new Date();
        // The expiry is 100 milliseconds after now, so the platform drops the cookie almost at
        // once.
        expiryDate.setTime(expiryDate.getTime() + 100L);

        // Locale.ROOT and GMT give the same cookie date text on any device locale and time zone.
        final DateFormat serverTimeFormat = new SimpleDateFormat(
                "EEE, dd-MMM-yyyy HH:mm:ss zzz", Locale.ROOT);

        serverTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        // Path=/ must match the path the cookie was set with, or this writes a second cookie
        // instead of replacing the first; both managers set cookies with Path=/.
        final String expiredCookieValue = name + "=; Path=/; Expires="
                + serverTimeFormat.format(expiryDate) + ";";

        mCookieManager.setCookie(domain, expiredCookieValue);
    }
}
