/*
 * Starts AppsFlyer reporting for a signed-in user once an ATI session ID is known, then passes the
 * trace value and that session ID to AppsFlyer as additional data. The constructor either marks
 * ATI as disabled, which starts AppsFlyer at once, or schedules a 5-second check that starts it
 * with the default session ID if none has arrived. setATISessionID, the timer task and
 * updateBBCUserLabels all lead to startAppsFlyer followed by setAdditionalData. startAppsFlyer
 * decides from config and the stored user whether the delegate ends enabled or disabled. Most of
 * the other Delegate callbacks have empty bodies.
 */
package uk.co.quarator.echo.delegate.appsflyer;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.enumerations.Destination;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.ManagedLabel;
import uk.co.quarator.echo.enumerations.WindowState;
import uk.co.quarator.echo.interfaces.Broker;
import uk.co.quarator.echo.interfaces.Delegate;
import uk.co.quarator.echo.interfaces.PlayerDelegate;
import uk.co.quarator.echo.util.EchoDebug;

public class AppsFlyerDelegate implements Delegate {

    /**
     * Returned by getAppsFlyerUID until startAppsFlyer passes its start conditions and reads the
     * library's ID.
     */
    private static final String defaultAppsFlyerUID = "No-AppsFlyerUID-available";
    /**
     * Initial session ID; checkATISessionId and setATISessionID compare against this same constant
     * to tell whether ATI has supplied an ID yet.
     */
    private static final String defaultSessionID = "No-atiSessionID-available";
    /**
     * Set through enable and disable; inside this class only startAppsFlyer calls either, so it
     * stays false until the AppsFlyer start conditions are met.
     */
    public Boolean isEnabled = false;

    private HashMap<String, String> config;
    private String trace;
    private Context context;
    private BBCUser bbcUser;
    private String ATISessionID = defaultSessionID;
    private String AppsFlyerUID = defaultAppsFlyerUID;
    private String destinationName = "";
    private Timer sessionIdCheckTimer;
    private AppsFlyerLibWrapper appsFlyerLib = new AppsFlyerLibWrapper();

