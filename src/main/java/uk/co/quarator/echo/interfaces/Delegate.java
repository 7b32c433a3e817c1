/*
 * Declares what each analytics backend behind EchoClient must accept. It takes start, enable and
 * disable, and destination, producer and cache settings. It takes label and property changes. It
 * takes lifecycle, view and user events, and identifiers such as the ATI session and AppsFlyer
 * ids. It takes the user, player state, the broker and media, and the AV events with positions in
 * milliseconds. Every backend receives the same calls.
 */
package uk.co.quarator.echo.interfaces;

import java.util.HashMap;
import java.util.Set;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.enumerations.Destination;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.ManagedLabel;
import uk.co.quarator.echo.enumerations.WindowState;

/**
 * One analytics backend that EchoClient fans its calls out to. Positions are in milliseconds.
 */
public interface Delegate {

    void start();

    void enable();

    void disable();

    void setDestination(Destination destination);

    void setProducer(int producerId);

    void setCacheMode(EchoCacheMode cacheMode);

    /**
     * The cache mode can be read back, so callers can restore it after changing it.
     */
    EchoCacheMode getCacheMode();

    void flushCache();

    void clearCache();

    void setContentLanguage(String language);

    void setCounterName(String counterName);

    void setTraceId(String traceId);

    /**
     * Labels can be set under a ManagedLabel key or a free string key, singly or as a map.
     * Properties are a separate set with the same add and remove methods.
     */
    void addManagedLabel(ManagedLabel label, String value);

    void addLabel(String key, String value);

    void addLabels(HashMap<String, String> labels);

    void addProperty(String key, String value);

    void addProperties(HashMap<String, String> properties);

    void removeLabel(String key);

    void removeLabels(Set<String> keys);

    void removeProperty(String key);

    void removeProperties(Set<String> keys);

    /**
     * Tells the caller whether labels must be cleansed before they reach this backend.
     */
    boolean requiresLabelCleansing();

    void appForegrounded(HashMap<String, String> labels);

    void appBackgrounded(HashMap<String, String> labels);

    void viewEvent(String counterName, HashMap<String, String> labels);

    void userActionEvent(String eventName, String clipName, HashMap<String, String> labels);

    String getATISessionID();

    void setATISessionID(String atiSessionId);

    String getAppsFlyerUID();

    void setAppsFlyerUID(String uid);

    void updateDeviceId(String deviceId);

    void updateBBCUserLabels(BBCUser user);

    void userStateChange();

    void setPlayerName(String playerName);

    void setPlayerVersion(String playerVersion);

    void setPlayerDelegate(PlayerDelegate playerDelegate);

    void setPlayerIsPopped(boolean isPopped);

    void setPlayerWindowState(WindowState windowState);

    void setPlayerVolume(int volume);

    void setPlayerIsSubtitled(boolean isSubtitled);

    /**
     * Gives the backend the broker to read positions from between player reports.
     */
    void setBroker(Broker broker);

    void setMedia(Media media);

    void setMediaLength(long length);

    void clearMedia();

    /**
     * Takes the same arguments LiveInterface receives when a live programme changes: the updated
     * media and the position after and before the change.
     */
    void liveMediaUpdate(Media media, long newPosition, long oldPosition);

    void liveEnrichmentFailed();

    void avPlayEvent(long position, HashMap<String, String> labels);

    void avPauseEvent(long position, HashMap<String, String> labels);

    void avBufferEvent(long position, HashMap<String, String> labels);

    void avEndEvent(long position, HashMap<String, String> labels);

    void avSeekEvent(long position, HashMap<String, String> labels);

    /**
     * Rewind and fast forward add an integer rate to the usual position and labels.
     */
    void avRewindEvent(long position, int rate, HashMap<String, String> labels);

    void avFastForwardEvent(long position, int rate, HashMap<String, String> labels);

    /**
     * The media counterpart of userActionEvent, with a position added.
     */
    void avUserActionEvent(String eventName, String clipName, long position, HashMap<String, String> labels);
}
