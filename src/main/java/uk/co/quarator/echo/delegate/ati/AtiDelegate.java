/*
 * Forwards the analytics client's page-view, user-action and audio/video playback calls to an
 * ATInternet tracker through an AtiTag wrapper, adding app, player and media details along the
 * way. The constructor reads a string config map, builds the tracker settings, creates a tracker
 * and player, and pushes persistent labels before reporting begins. Events are dropped until
 * start() has been called and while the delegate is disabled. Playback calls share the current
 * Media and an isPlaying flag. A first play starts a repeating keep-alive timer, and an end event
 * cancels it. Destination changes switch the AtiTag between test and production log and domain
 * settings.
 */
package uk.co.quarator.echo.delegate.ati;

import android.content.Context;

import com.atinternet.tracker.ATInternet;
import com.atinternet.tracker.Tracker;

import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.device.EchoDeviceDataProvider;
import uk.co.quarator.echo.enumerations.ApplicationType;
import uk.co.quarator.echo.enumerations.Destination;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.EchoDebugLevel;
import uk.co.quarator.echo.enumerations.EchoEvent;
import uk.co.quarator.echo.enumerations.ManagedLabel;
import uk.co.quarator.echo.enumerations.UserTokenState;
import uk.co.quarator.echo.enumerations.WindowState;
import uk.co.quarator.echo.interfaces.Broker;
import uk.co.quarator.echo.interfaces.Delegate;
import uk.co.quarator.echo.interfaces.PlayerDelegate;
import uk.co.quarator.echo.util.EchoDebug;

public class AtiDelegate implements Delegate {
    private static final String testLog = "logw363";
    private static final String testSSLLog = "logws1363";
    private static final String productionLog = "a1";
    private static final String defaultTestDomain = "ati-host.net";
    private static final String productionDomain = "api.broadcaster.example";
    private static final String KEEPALIVE_COUNTERNAME = "keepalive";
    /**
     * Both this and hasStartedAtiTag must be true for eventsEnabled() to let an event through;
     * enable() alone does not start reporting.
     */
    private Boolean isEnabled = true;
    private Boolean hasStartedAtiTag = false;
    /**
     * Set on a fresh play or resume and cleared by avEndEvent, so clearMedia knows whether a stop
     * event is still owed.
     */
    private Boolean isPlaying = false;
    private String playerName = "";
    private String playerVersion = "";
    private Tracker tracker;
    private String appName = "";
    private String appType = "";
    private String counterName;
    private AtiTag atiTag;
    private Media media;
    private HashMap<String, Object> atiConfig;
    private HashMap<String, String> config;
    /**
     * Delay in milliseconds between keep-alive hits, used directly as the Timer delay.
     */
    private int keepAliveDuration;
    private EchoCacheMode cacheMode;
    /**
     * Stays null unless setCacheMode received ALL or OFFLINE, and flushCache does nothing while it
     * is null.
     */
    private Tracker.OfflineMode offlineMode;
    /**
     * Non-null only while a keep-alive is pending, which stops a second timer from being
     * scheduled.
     */
    private Timer keepAliveTimer;

    /**
     * The config map is kept by reference, and setDestination later writes the chosen destination
     * id back into it.
     */
    public AtiDelegate(String appName, ApplicationType applicationType, String labelPrefix, Context context, EchoDeviceDataProvider dataProvider, final HashMap<String, String> config, AtiTag atiTag) {
        this.config = config;
        this.atiTag = atiTag;
        try{
            // A missing key makes parseInt receive null, which also throws NumberFormatException,
            // so absent and non-numeric values both fall back to 300000 ms.
            this.keepAliveDuration = Integer.parseInt(config.get("keepalive_duration"));
        }
        catch(NumberFormatException e){
            this.keepAliveDuration = 300000;
        }
        String traceId = config.get("trace");
        if (traceId != null) {
            setTraceId(traceId);
        }
        HashMap<String, String> properties = new HashMap<String, String>();

        if (appName != null && !appName.isEmpty()){
            this.appName = appName;
            properties.put("app_name", appName);
        }
        if (applicationType != null){
            this.appType = applicationType.toString();
            properties.put("app_type", applicationType.toString());
        }

        // Joins name and version as "name-version": "echo" and "1.2" give "echo-1.2", a version
        // alone gives "1.2", a name alone gives "echo-", and neither leaves the label unset.
        String mlv = "";
        String versionNumber = config.get("ml_version");
        String mlName = config.get("ml_name");
        if(mlName != null && !mlName.isEmpty()){
            mlv = mlName + "-";
        }
        if(versionNumber != null && !versionNumber.isEmpty()){
            mlv += versionNumber;
        }
        if (!mlv.isEmpty()){
            properties.put("ml_version", mlv);
        }

        atiConfig = atiUserConfig(this.config);
        // A random UUID names the tracker, so each delegate gets its own tracker rather than
        // sharing one under a fixed name.
        this.tracker = ATInternet.getInstance().getTracker(UUID.randomUUID().toString(), atiConfig);
        // The tag must be initialised with the tracker and a new player before persistent values,
        // cache mode or reporting are applied below.
        atiTag.initialise(tracker, tracker.Players().add());
        atiTag.addPersistentValues(properties);
        if(this.config.get("cache_mode")!=null){
            setCacheMode(EchoCacheMode.fromString(this.config.get("cache_mode")));
        }
        atiTag.startReporting();
    }

