/*
 * Bridges analytics calls to a CSAppTag by turning them into labels and view or hidden hits on
 * that tag. The constructor rewrites the configured endpoint in the shared config map, sets fixed
 * labels, and then applies the enabled flag. View and user-action events go out only after the
 * delegate is enabled and start() has been called, tracked by isEnabled and hasStartedAppTag. The
 * media, player and AV methods have empty bodies, and the single-item label and property methods
 * throw.
 */
package uk.co.quarator.echo.delegate.comscore;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.EchoReportingProfiles;
import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.device.EchoDeviceDataProvider;
import uk.co.quarator.echo.enumerations.ApplicationType;
import uk.co.quarator.echo.enumerations.Destination;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.EchoEvent;
import uk.co.quarator.echo.enumerations.EchoProfileName;
import uk.co.quarator.echo.enumerations.ManagedLabel;
import uk.co.quarator.echo.enumerations.Orientation;
import uk.co.quarator.echo.enumerations.UserTokenState;
import uk.co.quarator.echo.enumerations.WindowState;
import uk.co.quarator.echo.interfaces.Broker;
import uk.co.quarator.echo.interfaces.Delegate;
import uk.co.quarator.echo.interfaces.PlayerDelegate;
import uk.co.quarator.echo.util.EchoDebug;
import uk.co.quarator.echo.util.StringUtils;
import uk.co.quarator.echo.util.cleansing.LabelValidator;

public class ComScoreDelegate implements Delegate {

    /**
     * Written in place of a value for bbc_site at construction and for managed labels that fail
     * validation.
     */
    public final static String INVALID_DATA_VALUE = "invalid-data";
    private static final boolean COMSCORE_KEEP_ALIVE = false;
    private static final String DOMAIN_SA = "stats.publisher.example";
    /**
     * Starts true, so the constructor's enable() call changes nothing, while its disable() call
     * performs the full teardown.
     */
    private Boolean isEnabled = true;
    /**
     * Set once by start(); eventsEnabled() needs this and isEnabled both true.
     */
    private Boolean hasStartedAppTag = false;
    private Context context = null;
    private EchoCacheMode cacheMode = null;
    private CSAppTag appTag = null;
    private Broker broker;
    private EchoDeviceDataProvider device = null;

    protected ArrayList<HashMap<String, String>> clips;
    /**
     * When non-null, enable() passes these to setPlayerName and setPlayerVersion as it switches
     * from disabled to enabled.
     */
    private String storedPlayerName = null;
    private String storedPlayerVersion = null;

    public ComScoreDelegate(String applicationName, ApplicationType ats, String counterName,
                            Context context, EchoDeviceDataProvider device, CSAppTag at, HashMap<String, String> echoConfig) {

        this.clips = new ArrayList<>();
        this.appTag = at;
        this.device = device;

        echoConfig.put("comscore.url",
                "https://sb." + echoConfig.get("comscore.url") + "/p2");

        boolean testEnabled = Boolean.parseBoolean(echoConfig.get("test.enabled"));
        String testUrl = echoConfig.get("test.url");

        // Keeps the real endpoint as the comscore_endpoint label before the URL is replaced by
        // testUrl + "/comscore". A blank or missing test URL leaves the real endpoint in place.
        if (testEnabled && testUrl != null && !testUrl.equals("")) {
            appTag.setLabel("comscore_endpoint", echoConfig.get("comscore.url"));
            echoConfig.put("comscore.url", testUrl + "/comscore");
        }
        // Checks the rewritten or test URL. comscore.site must be present here, because trim() is
        // called on it directly.
        if(isNotSADomain(echoConfig)) {
            appTag.setLabel("ns_site", echoConfig.get("comscore.site").trim());
        }
        appTag.setLabel("name", counterName);
        appTag.setLabel("app_name", applicationName);
        appTag.setLabel("app_type", ats.toString());
        // keep-alive is disabled
        appTag.setKeepAliveEnabled(COMSCORE_KEEP_ALIVE);
        appTag.setLabel("ns_ap_i3", "");
        setCacheMode(EchoCacheMode.fromString(echoConfig.get("cache_mode")));
        if (echoConfig.containsKey("trace"))
            appTag.setLabel("trace", echoConfig.get("trace"));

        appTag.setLabel("ml_name", echoConfig.get("ml_name"));
        appTag.setLabel("ml_version", echoConfig.get("ml_version"));
        appTag.setLabel("bbc_site", INVALID_DATA_VALUE);

        // Defaults to enabled when the "enabled" key is absent. Any other string parses through
        // Boolean.parseBoolean, where only a case-insensitive "true" gives true.
        Boolean enabled = true;
        if (echoConfig.get("enabled") != null)
            enabled = Boolean.parseBoolean(echoConfig.get("enabled"));

        // An empty or missing customer ID leaves the tag's existing value untouched.
        if (echoConfig.get("comscore.customer_id") != null && !echoConfig.get("comscore.customer_id").equals("")) {
            appTag.comscoreCustomerID = echoConfig.get("comscore.customer_id");
        }
        this.context = context;
        if (context != null) {
            appTag.packageIdentifier = context.getPackageName();
        }
        appTag.comscoreURL = echoConfig.get("comscore.url");

        try {
            // With a null context this throws a NullPointerException, which the empty catch
            // absorbs along with lookup failures, leaving shortBundleVersion as it was.
            appTag.shortBundleVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception exception) {

        }

        if (enabled) {
            enable();
        } else {
            disable();
        }

    }

