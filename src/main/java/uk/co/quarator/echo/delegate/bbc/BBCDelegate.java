/*
 * Turns page views and playback heartbeats into activity events and posts them in batches to an
 * HTTP endpoint, holding events in an EventCache when sending is deferred or fails. View and
 * heartbeat calls build Event objects and pass them to sendActivity, which either caches them
 * (cache mode ALL) or wraps them with device, session and user tokens into one ActivityMessage
 * that a fresh AsyncHttpClient posts. Failures come back through onError, which recaches events on
 * connection errors and 5xx codes, and a repeating timer then retries through flushCache. Nothing
 * is sent unless the delegate is enabled and the user has a hashed id. The cache is written to
 * storage when the app is backgrounded and reloaded when it is foregrounded or the device id
 * changes.
 */
package uk.co.quarator.echo.delegate.bbc;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.delegate.bbc.eventmodel.ActivityMessage;
import uk.co.quarator.echo.delegate.bbc.eventmodel.App;
import uk.co.quarator.echo.delegate.bbc.eventmodel.Appsflyer;
import uk.co.quarator.echo.delegate.bbc.eventmodel.Content;
import uk.co.quarator.echo.delegate.bbc.eventmodel.Event;
import uk.co.quarator.echo.delegate.bbc.eventmodel.Player;
import uk.co.quarator.echo.delegate.bbc.eventmodel.Version;
import uk.co.quarator.echo.device.EchoDeviceDataProvider;
import uk.co.quarator.echo.enumerations.ApplicationType;
import uk.co.quarator.echo.enumerations.Destination;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.EchoDebugLevel;
import uk.co.quarator.echo.enumerations.ManagedLabel;
import uk.co.quarator.echo.enumerations.MediaClipType;
import uk.co.quarator.echo.enumerations.WindowState;
import uk.co.quarator.echo.interfaces.AsyncHttpClientCallback;
import uk.co.quarator.echo.interfaces.Broker;
import uk.co.quarator.echo.interfaces.Delegate;
import uk.co.quarator.echo.interfaces.PlayerDelegate;
import uk.co.quarator.echo.network.AsyncHttpClient;
import uk.co.quarator.echo.util.EchoDebug;

public class BBCDelegate implements Delegate, AsyncHttpClientCallback {
    /**
     * Checked before view, heartbeat and flush sends; set from the bag.enabled config key or by
     * enable() and disable().
     */
    public Boolean isEnabled = false;
    private BBCUser bbcUser;
    private Media media;

    private HashMap<String, String> config;
    private Timer cacheTimer;

    private ApplicationType appType;
    private EchoDeviceDataProvider device;
    private String appName;
    /**
     * Default target for posts; a bag.url config entry replaces it.
     */
    private String endpointUrl = "https://bag.api.quarator.co.uk/activity";
    protected String echoDeviceId = "";
    /**
     * OFFLINE by default: new events are posted at once and cached only when a send fails. ALL
     * caches every new event until a flush. NEVER drops events whose send failed.
     */
    private EchoCacheMode cacheMode = EchoCacheMode.OFFLINE;
    /**
     * Placeholders like this one and appsFlyerUID go out in each message until the setters supply
     * real values.
     */
    private String ATISessionID = "No-atiSessionID-available";
    /**
     * Holds the name of the Destination enum constant; view events need NEWS_PS or NEWS_PS_TEST,
     * and play events send it as their app name.
     */
    private String destinationName = "";
    private String appsFlyerUID = "No-AppsFlyerUID-available";
    private String trace;

    private String schemaVersion = "1.0.0";

    private EventCache cache;