    public AppsFlyerDelegate(final HashMap<String, String> config, Context context, BBCUser user){
        // Only the exact string "false" disables here, and a missing "enabled" key counts as
        // enabled; returning leaves the user, context, trace and timer unset and schedules
        // nothing.
        if (config.get("enabled") != null && config.get("enabled").equals("false"))
            return;

        this.config = config;
        this.trace = config.get("trace");
        this.context = context;
        this.bbcUser = user;

        //set Timer for ATI to check if session ID is set; if not kick off AppFlyer with variables that may not be correct.
        sessionIdCheckTimer = new Timer();

        // With ATI switched off no session ID will arrive, so a marker ID is set at once, which
        // runs startAppsFlyer from inside the constructor; the timer object is created but nothing
        // is scheduled on it.
        if("false".equals(config.get("ati.enabled"))) {
            setATISessionID("ati-disabled");
    
        }
        else {
            final TimerTask checkATISessionIdTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs once on the Timer's background thread, about 5000 ms after
                    // construction.
                    checkATISessionId();
                }
            };
            sessionIdCheckTimer.schedule(checkATISessionIdTimerTask, 5000);  //safety net to launch anyway if ATI fails to give session ID.
        }
    }

    private void startAppsFlyer(){

        // With no user there is no hashed ID to report, and with no config the constructor was
        // told "enabled" is "false", so in either case the delegate is disabled rather than
        // started.
        if (bbcUser == null || config == null) {
            this.disable();
            return;
        }

        // All three must hold: "appsflyer.enabled" must be exactly "true", and the user must be
        // signed in with a hashed ID. For example, a signed-in user without a hashed ID falls to
        // the else branch and disables the delegate.
        if ((config.get("appsflyer.enabled") != null && config.get("appsflyer.enabled").equals("true")) && bbcUser.isSignedIn() && bbcUser.hasHashedId()) {

            this.enable();

            //Configure AppsFlyerLibs
            appsFlyerLib.init("YOUR_APPSFLYER_DEV_KEY", null, context);
            // The hashed ID becomes the AppsFlyer customer user ID, set after init and before
            // start.
            String hashedId = bbcUser.getHashedId();
            appsFlyerLib.setCustomerUserId(hashedId);
            String appId = config.get("appsflyer.app_id");

            if (appId != null) {
                appsFlyerLib.setAppId(appId);
            }
            else
            {
                appsFlyerLib.setAppId("123");
            }
            // Read through the wrapper's public library instance, so getAppsFlyerUID reports the
            // library's ID from here on.
            AppsFlyerUID = appsFlyerLib.instance.getAppsFlyerUID(context);
            appsFlyerLib.start(context);
        }
        else
        {
            this.disable();
        }

    }

    private void checkATISessionId() {
        // The task was scheduled with a single delay, so cancelling only ends the timer's thread.
        sessionIdCheckTimer.cancel();

        // Still holding the default constant means setATISessionID was not called within the
        // delay, so AppsFlyer starts with the default ID. If setATISessionID already ran, nothing
        // happens here.
        if (ATISessionID == defaultSessionID) {
            startAppsFlyer();
            setAdditionalData();
        }
    }

    @Override
    public void addLabel(String key, String value) {

    }

    @Override
    public void addLabels(HashMap<String, String> labels) {

    }

    @Override
    public void addManagedLabel(ManagedLabel label, String value) {

    }

    @Override
    public void addProperties(HashMap<String, String> properties) {

    }

    @Override
    public void addProperty(String key, String value) {

    }

    @Override
    public void appBackgrounded(HashMap<String, String> view) {

    }

    @Override
    public void appForegrounded(HashMap<String, String> view)
    {

    }

    @Override
    public void avBufferEvent(long playhead, HashMap<String, String> view) {

    }

    @Override
    public void avEndEvent(long playhead, HashMap<String, String> view) {

    }

    @Override
    public void avFastForwardEvent(long playhead, int seekSpeed, HashMap<String, String> view) {

    }

    @Override
    public void avPauseEvent(long playhead, HashMap<String, String> view) {

    }

    @Override
    public void avPlayEvent(long playhead, HashMap<String, String> view) {

    }

    @Override
    public void avRewindEvent(long playhead, int seekSpeed, HashMap<String, String> view) {

    }

    @Override
    public void avSeekEvent(long playhead, HashMap<String, String> view) {

    }

    @Override
    public void avUserActionEvent(String eventType, String category, long playhead, HashMap<String, String> view) {

    }

    @Override
    public void clearCache() {

    }

    @Override
    public void clearMedia() {

    }

    @Override
    public void disable() {
        this.isEnabled = false;
    }

    @Override
    public void enable() {
        this.isEnabled = true;
    }

    @Override
    public void flushCache() {
        if (!this.isEnabled) return;
    }

    @Override
    public EchoCacheMode getCacheMode() {
        return null;
    }

    @Override
    public void liveEnrichmentFailed() {

    }

    @Override
    public void liveMediaUpdate(Media media, long playhead, long previousPlayhead) {

    }

    @Override
    public void removeLabel(String key) {

    }

    @Override
    public void removeLabels(Set<String> labels) {

    }

    @Override
    public void removeProperties(Set<String> properties) {

    }

    @Override
    public void removeProperty(String key) {

    }

    @Override
    public boolean requiresLabelCleansing() {
        return false;
    }

    @Override
    public void setBroker(Broker broker) {

    }

    @Override
    public void setCacheMode(EchoCacheMode cacheMode) {

    }

    @Override
    public void setContentLanguage(String language) {

    }

    @Override
    public void setCounterName(String counterName) {

    }

    @Override
    public void setMedia(Media media) {

    }

    @Override
    public void setMediaLength(long mediaLength) {

    }

    @Override
    public void setPlayerDelegate(PlayerDelegate playerDelegate) {

    }

    @Override
    public void setPlayerIsPopped(boolean popped) {

    }

    @Override
    public void setPlayerIsSubtitled(boolean subtitled) {

    }

    @Override
    public void setPlayerName(String playerName) {

    }

    @Override
    public void setPlayerVersion(String version) {

    }

    @Override
    public void setPlayerVolume(int volume) {

    }

    @Override
    public void setPlayerWindowState(WindowState windowState) {

    }

    @Override
    public void setProducer(int producerID) {

    }

    @Override
    public void setTraceId(String traceId) {

    }

    @Override
    public void start() {

    }

    @Override
    public void updateDeviceId(String deviceId) {

    }

    @Override
    public void userActionEvent(String type, String label, HashMap<String, String> view) {
    }

    @Override
    public void userStateChange() {

    }

    @Override
    public void viewEvent(String eventName, HashMap<String, String> view) {
        if (!this.isEnabled) return;
    }

    @Override
    public String getATISessionID() {
        return ATISessionID;
    }

    @Override
    public void setATISessionID(String sessionID) {

        if (sessionID == null){
            return;
        }

        // Any sessionID that is not the same object as the stored one, or a stored ID that is null
        // or still the default, triggers a new start. Passing the same String object again is
        // ignored. Each accepted call reruns startAppsFlyer and setAdditionalData.
        if (ATISessionID == null || ATISessionID != sessionID || ATISessionID == defaultSessionID) {
            ATISessionID = sessionID;
            startAppsFlyer();
            setAdditionalData();
        }
    }

    @Override
    public void setAppsFlyerUID(String id) {

    }

    @Override
    public String getAppsFlyerUID() {
        return AppsFlyerUID;
    }

    /**
     * Puts in whichever of trace and the ATI session ID are non-null and hands the map to the
     * library; it follows every startAppsFlyer, including when the delegate ends disabled.
     */
    private void setAdditionalData(){
        HashMap<String,Object> atiData = new HashMap<>();

        if(trace != null) {
            atiData.put("trace", trace);
        }
        if(ATISessionID != null){
            atiData.put("atiSessionID", ATISessionID);
        }

        appsFlyerLib.setAdditionalData(atiData );
    }

    @Override
    public void setDestination(Destination destination) {
        // Only the enum constant's name is kept; a null destination throws NullPointerException
        // here.
        this.destinationName = destination.name();
    }

    @Override
    public void updateBBCUserLabels(BBCUser bbcUser) {
        if (bbcUser == null) {
            EchoDebug.reportError("User passed in cannot be null, AppsFlyer will not start reporting.");
            return;
        }

        // A start happens only for a signed-in user with a hashed ID, and only when the stored
        // user is missing, signed out, or signed in without a hashed ID. Once the stored user has
        // both, later users are ignored; for example, a second signed-in user with a hashed ID
        // does not restart AppsFlyer.
        if(bbcUser.isSignedIn() && bbcUser.hasHashedId()) {
            if (this.bbcUser == null) {
                setBBCUserAndStartAppsFlyer(bbcUser);
            } else if (!this.bbcUser.isSignedIn()) {
                //now signed in
                setBBCUserAndStartAppsFlyer(bbcUser);
            } else if (this.bbcUser.isSignedIn() && !this.bbcUser.hasHashedId()) {
                //has  hashedID
                setBBCUserAndStartAppsFlyer(bbcUser);
            }
        }
    }

    /**
     * The user is stored before starting, because startAppsFlyer reads sign-in state and the
     * hashed ID from the field.
     */
    private void setBBCUserAndStartAppsFlyer(BBCUser bbcUser) {
        this.bbcUser = bbcUser;
        startAppsFlyer();
        setAdditionalData();
    }
}