    @Override
    public void enable() {
        // Acts only on a switch from disabled to enabled, so repeated calls do nothing.
        if (isEnabled == null || !isEnabled) {
            isEnabled = true;
            if (storedPlayerName != null) {
                setPlayerName(this.storedPlayerName);
            }
            if (storedPlayerVersion != null) {
                setPlayerVersion(this.storedPlayerVersion);
            }
        }
    }

    @Override
    public void disable() {
        // Runs only when currently enabled: it clears media, then empties the tag's cache, then
        // marks the delegate disabled.
        if (isEnabled == null || isEnabled == true) {
            clearMedia();
            appTag.clearCache();
            isEnabled = false;
        }
    }

    @Override
    public void start() {
        // Ignored while disabled, so a start() made before enable() must be repeated afterwards
        // for events to flow.
        if (isEnabled == false || hasStartedAppTag == true) {
            return;
        }
        hasStartedAppTag = true;
    }

    @Override
    public void setDestination(Destination destination) {
        appTag.setLabel("bbc_destination", destination.getId());
    }

    @Override
    public void setProducer(int producerId) {
        appTag.setLabel("bbc_producer", String.valueOf(producerId));
    }

    @Override
    public void setCacheMode(EchoCacheMode mode) {
        // Enum identity comparison, so setting the current mode again does not touch the tag.
        if (mode == this.cacheMode) return;

        appTag.offlineCacheMode = mode;
        cacheMode = mode;
    }

    private String prepareComScoreUrl(HashMap<String, String> config) {
        return config.get("comscore.url").trim();
    }

    @Override
    public EchoCacheMode getCacheMode() {
        return this.cacheMode;
    }

    @Override
    public void flushCache() {
        appTag.flushCache();
    }

    @Override
    public void clearCache() {
        appTag.clearCache();
    }

    @Override
    public void setContentLanguage(String language) {
        appTag.setLabel("language", language);
    }

    public static HashMap<String, String> getDefaultConfig() {
        HashMap<String, String> config = new HashMap<String, String>();
        config.put("comscore.enabled", "true");
        config.put("comscore.url", "scorecardresearch.com");
        config.put("comscore.site", "examplesite");
        config.putAll(EchoReportingProfiles.getConfigForProfile(EchoProfileName.PUBLIC_SERVICE));
        return config;
    }

    /**
     * A bad enabled flag is only reported and does not fail validation. A missing or blank URL
     * fails, and the site is required only when the URL lacks DOMAIN_SA.
     */
    public static boolean validateConfig(HashMap<String, String> config) {

        String isEnabledString = config.get("comscore.enabled");
        if (!"true".equals(isEnabledString) && !"false".equals(isEnabledString)) {
            EchoDebug.reportError(new RuntimeException("Invalid Comscore Config " +
                    "ComScore enabled flag must be 'true' or 'false'. " +
                    "Not valid: '" + isEnabledString + "'"), true);
        }

        String url = config.get("comscore.url");
        if (url == null || url.trim().length() == 0) {
            EchoDebug.reportError(new RuntimeException("Invalid ComScore Config: " +
                    "Invalid configuration for EchoConfigKeys.COMSCORE_URL: '" + url + "'"), true);
            return false;
        }

        // Safe to call only after the URL null check above, because isNotSADomain dereferences the
        // URL directly.
        if(isNotSADomain(config)) {
            String site = config.get("comscore.site");
            if (site == null || site.trim().length() == 0) {
                EchoDebug.reportError(new RuntimeException("Invalid ComScore Config: " +
                        "Invalid configuration for EchoConfigKeys.COMSCORE_SITE: '" + site + "'"), true);
                return false;
            }
        }

        return true;
    }

