/*
 * Fetches one JSON config file through the GET client and keeps it as a string map, which callers
 * read through isEmpty and getConfig. fetchConfig starts an asynchronous GET, and the client later
 * calls back onDataReceived, which replaces the map, or onError, which only reports the failure.
 */
package uk.co.quarator.echo.remote;

import java.util.HashMap;

import uk.co.quarator.echo.delegate.bbc.eventmodel.ActivityMessage;
import uk.co.quarator.echo.interfaces.AsyncHttpClientCallback;
import uk.co.quarator.echo.network.AsyncHttpClient;
import uk.co.quarator.echo.util.EchoDebug;
import uk.co.quarator.echo.util.SerializationUtils;
import uk.co.quarator.echo.util.StringUtils;

public class RemoteConfig implements AsyncHttpClientCallback {

    private AsyncHttpClient client;
    private String remoteConfigUrl;
    private String configFilename;
    private HashMap<String, String> config;

    /**
     * Takes the client's single callback slot and turns on ETag caching, so the client should
     * serve only this config.
     */
    public RemoteConfig(AsyncHttpClient client, String remoteConfigUrl, String configFilename) {
        this.client = client;
        this.client.setCallbackClass(this);
        this.client.setUseCache(true);
        this.remoteConfigUrl = remoteConfigUrl;
        this.configFilename = configFilename;
    }

    public boolean isEmpty() {
        return this.config == null || this.config.isEmpty();
    }

    public HashMap<String, String> getConfig() {
        return this.config;
    }

    private void parseConfig(String data) {
        // On empty data or a parse failure the previous map is kept, so a bad file leaves the last
        // good config in place.
        if(!StringUtils.isNullOrEmpty(data)) {
            try {
                this.config = SerializationUtils.jsonToHashMap(data);
            } catch (Exception e) {
                EchoDebug.reportError(new RuntimeException("Unable to parse remote config: " + e.getMessage()), false);
            }
        }
    }

    public void fetchConfig() {
        this.client.get(this.remoteConfigUrl + this.configFilename);
    }

    @Override
    public void onDataReceived(String data) {
        this.parseConfig(data);
    }

    @Override
    public void onError(String httpError) {
        String message = "Failed to fetch remote config from "
                            + this.remoteConfigUrl
                            + this.configFilename;
        // httpError is either "timeout" or a status number, where "0" means no response was
        // received.
        if(httpError.equals("timeout")) {
            EchoDebug.reportError(new RuntimeException(message + " request timed out"), false);
        } else {
            EchoDebug.reportError(new RuntimeException(message +
                            " with status code: " +
                            httpError),
                    false);
        }
    }

    @Override
    public void onError(String responseCode, ActivityMessage activitySent) {
        // No-op
    }

}