    /**
     * Reads config keys: trace is copied into every message, cache_mode overrides the default
     * mode, bag.enabled enables only when it is exactly "true", and bag.url replaces the endpoint.
     * The map is kept and read again on each send for the app id.
     */
    public BBCDelegate(String appName,
                       ApplicationType appType,
                       final HashMap<String, String> config,
                       BBCUser bbcUser,
                       EventCache eventCache) {

        this.config = config;
        this.appName = appName;
        this.appType = appType;
        this.bbcUser = bbcUser;
        this.trace = config.get("trace");

        this.cache = eventCache;

        if (config.get("cache_mode") != null){
            cacheMode = EchoCacheMode.fromString(config.get("cache_mode"));
        }

        if (config.get("bag.enabled") != null && config.get("bag.enabled").equals("true")) {
            this.enable();
        }
      
        if (config.get("bag.url") != null) {
            this.endpointUrl = config.get("bag.url");
        }
    }

    @Override
    public void clearMedia() {
        media = null;
    }

    @Override
    public void liveMediaUpdate(Media updateMedia, long currentTimeElapsed, long previousTimeElapsed) {
        setMedia(updateMedia);
    }

    @Override
    public void enable() {
        this.isEnabled = true;
    }

    @Override
    public void disable() {
        this.isEnabled = false;
    }

    @Override
    public void setCacheMode(EchoCacheMode mode) {

        cacheMode = mode;

        // Switching to OFFLINE sends whatever ALL mode had been holding back, since in OFFLINE new
        // events no longer go through the cache.
        if (mode == EchoCacheMode.OFFLINE){
          flushCache();
        }
    }

    @Override
    public EchoCacheMode getCacheMode() {
      return cacheMode;
    }

    /**
     * Picks the id for a play event: a valid service id for live media, else a valid episode id,
     * else the version id, which may be null.
     */
    private String getMediaContentId(Media media) {

        if (media.isLive() && media.getServiceIdObject().isValueSet()
                && media.getServiceIdObject().isValueValid()) {
            return media.getServiceId();
        }
        if (media.getEpisodeIdObject().isValueSet()
                && media.getEpisodeIdObject().isValueValid()) {
            return media.getEpisodeId();
        }
        return getVersionId(media);
    }

    private String getVersionId(Media media) {
        if (media.getVersionIdObject().isValueSet()
                && media.getVersionIdObject().isValueValid()) {
            return media.getVersionId();
        }
        return null;
    }

    @Override
    public void flushCache() {
      
        if (!isEnabled) { return; }
        // Flushing needs a hashed user id; without one the events stay cached.
        if (bbcUser == null || bbcUser.getHashedId() == null) {
            EchoDebug.log(EchoDebugLevel.INFO,
                "User not signed in/personalisation disabled not sending view event to BAG", null);
            return;
        }

        // cache.flush empties the cache before the post, and onError puts the events back if the
        // post fails. isFlush true stops ALL mode from caching this batch again instead of sending
        // it.
        ArrayList<Event> batch = cache.flush();
        if (!batch.isEmpty()){
          sendActivity(batch, true);
        }
    }

    @Override
    public void clearCache() {
      cache.clear();
    }

    @Override
    public void appForegrounded(HashMap<String, String> labels){
        cache.loadFromStorage();
        flushCache();
    }

    @Override
    public void appBackgrounded(HashMap<String, String> labels){
        cache.saveToStorage();
    }

    /**
     * Non-AV user actions produce no event.
     */
    public void userActionEvent( String category, String action, HashMap<String, String> labels) { }

    @Override
    public void viewEvent(String counterName, HashMap<String, String> labels) {

      // Wraps a single label map into a one-element array; a null map makes viewEvents send
      // nothing.
      if (labels != null ) {
          viewEvents(counterName, new HashMap[] {labels});
      } else {
          viewEvents(counterName, null);
      }
    }