    /**
     * Plain substring match on the whole URL, so the domain anywhere in it, including the path,
     * counts as a match.
     */
    private static boolean isNotSADomain(HashMap<String, String> config) {
        return !config.get("comscore.url").contains(DOMAIN_SA);
    }

    @Override
    public void addLabels(HashMap<String, String> labels) {
        addProperties(labels);
    }

    @Override
    public void addProperties(HashMap<String, String> properties) {
        appTag.setLabels(properties);
    }

    @Override
    public void addLabel(String label, String value) {
        // Callers must use the map-based addLabels and addProperties. This form and the other
        // single-item forms always throw.
        throw new UnsupportedOperationException("EchoClient not expected to call this method");
    }

    @Override
    public void addProperty(String property, String value) {
        throw new UnsupportedOperationException("EchoClient not expected to call this method");
    }

    @Override
    public void removeLabels(Set<String> labels) {
        removeProperties(labels);
    }

    @Override
    public void removeProperties(Set<String> properties) {
        for (String propertyName : properties) {
            // A null value is how a label is removed from the tag.
            appTag.setLabel(propertyName, null);
        }
    }

    @Override
    public void removeLabel(String label) {
        throw new UnsupportedOperationException("EchoClient not expected to call this method");
    }

    @Override
    public void removeProperty(String property) {
        throw new UnsupportedOperationException("EchoClient not expected to call this method");
    }

    @Override
    public void setTraceId(String traceId) {
        appTag.setLabel("trace", traceId);
    }

    @Override
    public void appForegrounded(HashMap<String, String> labels) {
        appTag.onEnterForeground();
    }

    @Override
    public void appBackgrounded(HashMap<String, String> labels) {
        appTag.onExitForeground();
    }

    @Override
    public void setCounterName(String counterName) {
        HashMap<String, String> labels = new HashMap<>();
        labels.put("name", counterName);
        // Carry the counter name into future events
        addLabels(labels);
    }

    @Override
    public void updateDeviceId(String deviceId) {
        // The same device ID goes into both ns_alias and c12.
        appTag.setLabel("ns_alias", deviceId);
        appTag.setLabel("c12", deviceId);
    }

    @Override
    public void updateBBCUserLabels(BBCUser user) {
        // A null user is treated as signed out, so both identity labels are removed.
        if (user != null && user.isSignedIn()) {

            appTag.setLabel("bbc_identity", "1");

            if(user.getTokenState() != UserTokenState.EXPIRED) {
                String userHashId = user.getHashedId();
                // An empty or null hash becomes null, which removes bbc_hid rather than sending a
                // blank value.
                String userHID = StringUtils.isNullOrEmpty(userHashId) ? null : userHashId;
                appTag.setLabel("bbc_hid", userHID);
            } else {
                //Set this to null to ensure any older hash ids are cleared
                appTag.setLabel("bbc_hid", null);
            }

        } else {
            // Means not signed in, so clear them
            Set<String> labels = new HashSet<String>();
            labels.add("bbc_identity");
            labels.add("bbc_hid");
            removeLabels(labels);
        }
    }

    @Override
    public void addManagedLabel(ManagedLabel mcl, String value) {
        String label = mcl.toString();
        // Invalid values are still sent, as INVALID_DATA_VALUE, so the label is present whenever
        // this method is called.
        String validValue = LabelValidator.isValidManagedLabel(mcl, value) ?
                value : INVALID_DATA_VALUE;
        appTag.setLabel(label, validValue);
    }

    @Override
    public void viewEvent(String viewName, HashMap<String, String> lbl) {
        // Order matters here: the persistent labels are refreshed before the hit, and the view
        // name is stored as the counter name only after the hit is sent.
        if (!eventsEnabled()) return;
        updatePersistentLabels();
        lbl = addStandardComScoreLabels(EchoEvent.VIEW.toString(), lbl);
        // Overwrites any "name" the caller supplied, and mutates the caller's map when it is
        // non-null.
        lbl.put("name", viewName);
        appTag.view(lbl);
        HashMap<String, String> counterLabels = new HashMap<>();
        counterLabels.put("name", viewName);
        // Carry the counter name into future userActions
        addLabels(counterLabels);
    }

