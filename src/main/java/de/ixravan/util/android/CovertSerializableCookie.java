/*
 * Wraps an HttpCookie and the URI it came from so both can be stored with Java serialization. It
 * turns the cookie's relative max age into an absolute expiry time in milliseconds, using -1 for
 * session cookies and 0 for cookies that had already expired. The cookie and URI fields are
 * transient. writeObject writes the cookie fields and the URI string by hand, and readObject must
 * read them back in exactly the same order. readObject then rebuilds the cookie with its remaining
 * max age.
 */
package de.ixravan.util.android;

import android.util.Log;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CovertSerializableCookie implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);

    private transient HttpCookie cookie;

    /**
     * Epoch milliseconds of expiry, or -1 for a session cookie, or 0 when the cookie had already
     * expired when it was wrapped.
     */
    private long expireDate;

    private transient URI uri;

    public CovertSerializableCookie(URI uri, HttpCookie cookie) {
        super();
        this.uri = uri;
        this.cookie = cookie;
        final long maxAge = cookie.getMaxAge();
        if (cookie.hasExpired()) {
            expireDate = 0L;
        } else if (maxAge == -1L) {
            expireDate = maxAge;
        } else {
            // Example: a max age of 3600 seconds at a current time of 1,000,000 ms gives 1,000,000
            // + 3,600,000 = 4,600,000.
            expireDate = (maxAge * 1000L) + System.currentTimeMillis();
        }
    }

    public HttpCookie getCookie() {
        return cookie;
    }

    public URI getURI() {
        return uri;
    }

    /**
     * @return the expireDate
     */
    public long getExpireDate() {
        return expireDate;
    }

    /**
     * Session cookies never count as expired here, while the 0 marker always lies in the past and
     * so reports true.
     */
    public boolean hasExpired() {
        if (expireDate == -1L) {
            return false;
        } else {
            return (expireDate <= System.currentTimeMillis());
        }
    }

    /**
     * Gives "session" or "expired" for the two markers, and otherwise formats the expiry in the
     * default time zone.
     */
    public String getExpireDateString() {
        String result = "";
        if (expireDate == -1L) {
            result = "session";
        } else if (expireDate == 0L) {
            result = "expired";
        } else {
            result = formatter.format(new Date(expireDate));
        }
        return result;
    }

    public boolean isPersistent() {
        return (expireDate != -1L);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();

        out.writeObject(cookie.getName());
        out.writeObject(cookie.getValue());

        out.writeObject(cookie.getDomain());
        out.writeObject(cookie.getPath());
        out.writeInt(cookie.getVersion());

        // Positive expiries are stored as whole seconds, and the -1 and 0 markers are written
        // unchanged.
        long date = expireDate;
        if (date > 0L) {
            date /= 1000L;
        }
        out.writeLong(date);

        out.writeBoolean(cookie.getSecure());
        out.writeObject(cookie.getComment());
        out.writeObject(uri.toString());
    }

    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        in.defaultReadObject();

        String name = (String) in.readObject();
        String value = (String) in.readObject();

        final HttpCookie cookieAux = new HttpCookie(name, value);

        cookieAux.setDomain((String) in.readObject());
        cookieAux.setPath((String) in.readObject());
        cookieAux.setVersion(in.readInt());

        long date = in.readLong();
        // The markers pass straight into max age. For a real expiry, max age becomes the seconds
        // left from now: for example, a stored 5000 read at second 4000 gives 1000. expireDate
        // then goes back to milliseconds.
        cookieAux.setMaxAge(date);
        if (date > 0L) {
            cookieAux.setMaxAge(date - (System.currentTimeMillis() / 1000L));
            date *= 1000L;
        }
        expireDate = date;

        cookieAux.setSecure(in.readBoolean());
        cookieAux.setComment((String) in.readObject());
        cookie = cookieAux;

        // A malformed or unreadable URI is only logged, which leaves uri null after
        // deserialization.
        String uriString = null;
        try {
            uriString = (String) in.readObject();
            uri = new URI(uriString);
        } catch (URISyntaxException e) {
            Log.e("SerializableCookie", "Unable to deserialize cookie, because the syntax of the uri is wrong: " + uriString, e);
        } catch (Exception ignore) {
            Log.e("SerializableCookie", "Unable to deserialize cookie uri", ignore);
        }
    }

}
