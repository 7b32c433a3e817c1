/*
 * Builds AT Internet hits for screen views, actions, keep-alives and media events, and hands them
 * to the tracker or the media player. Every hit is made in hitParams: "type", then "p", then "stc"
 * as JSON of the persistent values overlaid with the event's labels. Media hits add the action,
 * length, live or clip, and the buffering flag. The reporting flag gates all sends and is the only
 * thing startReporting and stopReporting change. The screen name from the last view is reused by
 * later actions. Event and state methods are synchronized on this instance. The tracker
 * configuration methods are not, and they assume initialise has run.
 */
package uk.co.quarator.echo.delegate.ati;

import com.atinternet.tracker.MediaPlayer;
import com.atinternet.tracker.Tracker;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import uk.co.quarator.echo.Media;

/**
 * Turns AtiDelegate's calls into AT Internet tracker hits. Screen views, user actions and
 * keep-alives are tracker hits of type "screen", "action" and "keepalive" named by "p"; media
 * events are player hits of the media's AV type with the action in "a". Every hit carries the
 * persistent values together with the event's own labels as a JSON object in "stc".
 *
 * Persistent values may be added before initialise. Nothing is sent until startReporting, nor after
 * stopReporting.
 */
public class AtiTag {

    /**
     * Null until initialise. send checks for that, but the configuration and cache methods call it
     * directly.
     */
    private Tracker tracker;
    private MediaPlayer mediaPlayer;
    /**
     * Merged into every hit's "stc". An event label with the same key overrides the value for that
     * hit only.
     */
    private final HashMap<String, String> persistentValues = new HashMap<>();
    /**
     * False from construction, so hits built before startReporting are dropped rather than queued.
     */
    private boolean reporting = false;
    /**
     * Counter name of the last view, or the value set by setScreen. It becomes the "p" of action
     * hits.
     */
    private String screen;
    private Media media;
    private String mediaLabel;
    /**
     * Sent as "m1" with every media hit. It is reset to 0 by clearMedia.
     */
    private long mediaLengthSeconds;

    public AtiTag() {
    }

    public void initialise(Tracker tracker, MediaPlayer mediaPlayer) {
        this.tracker = tracker;
        this.mediaPlayer = mediaPlayer;
    }

    public synchronized void startReporting() {
        reporting = true;
    }

    public synchronized void stopReporting() {
        reporting = false;
    }