    public void viewEvents(String counterName, HashMap<String, String>[] eventsLabels) {

        if (!isEnabled) { return; }

        if (bbcUser.getHashedId() == null) {
            EchoDebug.log(EchoDebugLevel.INFO,
                          String.format("User not signed in/personalisation disabled not sending view event to BAG"),
                          null);
            return;
        }

        if (eventsLabels != null) {

            ArrayList<Event> events = new ArrayList<Event>();
  
            // Only article labels count, and only for the NEWS_PS or NEWS_PS_TEST destination. For
            // example, three label maps with one article among them yield a single event.
            for (HashMap<String, String> eventLabels : eventsLabels) {

               if ("article".equals(eventLabels.get("bbc_content_type"))
                   && (destinationName.equals("NEWS_PS") || destinationName.equals("NEWS_PS_TEST"))) {
                   
                   Event event = createViewEvent(eventLabels);
                   events.add(event);
               }
            }

            // sendActivity ignores an empty list, so a batch with no articles posts nothing.
            sendActivity(events, false);
        }
    }

    /**
     * Builds a "load" event from the bbc_content_id, language, bbc_content_type and page_title
     * labels; missing labels become null fields.
     */
    public Event createViewEvent(HashMap<String, String> labels) {

        String contentId = labels.get("bbc_content_id");
        String language = labels.get("language");
        String type = labels.get("bbc_content_type");
        String title = labels.get("page_title");
        Content content = new Content(contentId, language, null, type, title, null, null);

        Event event =  new Event(UUID.randomUUID().toString(), getTimeString(), "load", "ps_news", "news", content);

        return event;
    }

    public String getTimeString() {
        Date time = new Date();

        // Local time with its zone offset; Locale.ROOT keeps the output independent of the device
        // locale.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ROOT);

        String formattedTime = fmt.format(time);

        return formattedTime;
    }

    /**
     * Every send gets a new client from this method, so overriding it changes the HTTP client that
     * sendActivity uses.
     */
    public AsyncHttpClient createAsyncClient() {
        return new AsyncHttpClient();
    }

    protected void sendActivity(ArrayList<Event> events, boolean isFlush) {

        // In ALL mode new events only go into the cache, and the method returns before the empty
        // check, so nothing is posted until a flush.
        if ((cacheMode == EchoCacheMode.ALL) && !isFlush){
          for (Event e: events){
              cacheEvent(e);
          }
          return;
        }

        if (events == null || events.isEmpty()){
            return;
        }

        // The app id comes from the appsflyer.app_id config key and may be null.
        String appsFlyerAppId = config.get("appsflyer.app_id");

        App app = new uk.co.quarator.echo.delegate.bbc.eventmodel.App(
            appsFlyerAppId,
            this.getATISessionID()
        );

        Appsflyer appsflyer = new Appsflyer(
            this.appsFlyerUID
        );

        // One message per batch, with its own UUID, carrying the device id, schema version,
        // session and uid values or placeholders, all events, the user's access and identity
        // tokens, and the configured trace.
        ActivityMessage message = new ActivityMessage(
            UUID.randomUUID().toString(),
            this.echoDeviceId,
            "echo_android-19.8.1",
            this.schemaVersion,
            app,
            appsflyer,
            events.toArray(new Event [events.size()]),
            bbcUser.getAccessToken(),
            bbcUser.getIdentityToken(),
            trace
        );

        AsyncHttpClient httpClient = this.createAsyncClient();
        // Registers this delegate so the client reports its result through this class's callbacks.
        httpClient.setCallbackClass(this);

        try {
            httpClient.post(endpointUrl, message);
        } catch (Exception e) {
            // An exception from post is only logged; events are not cached on this path.
            EchoDebug.log(EchoDebugLevel.ERROR, String.format("Issue with post request: %s", e), null);
        }
    }

    @Override
    public String getATISessionID() {
        return ATISessionID;
    }

    @Override
    public void setATISessionID(String ATISessionID) {
        this.ATISessionID = ATISessionID;
    }

    @Override
    public String getAppsFlyerUID() {
        return appsFlyerUID;
    }

    /**
     * A null uid is ignored, so the previous value or the placeholder stays.
     */
    public void setAppsFlyerUID(String appsFlyerUID) {

        if (appsFlyerUID != null) {
            this.appsFlyerUID = appsFlyerUID;
        }
    }