    @Override
    public void clearMedia() {
        // The stop event and clearing below run only while events are enabled, so a disabled or
        // unstarted delegate keeps its media reference.
        if (!eventsEnabled()) { return; }
        if(media != null) {
            // Sends a stop first when playback is still running, so the tracked session is closed
            // before the media is dropped.
            if (isPlaying) { avEndEvent(0, null); }
            atiTag.clearMedia();
            media = null;
        }
    }

    @Override
    public void enable(){
        isEnabled = true;
    }

    @Override
    public void disable(){
        if (!eventsEnabled()) { isEnabled = false; return; }
        // clearMedia runs before the flag is cleared because it returns early once eventsEnabled()
        // is false.
        clearMedia();
        isEnabled = false;
    }

    @Override
    public void start(){
        if (!isEnabled) { return; }
        // Only the first call has an effect; later calls neither log nor change state.
        if(!hasStartedAtiTag) {
            hasStartedAtiTag = true;
            EchoDebug.log(EchoDebugLevel.INFO, String.format("ATI Tracker started with config: %s", atiConfig.toString()), null);
        }
    }

    @Override
    public EchoCacheMode getCacheMode() {
        return cacheMode;
    }

    @Override
    public void setCacheMode(EchoCacheMode cacheMode){
        if (cacheMode == null) { return; }
        this.cacheMode = cacheMode;
        // Values other than ALL and OFFLINE are stored and logged but leave offlineMode and the
        // tag's cache setting as they were.
        switch (cacheMode){
            case ALL:
                this.offlineMode = Tracker.OfflineMode.always;
                atiTag.setCacheMode(offlineMode);
                break;
            case OFFLINE:
                this.offlineMode = Tracker.OfflineMode.required;
                atiTag.setCacheMode(offlineMode);
                break;
        }
        EchoDebug.log(EchoDebugLevel.INFO, String.format("Set cache Mode: %s", cacheMode.name()), null);
    }

    @Override
    public void setMediaLength(long length){
        if (!eventsEnabled()) { return; }
        atiTag.setMediaLength(length);
    }

    public void flushCache(){
        if(this.offlineMode != null) {
            atiTag.flushCache(offlineMode);
            EchoDebug.log(EchoDebugLevel.INFO, "Flushing cache: This will send all cached events", null);

        }
    }

    public void clearCache(){
        atiTag.clearCache();
        EchoDebug.log(EchoDebugLevel.INFO, "Clearing cache: This will not cached events", null);
    }

    @Override
    public void liveMediaUpdate(Media media, long offset, long segment) {
        // Assigning media first lets setMedia see an existing media and run clearMedia. avEndEvent
        // has already cleared isPlaying, so no second stop is sent before the new media is added
        // and play resumes at the given offset.
        this.media = media;
        avEndEvent(segment, null);
        setMedia(media);
        avPlayEvent(offset, null);
    }

    @Override
    public void setMedia(Media media) {
        if (!eventsEnabled()) { return; }
        // Replacing media always clears the previous one first, ending its playback if it was
        // still playing.
        if(this.media != null) { clearMedia(); }
        this.media = media;

        media.setAppName(appName);
        media.setAppType(appType);

        // Player name and version from setPlayerName and setPlayerVersion are applied only where
        // the media has none of its own.
        if( !this.playerVersion.isEmpty() && media.getMediaPlayerVersion().isEmpty() ){ media.setMediaPlayerVersion(this.playerVersion); }

        if( !this.playerName.isEmpty() && media.getMediaPlayerName().isEmpty() ){ media.setMediaPlayerName(this.playerName); }

        // Falls back to an empty label when no media identifier is both set and valid.
        String mediaLabel = "";
        if (getMediaLabel(media) != null) {
            mediaLabel = getMediaLabel(media);
        }
        int mediaLength = media.getLengthInSeconds();
        atiTag.addMedia(media, mediaLabel, mediaLength);
    }