    /**
     * Null keys and values are skipped.
     */
    public synchronized void addPersistentValues(HashMap<String, String> values) {
        if (values == null) {
            return;
        }
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                persistentValues.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public synchronized void removeProperties(Set<String> keys) {
        if (keys != null) {
            // Removing through the key set view removes the whole entries from the map.
            persistentValues.keySet().removeAll(keys);
        }
    }

    public void setCacheMode(Tracker.OfflineMode offlineMode) {
        tracker.setOfflineMode(offlineMode);
    }

    /**
     * Sends the hits kept offline; the offline mode stays as given.
     */
    public void flushCache(Tracker.OfflineMode offlineMode) {
        // Queued offline hits are dispatched first. Only then is the given mode applied, so the
        // dispatch runs under the mode that was set before.
        tracker.Offline().dispatch();
        tracker.setOfflineMode(offlineMode);
    }

    public void clearCache() {
        tracker.Offline().delete();
    }

    public void setLevel1SiteId(int siteId) {
        tracker.setConfig("site", siteId);
    }

    /**
     * Producer 0 means none and clears the level 2 site.
     */
    public void setLevel2Site(int site) {
        if (site == 0) {
            tracker.unsetParam("s2");
        } else {
            tracker.setParam("s2", String.valueOf(site));
        }
    }

    public void setLog(String logSSL, String log) {
        tracker.setConfig("logSSL", logSSL);
        tracker.setConfig("log", log);
    }

    public void setDomain(String domain) {
        tracker.setConfig("domain", domain);
    }

    public void setIDClient(String idClient) {
        tracker.setParam("idclient", idClient);
    }

    public void setHashedUserId(String hashedUserId) {
        tracker.setParam("uid", hashedUserId);
    }

    public void removeHashedUserId() {
        tracker.unsetParam("uid");
    }

    public String getSessionId() {
        return tracker == null ? null : tracker.getSessionId();
    }

    public synchronized void setScreen(String screen) {
        this.screen = screen;
    }

    public synchronized void viewEvent(String counterName, HashMap<String, String> labels) {
        // The screen is recorded before the reporting check in send, so actions after reporting
        // starts still carry a view made while it was stopped.
        screen = counterName;
        send("screen", counterName, labels);
    }

    public synchronized void customEvent(HashMap<String, String> labels) {
        send("action", screen, labels);
    }

    public synchronized void keepAliveEvent(String counterName) {
        send("keepalive", counterName, null);
    }

    public synchronized void addMedia(Media media, String label, long lengthSeconds) {
        this.media = media;
        this.mediaLabel = label;
        this.mediaLengthSeconds = lengthSeconds;
    }

    /**
     * The length is given in milliseconds and sent in whole seconds.
     */
    public synchronized void setMediaLength(long length) {
        // Integer division truncates. For example, 90,999 ms becomes 90 seconds.
        mediaLengthSeconds = length / 1000;
    }

    public synchronized void clearMedia() {
        media = null;
        mediaLabel = null;
        mediaLengthSeconds = 0;
    }

    public synchronized void playEvent(HashMap<String, String> labels) {
        sendMedia("play", labels, null);
    }

    public synchronized void resumeEvent(HashMap<String, String> labels) {
        sendMedia("resume", labels, null);
    }

    public synchronized void pauseEvent(HashMap<String, String> labels) {
        sendMedia("pause", labels, null);
    }

    public synchronized void stopEvent(HashMap<String, String> labels) {
        sendMedia("stop", labels, null);
    }

    public synchronized void moveEvent(HashMap<String, String> labels) {
        sendMedia("move", labels, null);
    }

    public synchronized void refreshEvent() {
        sendMedia("refresh", null, null);
    }

    /**
     * Buffering starts (true) or ends (false), sent as "buf" 1 or 0.
     */
    public synchronized void bufferEvent(boolean isBuffering, HashMap<String, String> labels) {
        // Both directions are sent as the same "buffer" action and differ only in "buf".
        sendMedia("buffer", labels, isBuffering ? "1" : "0");
    }

    private void send(String type, String name, HashMap<String, String> labels) {
        // Without reporting or a tracker the hit is dropped, not kept for later.
        if (!reporting || tracker == null) {
            return;
        }
        tracker.send(hitParams(type, name, labels));
    }

    /**
     * Media hits need media; without it they are dropped.
     */
    private void sendMedia(String action, HashMap<String, String> labels, String buffering) {
        // A missing player or media drops the hit silently, so media events before addMedia or
        // after clearMedia are lost.
        if (!reporting || mediaPlayer == null || media == null) {
            return;
        }
        // The hit type is the media's AV type as text, and the name is the label given to
        // addMedia.
        Map<String, String> params = hitParams(String.valueOf(media.getAvType()), mediaLabel, labels);
        params.put("a", action);
        params.put("m1", String.valueOf(mediaLengthSeconds));
        params.put("m6", media.isLive() ? "live" : "clip");
        if (buffering != null) {
            params.put("buf", buffering);
        }
        mediaPlayer.send(params);
    }

    private Map<String, String> hitParams(String type, String name, HashMap<String, String> labels) {
        // The persistent values are copied, so a label can override a key for this hit without
        // changing later hits. For example, persistent {"x":"1"} with label {"x":"2"} gives stc
        // {"x":"2"}.
        HashMap<String, String> values = new HashMap<>(persistentValues);
        if (labels != null) {
            for (Map.Entry<String, String> entry : labels.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    values.put(entry.getKey(), entry.getValue());
                }
            }
        }
        // Insertion order keeps "type", "p" and "stc" first, ahead of any media keys added after.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", type);
        // A missing name is sent as an empty "p" rather than skipped.
        params.put("p", name == null ? "" : name);
        params.put("stc", new JSONObject(values).toString());
        return params;
    }
}
