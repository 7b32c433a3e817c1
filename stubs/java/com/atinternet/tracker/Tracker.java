/*
 * Stand-in for the AT Internet tracker library (com.atinternet.tracker), which no registry serves.
 * Written from its callers in uk.co.quarator.echo.delegate.ati (AtiDelegate, AtiTag); it keeps only
 * the members they use.
 *
 * A hit is an HTTP GET to {scheme}://{log}.{domain}{pixelPath}?s={site}&{params}&{hit params}&ts={ms},
 * sent on a background thread. The configuration keys are "log", "logSSL", "domain", "pixelPath",
 * "site" and "secure" (default true: https with "logSSL"; false: http with "log"). Params set with
 * setParam go with every hit; a hit's own params win over them. Each name and value is URL-encoded.
 * Offline modes: required (hits that cannot be sent are kept), always (hits are kept until the
 * offline store is dispatched), never (hits that cannot be sent are dropped). Kept hits live in
 * memory only.
 */
package com.atinternet.tracker;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Tracker {

    public enum OfflineMode {
        required,
        always,
        never
    }

    private static final int TIMEOUT_MS = 10000;

    private final Map<String, Object> config = new HashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final String sessionId = UUID.randomUUID().toString();
    private final List<String> offlineHits = new ArrayList<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ATInternet-sender");
        thread.setDaemon(true);
        return thread;
    });
    private final MediaPlayers players = new MediaPlayers(this);
    private final Offline offline = new Offline(this);
    private volatile OfflineMode offlineMode = OfflineMode.required;

    Tracker(Map<String, Object> config) {
        if (config != null) {
            this.config.putAll(config);
        }
    }

    public synchronized void setConfig(String key, Object value) {
        config.put(key, value);
    }

    public synchronized void setParam(String key, String value) {
        params.put(key, value);
    }

    public synchronized void unsetParam(String key) {
        params.remove(key);
    }

    public void setOfflineMode(OfflineMode offlineMode) {
        this.offlineMode = offlineMode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public MediaPlayers Players() {
        return players;
    }

    public Offline Offline() {
        return offline;
    }

    /**
     * Builds the hit from the configuration and params as they are now and sends it in the
     * background.
     */
    public void send(Map<String, String> hitParams) {
        final String url = buildUrl(hitParams);
        sender.execute(() -> {
            if (offlineMode == OfflineMode.always || !get(url)) {
                if (offlineMode != OfflineMode.never) {
                    synchronized (offlineHits) {
                        offlineHits.add(url);
                    }
                }
            }
        });
    }

    /**
     * Sends the kept hits in order, stopping at the first that fails; that one and the rest stay.
     */
    void dispatchOffline() {
        sender.execute(() -> {
            while (true) {
                String url;
                synchronized (offlineHits) {
                    if (offlineHits.isEmpty()) {
                        return;
                    }
                    url = offlineHits.get(0);
                }
                if (!get(url)) {
                    return;
                }
                synchronized (offlineHits) {
                    offlineHits.remove(url);
                }
            }
        });
    }

    void deleteOffline() {
        synchronized (offlineHits) {
            offlineHits.clear();
        }
    }

    synchronized String buildUrl(Map<String, String> hitParams) {
        boolean secure = !Boolean.FALSE.equals(config.get("secure"));
        String log = String.valueOf(config.get(secure ? "logSSL" : "log"));
        Map<String, String> query = new LinkedHashMap<>();
        query.put("s", String.valueOf(config.get("site")));
        query.putAll(params);
        if (hitParams != null) {
            query.putAll(hitParams);
        }
        query.put("ts", String.valueOf(System.currentTimeMillis()));

        StringBuilder url = new StringBuilder(secure ? "https://" : "http://")
                .append(log).append('.').append(config.get("domain")).append(config.get("pixelPath"));
        char separator = '?';
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            url.append(separator).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            separator = '&';
        }
        return url.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * True when the collector answered 2xx.
     */
    private static boolean get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