    @Override
    public void avPlayEvent(long offset, HashMap<String, String> labels) {
        if (null == media || !eventsEnabled()) { return; }
        // A repeated play while the media already reports playing is ignored, so duplicate play
        // events are not sent.
        if (media.getIsPlaying() == true) { return; }
        // Play while buffering is sent as the end of buffering, not as a new play, and isPlaying
        // is left unchanged.
        if (media.getIsBuffering()) {
            atiTag.bufferEvent(false, labels);
        } else {
            isPlaying = true;
            // Media that has played before gets a resume. Only the very first play marks the media
            // as started, sends a play event and starts keep-alive hits.
            if (media.getPlaybackStarted()) {
                atiTag.resumeEvent(labels);
            } else {
                media.setPlaybackStarted(true);
                atiTag.playEvent(labels);
                addKeepAliveEventSchedule();
            }
        }
    }

    @Override
    public void avBufferEvent(long offset, HashMap<String, String> labels) {
        if (!eventsEnabled()) { return; }
        atiTag.bufferEvent(true, labels);
    }

    @Override
    public void avPauseEvent(long offset, HashMap<String, String> labels) {
        if (!eventsEnabled()) { return; }
        atiTag.pauseEvent(labels);
    }

    @Override
    public void avRewindEvent(long offset, int speed, HashMap<String, String> labels) { avSeekEvent(offset, labels); }

     @Override
    public void avFastForwardEvent(long offset, int speed, HashMap<String, String> labels) { avSeekEvent(offset, labels); }

     @Override
     public void avEndEvent(long offset, HashMap<String, String> labels) {
        if (!eventsEnabled()) { return; }
        // The keep-alive timer is cancelled on every end event, so keep-alive hits stop with
        // playback.
        isPlaying = false;
        removeKeepAliveEventSchedule();
        atiTag.stopEvent(labels);
     }

    @Override
     public void avUserActionEvent(String category, String action, long offset, HashMap<String, String> labels){
         if (!eventsEnabled()) { return; }
         // Only the 5-second heartbeat action produces a refresh hit; every other category or
         // action is ignored.
         if(category.equals("echo_hb") && action.equals("echo_hb_5")){
             atiTag.refreshEvent();
             EchoDebug.log(EchoDebugLevel.INFO, "Performed 5 secone heartbeat", null);
         }
     }

    @Override
    public void avSeekEvent(long offset, HashMap<String, String> labels) {
        if (!eventsEnabled()) { return; }
        atiTag.moveEvent(labels);
    }

    @Override
    public void setCounterName(String counterName) {
        atiTag.setScreen(counterName);
    }

    @Override
    public void viewEvent(String counterName, HashMap<String, String> labels) {
        if (!eventsEnabled()) { return; }
        // Writes into the caller's map when one is given. A null map is passed on without the
        // echo_event label.
        if(labels != null) { labels.put("echo_event", EchoEvent.VIEW.toString()); }
        this.counterName = counterName;
        atiTag.viewEvent(counterName, labels);
    }

    @Override
    public void userActionEvent(String category, String action, HashMap<String, String> labels) {
        if (!eventsEnabled()) { return; }
        // Unlike viewEvent, a null map is replaced so that the event type, category and action
        // labels are always sent.
        if(labels == null) { labels = new HashMap<String, String>(); }
        labels.put("echo_event", EchoEvent.USERACTION.toString());
        labels.put("event_category", category);
        labels.put("event_action", action);
        atiTag.customEvent(labels);
    }

    @Override
    public String getATISessionID() {
        // The value comes from the tag; the matching setter below ignores its argument.
        String vid = atiTag.getSessionId();
        return vid;
    }

    @Override
    public void setATISessionID(String atiSessionId) {

    }

    @Override
    public void setAppsFlyerUID(String uid) {

    }

    @Override
    public String getAppsFlyerUID() {
        return null;
    }

    public void keepAliveEvent() {
        if (!eventsEnabled()) { return; }
        atiTag.keepAliveEvent(KEEPALIVE_COUNTERNAME);
    }