    @Override
    public void userActionEvent(String interaction, String uext, HashMap<String, String> lbl) {
        if (!eventsEnabled()) return;
        updatePersistentLabels();
        lbl = addStandardComScoreLabels(EchoEvent.USERACTION.toString(), lbl);
        // Sent as a hidden hit carrying the interaction and its extension as category and action,
        // under the counter name left by the last view.
        lbl.put("event_category", interaction);
        lbl.put("event_action", uext);
        appTag.hidden(lbl);
    }

    /**
     * This and the other AV event methods down to avUserActionEvent are empty, so AV events
     * produce no hits here.
     */
    @Override
    public void avBufferEvent(long position, HashMap<String, String> labels) {
    }

    @Override
    public void avPlayEvent(long position, HashMap<String, String> labels) {
    }

    @Override
    public void avPauseEvent(long position, HashMap<String, String> labels) {
    }

    @Override
    public void avEndEvent(long position, HashMap<String, String> labels) {
    }

    @Override
    public void avSeekEvent(long position, HashMap<String, String> labels) {
    }

    @Override
    public void avFastForwardEvent(long position, int rate, HashMap<String, String> labels) {
    }


    @Override
    public void avRewindEvent(long position, int rate, HashMap<String, String> labels) {
    }

    @Override
    public void avUserActionEvent(String category, String action, long position, HashMap<String, String> labels) {
    }

    /**
     * Empty, so the values enable() passes back in have no effect.
     */
    @Override
    public void setPlayerName(String playerName) {
    }

    @Override
    public void setPlayerVersion(String playerVersion) {
    }

    @Override
    public void setPlayerVolume(int playerVolume) {
    }

    @Override
    public void setPlayerWindowState(WindowState windowState) {
    }

    @Override
    public void setMediaLength(long length) {
    }

    @Override
    public void setPlayerIsPopped(boolean isPopped) {
    }

    @Override
    public void setPlayerDelegate(PlayerDelegate playerDelegate) {
    }

    @Override
    public void setPlayerIsSubtitled(boolean isSubtitled) {

    }

    @Override
    public boolean requiresLabelCleansing() {
        // Always true, so label cleansing is requested for this delegate.
        return true;
    }

    @Override
    public void liveMediaUpdate(Media updatedMedia, long timestamp, long duration) {

    }

    @Override
    public void setMedia(Media media) {

    }

    @Override
    public void clearMedia() {

    }

    @Override
    public void setBroker(Broker broker) {
        this.broker = broker;
    }

    @Override
    public void liveEnrichmentFailed() {

    }

    @Override
    public void setAppsFlyerUID(String appsFlyerUID) {

    }

    @Override
    public String getAppsFlyerUID() {
        // No AppsFlyer ID is stored, so this is always null, as is the ATI session ID below.
        return null;
    }

    @Override
    public void setATISessionID(String atiSessionId) {

    }

    @Override
    public String getATISessionID() {
        return null;
    }

    private HashMap<String, String> addStandardComScoreLabels(String eventName, HashMap<String, String> lbls) {
        // A null map is replaced with a new one. Otherwise the caller's map is modified and
        // returned, so callers must use the return value.
        if (lbls == null) lbls = new HashMap<>();
        lbls.put("echo_event", eventName);

        return lbls;
    }

    private void updatePersistentLabels() {
        HashMap<String, String> additionalLabels = new HashMap<>();
        // Both labels are re-read from the device before every view and user action. For example,
        // an enabled screen reader gives bbc_st_sr "true".
        additionalLabels.put("bbc_st_or", orientationToString(device.getOrientation()));
        additionalLabels.put("bbc_st_sr", String.valueOf(device.isScreenReaderEnabled()));
        this.addLabels(additionalLabels);
    }

    private String orientationToString(Orientation orientation) {
        // Any orientation other than portrait or landscape is reported as "unknown".
        switch (orientation) {
            case PORTRAIT:
                return "portrait";
            case LANDSCAPE:
                return "landscape";
            default:
                return "unknown";
        }
    }

    @Override
    public void userStateChange() {
        // Clears the tag's internal data, then its cache, and leaves the enabled and started flags
        // unchanged.
        appTag.clearInternalData();
        appTag.clearCache();
    }

    private Boolean eventsEnabled() {
        // Unboxes both flags; events pass only when the delegate is enabled and start() has run.
        return isEnabled == true && hasStartedAppTag == true;
    }


}
