/*
 * Fetches a live service's broadcast schedule from the ESS server and answers which programme
 * covers a given epoch time. The HTTP client reports back through the AsyncHttpClientCallback
 * methods. Those store either the parsed items or an error kind, then tell the listener. Because
 * the outcome is kept, a listener that registers late is told on registration. All state access is
 * synchronized on the instance, since results arrive on the client's callback.
 */
package uk.co.quarator.echo.live;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.delegate.bbc.eventmodel.ActivityMessage;
import uk.co.quarator.echo.enumerations.EssError;
import uk.co.quarator.echo.interfaces.AsyncHttpClientCallback;
import uk.co.quarator.echo.network.AsyncHttpClient;

/**
 * The broadcast schedule of a live service, fetched from the ESS server, used to tell which
 * programme a live timestamp belongs to.
 *
 * Request: GET {http|https}://{ess server}/schedule?service_id={service id}. Response: a JSON
 * object {"items": [{"start": ISO-8601, "end": ISO-8601, "version_id", "episode_id", "brand_id",
 * "series_id", "title"}]}, the ids and title optional. A response that is not such an object is a
 * JSON error; a non-200 status is a status code error; "timeout" is a timeout.
 */
public class Schedule implements AsyncHttpClientCallback {

    /**
     * Told once about the outcome of the fetch, also when it registers after the outcome.
     */
    public interface Listener {
        void onScheduleReceived();

        void onScheduleError(EssError error, String statusCode);
    }

    /**
     * One programme of the schedule; start and end are epoch milliseconds, end exclusive.
     */
    public static class Item {
        public final long start;
        public final long end;
        public final String versionId;
        public final String episodeId;
        public final String brandId;
        public final String seriesId;
        public final String title;

        Item(long start, long end, String versionId, String episodeId, String brandId, String seriesId, String title) {
            this.start = start;
            this.end = end;
            this.versionId = versionId;
            this.episodeId = episodeId;
            this.brandId = brandId;
            this.seriesId = seriesId;
            this.title = title;
        }
    }

    private final AsyncHttpClient asyncHttpClient;
    /**
     * Empty until a parse succeeds, so itemAt returns null before then. A failed parse leaves the
     * previous items in place.
     */
    private List<Item> items = Collections.emptyList();
    /**
     * Set only by a successful parse. notifyListener reports it in preference to any stored error.
     */
    private boolean received;
    private EssError error;
    /**
     * Holds the HTTP status only for status code errors. It stays null for timeouts and JSON
     * errors.
     */
    private String errorStatusCode;
    private Listener listener;

    public Schedule(AsyncHttpClient asyncHttpClient) {
        this.asyncHttpClient = asyncHttpClient;
        // The client's responses all come here, so each Schedule needs its own client.
        asyncHttpClient.setCallbackClass(this);
    }

    public static String generateEssUrl(String essServer, Media media, boolean isSecure) {
        // A null service id becomes an empty one. The id is URL-encoded, so "a b" becomes "a+b".
        String serviceId = media.getServiceId() == null ? "" : media.getServiceId();
        try {
            serviceId = URLEncoder.encode(serviceId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this branch turns an impossible checked exception into
            // an unchecked one.
            throw new IllegalStateException(e);
        }
        return (isSecure ? "https://" : "http://") + essServer + "/schedule?service_id=" + serviceId;
    }

    public void fetchDataFromEss(String url) {
        asyncHttpClient.get(url);
    }

    public synchronized void setListener(Listener listener) {
        this.listener = listener;
        // Reports a stored outcome at once, which is how a late listener still hears it.
        notifyListener();
    }

    public synchronized boolean hasData() {
        return received;
    }

    /**
     * The programme on air at the given epoch time, or null.
     */
    public synchronized Item itemAt(long timestamp) {
        // Intervals are half-open and scanned in order, so the first item covering the time wins.
        // A time equal to an item's end belongs to the next item.
        for (Item item : items) {
            if (timestamp >= item.start && timestamp < item.end) {
                return item;
            }
        }
        return null;
    }

    @Override
    public synchronized void onDataReceived(String data) {
        try {
            items = parse(data);
            received = true;
        } catch (JSONException | ParseException | NullPointerException e) {
            error = EssError.JSON;
        }
        notifyListener();
    }

    @Override
    public synchronized void onError(String responseCode) {
        // Only the exact string "timeout" is a timeout. Any other code is kept as a status code
        // error.
        if ("timeout".equals(responseCode)) {
            error = EssError.TIMEOUT;
        } else {
            error = EssError.STATUS_CODE;
            errorStatusCode = responseCode;
        }
        notifyListener();
    }

    @Override
    public void onError(String responseCode, ActivityMessage activitySent) {
        // The posted message is ignored; GET and POST errors are handled alike.
        onError(responseCode);
    }

    private void notifyListener() {
        if (listener == null) {
            return;
        }
        if (received) {
            listener.onScheduleReceived();
        } else if (error != null) {
            listener.onScheduleError(error, errorStatusCode);
        }
    }

    private static List<Item> parse(String data) throws JSONException, ParseException {
        // A new formatter is made per parse, since SimpleDateFormat is not thread-safe. The XXX
        // pattern accepts offsets such as +01:00 or Z.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ROOT);
        // A body that is not a JSON object, or that has no "items" array, throws here and ends as
        // a JSON error.
        JSONArray array = new JSONObject(data).getJSONArray("items");
        List<Item> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            // "start" and "end" are required and throw when missing. The optional fields fall back
            // to null through optString with a null default.
            result.add(new Item(format.parse(o.getString("start")).getTime(),
                    format.parse(o.getString("end")).getTime(),
                    o.optString("version_id", null), o.optString("episode_id", null),
                    o.optString("brand_id", null), o.optString("series_id", null),
                    o.optString("title", null)));
        }
        return result;
    }
}