    private void addKeepAliveEventSchedule(){
        if (!eventsEnabled()) { return; }
        // The null check keeps at most one pending keep-alive; a second play while one is
        // scheduled adds nothing.
        if (keepAliveTimer == null){
            keepAliveTimer = new Timer();
            // Each Timer fires once. The task sends a hit, cancels its own timer and schedules a
            // fresh one, giving a repeat every keepAliveDuration ms until avEndEvent cancels it.
            // With the 300000 default, hits go out every five minutes of play.
            keepAliveTimer.schedule(new TimerTask() {
                public void run() {
                    keepAliveEvent();
                    removeKeepAliveEventSchedule();
                    // The reschedule goes through eventsEnabled(), so keep-alives stop once the
                    // delegate is disabled.
                    addKeepAliveEventSchedule();

                }
            }, keepAliveDuration);

        }
    }

    private void removeKeepAliveEventSchedule(){
        if (keepAliveTimer != null){
            // cancel() discards the pending task, and clearing the field lets
            // addKeepAliveEventSchedule create a new timer.
            keepAliveTimer.cancel();
            keepAliveTimer = null;
        }
    }

    @Override
    public void appBackgrounded(HashMap<String, String> labels) {

    }

    @Override
    public void appForegrounded(HashMap<String, String> labels) {

    }

    @Override
    public void addLabels(HashMap<String, String> labels) {
        addProperties(labels);
    }

    @Override
    public void addProperties(HashMap<String, String> labels) {
        atiTag.addPersistentValues(labels);
    }

    @Override
    public void addLabel(String key, String value) {
        // Single-key label and property changes are refused. Callers must use the map and set
        // forms, which go to the tag's persistent values.
        throw new UnsupportedOperationException("EchoClient not expected to call this method");
    }

    @Override
    public void addProperty(String key, String value) {
        throw new UnsupportedOperationException("EchoClient not expected to call this method");
    }

    @Override
    public void updateDeviceId(String deviceId) {
        atiTag.setIDClient(deviceId);
    }

    @Override
    public void updateBBCUserLabels(BBCUser user) {
        // A valid hashed id is sent as is. A signed-in user without one is tagged
        // "unidentified-user". An expired token or a signed-out user has the id removed.
        if (user.hasHashedId() && !user.getTokenState().equals(UserTokenState.EXPIRED)){
            atiTag.setHashedUserId(user.getHashedId());
        }else{
            if (user.isSignedIn() && !user.getTokenState().equals(UserTokenState.EXPIRED)){
                atiTag.setHashedUserId("unidentified-user");
            }else {
                atiTag.removeHashedUserId();
            }
    
        }
    }

    @Override
    public void setBroker(Broker broker) {

    }

    @Override
    public void setContentLanguage(String contentLanguage) {
    }

    @Override
    public void setPlayerWindowState(WindowState windowState) {

    }

    @Override
    public void setPlayerIsSubtitled(boolean isSubtitled) {

    }

    @Override
    public void setPlayerIsPopped(boolean isPopped) {

    }

    @Override
    public void setPlayerVolume(int volume) {

    }

    @Override
    public void setPlayerDelegate(PlayerDelegate playerDelegate) {

    }

    @Override
    public void userStateChange() {
        // A change of user state stops reporting on the tag, and nothing in this delegate starts
        // it again.
        atiTag.stopReporting();
    }

    @Override
    public void setTraceId(String traceId) {
        // Stored as a persistent value, so the trace id is attached to later hits rather than to a
        // single event.
        HashMap<String, String> tags = new HashMap<String, String>() {{
            put("trace", traceId);
        }}; 
        atiTag.addPersistentValues(tags);
    }

    @Override
    public void liveEnrichmentFailed() {

    }

    @Override
    public void removeLabel(String key) {
        throw new UnsupportedOperationException("EchoClient not expected to call this method");
    }

    @Override
    public void removeProperty(String key) {
        throw new UnsupportedOperationException("EchoClient not expected to call this method");
    }

    @Override
    public void removeLabels(Set<String> labels) {
        removeProperties(labels);
    }

    @Override
    public void removeProperties(Set<String> labels) {
        atiTag.removeProperties(labels);
    }

    @Override
    public boolean requiresLabelCleansing() {
        return true;
    }

    @Override
    public void setDestination(Destination destination){
        // A null destination means the default one. Its id must be numeric, because it is also
        // parsed as the level-1 site id below, and a non-numeric id throws NumberFormatException
        // there.
        Destination _destination = destination == null ? Destination.DEFAULT : destination;
        String destinationValue = _destination.getId();
        config.put("destination", destinationValue);
        // The producer (level-2 site) is reset to the destination's default, so any producer set
        // earlier is replaced.
        setProducer(getDefaultLevel2SiteId(destinationValue));
        atiTag.setLevel1SiteId(Integer.parseInt(destinationValue));
        // Test and default destinations use the configured or built-in test log and domain. Any
        // other destination uses the fixed production log for both plain and SSL, plus the
        // production domain.
        if(!Destination.isTestOrDefaultSite(destinationValue)){
            atiTag.setLog(productionLog, productionLog);
            atiTag.setDomain(productionDomain);
        }else{
            String logSSL = getTestLogSSL();
            String log = getTestLog();
            atiTag.setLog(logSSL,log);
            String domain = getTestDomain();
            atiTag.setDomain(domain);
        }
        EchoDebug.log(EchoDebugLevel.INFO, String.format("Now using destination: %s", destinationValue), null);

    }

