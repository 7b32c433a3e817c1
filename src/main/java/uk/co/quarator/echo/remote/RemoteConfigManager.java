/*
 * Holds a process-wide manager for two RemoteConfig instances, one for producers and one for
 * masterbrands, built from a settings map with a fallback URL and filenames. init must run before
 * getInstance, which otherwise throws. fetchConfig starts both downloads, and
 * runFetchConfigSchedule repeats them on a single background thread. The lookup methods read
 * whatever map has arrived so far and throw until data is present, so callers can check
 * hasProducerConfig or hasMasterbrandConfig first.
 */
package uk.co.quarator.echo.remote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import uk.co.quarator.echo.factory.RemoteConfigFactory;
import uk.co.quarator.echo.util.EchoDebug;
import uk.co.quarator.echo.util.StringUtils;

public class RemoteConfigManager {

    private ScheduledExecutorService executorService;
    private static RemoteConfigManager remoteConfigManager;
    private List<RemoteConfig> remoteConfigs;

    private RemoteConfig producerConfig;
    private RemoteConfig masterbrandConfig;

    /**
     * Each setting that is missing or empty in config falls back to its default, but config itself
     * must not be null.
     */
    private RemoteConfigManager(HashMap<String, String> config) throws RuntimeException {
        this.executorService = Executors.newSingleThreadScheduledExecutor();

        remoteConfigs = new ArrayList<>();

        String remoteUrl = config.get("remote_config_url");
        if(StringUtils.isNullOrEmpty(remoteUrl)) {
            remoteUrl = "https://analytics-config.example/remote-config/";
        }

        String producerFile = config.get("producer_config_filename");
        if(StringUtils.isNullOrEmpty(producerFile)) {
            producerFile = "producers.json";
        }

        String masterbrandFile = config.get("masterbrand_config_filename");
        if(StringUtils.isNullOrEmpty(masterbrandFile)) {
            masterbrandFile = "masterbrands.json";
        }

        this.producerConfig = RemoteConfigFactory.create(remoteUrl, producerFile);
        this.masterbrandConfig = RemoteConfigFactory.create(remoteUrl, masterbrandFile);

        this.remoteConfigs.add(this.producerConfig);
        this.remoteConfigs.add(this.masterbrandConfig);
    }

    public static RemoteConfigManager getInstance() {
        if(remoteConfigManager != null) {
            return remoteConfigManager;
        }

        throw new RuntimeException("RemoteConfigManager not initialised.");
    }

    /**
     * Replaces any existing instance. A schedule started on the old instance keeps running and,
     * because its task calls getInstance, fetches through the new one.
     */
    public static void init(HashMap<String, String> config){
        remoteConfigManager = new RemoteConfigManager(config);
    }

    /**
     * Clears only the static reference. A running schedule then throws from getInstance on each
     * tick, and its run method catches and reports that.
     */
    public static void destroy(){
        if(remoteConfigManager != null){
            remoteConfigManager = null;
        }
    }

    /**
     * refreshDuration is in milliseconds and the first fetch runs immediately, so 60000 fetches
     * now and then every minute. Each tick only starts the asynchronous GETs and does not wait for
     * the responses.
     */
    public void runFetchConfigSchedule(Integer refreshDuration) {
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try {
                    getInstance().fetchConfig();
                } catch (RuntimeException e) {
                    EchoDebug.reportError(e, true);
                }
            }
        }, 0L, refreshDuration.intValue(), TimeUnit.MILLISECONDS);
    }

    public void fetchConfig() throws RuntimeException {
        for(RemoteConfig config : this.remoteConfigs) {
            config.fetchConfig();
        }
    }

    /**
     * Keys are matched upper-cased with Locale.ROOT, so "news" looks up "NEWS", and the stored
     * string is parsed as an int. A value such as "abc" throws NumberFormatException, which is
     * rethrown with the caller's original name. A null or empty producer fails as not found.
     */
    public Integer getProducer(String producer) throws RuntimeException {
        String key = (producer != null) ? producer.toUpperCase(Locale.ROOT) : "";
        if(this.producerConfig == null || this.producerConfig.isEmpty()) {
            throw new RuntimeException("No producer data found. Please fetch remote config.");
        }
        if(key.isEmpty() || !this.producerConfig.getConfig().containsKey(key)) {
            throw new RuntimeException("Producer not found in remote config.");
        }
        try {
            return Integer.parseInt(this.producerConfig.getConfig().get(key));
        } catch (RuntimeException e) {
            throw new RuntimeException("Error occurred while trying to parse producer ID for " + producer);
        }
    }

    /**
     * Returns the stored string without parsing it; the error text tells a missing argument apart
     * from an unknown masterbrand.
     */
    public String getProducerByMasterbrand(String masterbrand) throws RuntimeException {
        masterbrand = (masterbrand != null) ? masterbrand.toUpperCase(Locale.ROOT) : "";
        if(this.masterbrandConfig == null || this.masterbrandConfig.isEmpty()) {
            throw new RuntimeException("No masterbrand data found. Please fetch remote config.");
        }
        if(masterbrand.isEmpty() || !this.masterbrandConfig.getConfig().containsKey(masterbrand)) {
            String reason = "No masterbrand provided, cannot perform lookup.";
            if(!masterbrand.isEmpty()) {
                reason = "Masterbrand: " + masterbrand +"  not found in remote config.";
            }
            throw new RuntimeException(reason);
        }
        return this.masterbrandConfig.getConfig().get(masterbrand);
    }

    public boolean hasProducerConfig() {
        return this.producerConfig != null && !this.producerConfig.isEmpty();
    }

    public boolean hasMasterbrandConfig() {
        return this.masterbrandConfig != null && !this.masterbrandConfig.isEmpty();
    }

}