    @Override
    public void setDestination(Destination destinationName) {
        this.destinationName = destinationName.name();
    }

    @Override
    public void setMedia(Media media) {

        if (this.media != null) {
            this.clearMedia();
        }

        this.media = media;
    }

    @Override
    public void avUserActionEvent( String category, String action, long position, HashMap<String, String> labels) {

      // Only the echo_hb / echo_hb_3 heartbeat produces a play event, and every other category and
      // action is ignored. The event is built from the media stored by setMedia, so setMedia must
      // be called first.
      if (category.equals("echo_hb") && action.equals("echo_hb_3")) {
            if (!isEnabled) { return; }
            if (bbcUser == null || bbcUser.getHashedId() == null) {
                EchoDebug.log(EchoDebugLevel.INFO,
                    "User not signed in/personalisation disabled not sending play event to BAG", null);
                return;
            }
            String contentId = getMediaContentId(media);
            String language = media.getLanguage();
            String avType = media.getAvType().toString();
            // An UNDEFINED clip type is reported as EPISODE.
            String type = (
                    media.getType() == MediaClipType.UNDEFINED ? MediaClipType.EPISODE : media.getType()
            ).toString();
            String title = media.getName();
            String consumptionMode = media.getConsumptionMode().toString();
            String versionId = getVersionId(media);
            String versionDuration = Long.toString(media.getLength());
            String positionString = Long.toString(position);
            String appName = this.destinationName;
            String producer = media.getProducer();

            Version version = new Version(versionId, versionDuration);
            // When there is no valid version id, the version is left out entirely rather than sent
            // with a null id.
            version = (versionId == null) ? null : version;

            Content content = new Content(contentId, language, avType, type, title, consumptionMode, version);
            uk.co.quarator.echo.delegate.bbc.eventmodel.Player player = new uk.co.quarator.echo.delegate.bbc.eventmodel.Player(positionString);
            Event event =  new Event (UUID.randomUUID().toString(), getTimeString(), "play", appName, producer, content);

            event.setPlayer(player);

            ArrayList<Event> events = new ArrayList<Event>();
            events.add(event);
            // Goes through sendActivity like view events, so ALL mode caches it as well.
            sendActivity(events, false);

        }
    }

    /**
     * Clears cached events when the hashed id changes, including sign-in (null to an id) and
     * sign-out (an id to null). For example, "a" to "b" clears the cache, while "a" to "a" or null
     * to null keeps it. this.bbcUser must already be set.
     */
    public void updateBBCUserLabels(BBCUser BBCUser) {
      String previousHashedId = this.bbcUser.getHashedId();
      if (previousHashedId == null ? BBCUser.getHashedId() != null : !previousHashedId.equals(BBCUser.getHashedId())) {
          this.clearCache();
      }
      this.bbcUser = BBCUser;
    }

    /**
     * Reloads events saved on disk and tries to send them with the new device id.
     */
    @Override
    public void updateDeviceId(String echoDeviceId) {
      this.echoDeviceId = echoDeviceId;
      cache.loadFromStorage();
      flushCache();
    }

    public void userStateChange(){
      clearCache();
    }

    public void onDataReceived(String data) {
        EchoDebug.log(EchoDebugLevel.INFO, "BAG Delegate successfully dispatched event", null);
    }

    /**
     * Error codes arrive as strings. "0" and "timeout" are both logged and cached, 4xx codes are
     * logged but not cached, and 5xx codes are cached without logging. For example, "503" is
     * cached silently and "404" is logged and dropped; caching also requires a mode other than
     * NEVER.
     */
    public void onError(String errorCode,  ActivityMessage activityData) {
        // Only log connection failures, timeouts and client (4xx) errors
        if ( errorCode.equals("0") || errorCode.equals("timeout") || (Integer.parseInt(errorCode) >= 400 && Integer.parseInt(errorCode) < 500)) {
            EchoDebug.log(EchoDebugLevel.ERROR, "BAG Delegate encountered an error when dispatching event: " + errorCode, null);
        }

        // Attempt to cache event on network failure response codes
        if (cacheMode != EchoCacheMode.NEVER && (errorCode.equals("0") || errorCode.equals("timeout") || Integer.parseInt(errorCode) >= 500)){
          Event[] events = activityData.getEvents();
          for (Event e: events){
            this.cacheEvent(e);
          }
        }
    }