    @Override
    public void setProducer(int site){
        atiTag.setLevel2Site(site);
    }

    public void setPlayerName(String playerName){
        this.playerName = playerName;
    }

    public void setPlayerVersion(String playerVersion){
        this.playerVersion = playerVersion;
    }

    public void addManagedLabel(ManagedLabel label, String value) {

    }

    /**
     * Gives callers a starting map that points at the test log and domain with the default
     * destination. The constructor and atiUserConfig read these keys.
     */
    public static HashMap<String, String> getDefaultConfig() {
        HashMap<String, String> defaultConfig = new HashMap<>();
        defaultConfig.put("ati.log", testLog);
        defaultConfig.put("ati.ssl_log", testSSLLog);
        defaultConfig.put("ati.domain", defaultTestDomain);
        defaultConfig.put("ati.pixel_path", "/hit.xiti");
        defaultConfig.put("destination", Destination.DEFAULT.getId());
        defaultConfig.put("ati.enabled", "true");
        return defaultConfig;
    }

    private static HashMap<String, Object> atiUserConfig(final HashMap<String, String> config) {
        HashMap<String, Object> atiConfig = new HashMap<String, Object>();
        // Each log and domain key falls back to the built-in test value when absent, and the pixel
        // path falls back to "/hit.xiti".
        String log = config.get("ati.log") != null ? config.get("ati.log") : testLog;
        String sslLog =  config.get("ati.ssl_log") != null ? config.get("ati.ssl_log") : testSSLLog;
        String domain = config.get("ati.domain") != null ? config.get("ati.domain") : defaultTestDomain;
        String pixelPath = config.get("ati.pixel_path");
        atiConfig.put("log", log);
        atiConfig.put("logSSL", sslLog);
        atiConfig.put("domain", domain);
        atiConfig.put("pixelPath", pixelPath != null ? pixelPath : "/hit.xiti");
        // Identified-visitor persistence is always turned off, whatever the config holds.
        atiConfig.put("persistIdentifiedVisitor", false);

        return atiConfig;
    }

    private Boolean eventsEnabled() {
        return this.isEnabled && this.hasStartedAtiTag;
    }

    private String getMediaLabel(Media media) {
        // Identifiers are tried in fixed priority: version, episode, clip, vp, then service. The
        // first one that is both set and valid becomes the label. For example, an invalid version
        // id with a valid episode id yields the episode id.
        if (media.getVersionIdObject().isValueSet() && media.getVersionIdObject().isValueValid()) {
            return media.getVersionId();
        } else if (media.getEpisodeIdObject().isValueSet() && media.getEpisodeIdObject().isValueValid()) {
            return media.getEpisodeId();
        } else if (media.getClipIdObject().isValueSet() && media.getClipIdObject().isValueValid()) {
            return media.getClipId();
        } else if (media.getVpIdObject().isValueSet() && media.getVpIdObject().isValueValid()) {
            return media.getVpId();
        } else if (media.getServiceIdObject().isValueSet() && media.getServiceIdObject().isValueValid()) {
            return media.getServiceId();
        } else {
            return null;
        }
    }

    private int getDefaultLevel2SiteId(String destinationValue) {
        // Linear search over all destinations by id. An unknown id falls back to the default
        // destination's producer, so this never fails for unmatched input.
        for (Destination dest : Destination.values()) {
            if (destinationValue.equals(dest.getId()) ) {
                return dest.getDefaultProducerId();
            }
        }
        return Destination.DEFAULT.getDefaultProducerId();
    }

    /**
     * These getters re-read the config each time, so keys present at setDestination time take
     * effect on later switches to a test site.
     */
    String getTestDomain(){
        return config.get("ati.domain") != null ? config.get("ati.domain") : defaultTestDomain;
    }

    String getTestLogSSL(){
        return config.get("ati.ssl_log") != null ? config.get("ati.ssl_log") : testSSLLog;
    }

    String getTestLog(){
        return config.get("ati.log") != null ? config.get("ati.log") : testLog;
    }

}