    /**
     * In ALL mode no timer starts, so cached events wait for a flush from foregrounding, a device
     * id change or a switch to OFFLINE. In other modes each cached event restarts the retry timer.
     */
    public void cacheEvent(Event event) {
      cache.addEvent(event);
      if (cacheMode != EchoCacheMode.ALL) {
        startCacheTimer();
      }
    }

    /**
     * Cancels any running timer so only one exists, then runs flushCache on the timer's own thread
     * every 10 seconds, starting 10 seconds from now. The timer keeps firing after the cache is
     * empty, where flushCache sends nothing.
     */
    public void startCacheTimer(){

      if (cacheTimer != null) {
          cacheTimer.cancel();
      }

      final BBCDelegate delegate = this;

      TimerTask task = new TimerTask() {
          public void run() {
            delegate.flushCache();
          }
      };

      cacheTimer = new Timer();
      cacheTimer.schedule(task, 10000, 10000);
    }

    /**
     * From here on the overrides are empty, so trace ids, labels, properties and player settings
     * have no effect on the events this class sends.
     */
    @Override
    public void setTraceId(String traceID) {}

    @Override
    public void setMediaLength(long length) {}

    @Override
    public void setPlayerIsSubtitled(boolean isSubtitled) {}

    @Override
    public void setContentLanguage(String language) {}

    @Override
    public void setProducer(int producer) {}

    @Override
    public void setPlayerIsPopped(boolean isPopped) {}

    @Override
    public void setPlayerVolume(int volume) {}

    @Override
    public void setPlayerName(String name) {}

    @Override
    public void setPlayerVersion(String version) {}

    @Override
    public void setPlayerDelegate(PlayerDelegate playerDelegate) {}

    @Override
    public void setPlayerWindowState(WindowState accessibilityState) {}

    @Override
    public void setBroker(Broker broker) {}

    @Override
    public void setCounterName(String counterName) {}

    @Override
    public void addLabels( final HashMap<String, String> labels) {}

    @Override
    public void addProperties( final HashMap<String, String> properties) {}

    @Override
    public void addLabel( String key, String value) {}

    @Override
    public void addProperty( String key, String value) {}

    @Override
    public void addManagedLabel(ManagedLabel managedLabel, String value) {}

    @Override
    public void removeLabels(final Set<String> labelKeys) {}

    @Override
    public void removeProperties(final Set<String> labelKeys) {}

    @Override
    public void removeLabel( String key) {}

    @Override
    public void removeProperty(String key) {}

    @Override
    public void start() {}

    @Override
    public boolean requiresLabelCleansing() { return false; }

    @Override
    public void liveEnrichmentFailed() {}

    /**
     * The individual AV callbacks are empty; playback reaches this class only through the
     * echo_hb_3 heartbeat in avUserActionEvent.
     */
    public void avPlayEvent(long position, HashMap<String, String> labels) {}

    public void avPauseEvent(long position, HashMap<String, String> labels) {}

    public void avSeekEvent(long position, HashMap<String, String> labels) {}

    public void avBufferEvent(long position, HashMap<String, String> labels) {}

    public void avFastForwardEvent(long position, int fastForwardSpeed, HashMap<String, String> labels) {}

    public void avRewindEvent(long position, int rewindSpeed, HashMap<String, String> labels) {}

    public void avEndEvent(long position, HashMap<String, String> labels) {}

    /**
     * The single-argument onError does nothing; the two-argument form does the logging and
     * recaching.
     */
    public void onError(String errorCode) {}
}
