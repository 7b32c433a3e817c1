/*
 * Declares the Echo analytics API that applications call. It joins the AV, lifecycle and on-demand
 * interfaces with lifecycle control, version and device id queries, producer, destination and
 * cache settings, labels, properties, the user, and player state. Positions and the media length
 * are in milliseconds. Many calls match Delegate methods. The producer is accepted in several
 * forms: an enum, a string, a nations producer, or a masterbrand.
 */
package uk.co.quarator.echo.interfaces;

import java.util.HashMap;
import java.util.Set;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.enumerations.Destination;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.ManagedLabel;
import uk.co.quarator.echo.enumerations.NationsProducer;
import uk.co.quarator.echo.enumerations.Producer;
import uk.co.quarator.echo.enumerations.WindowState;

/**
 * The Echo analytics API that applications call. Positions are in milliseconds. The player's AV
 * actions, the user's lifecycle actions and the on-demand broker's calls (pause, user action on
 * media) are part of it.
 */
public interface Echo extends AVActions, LifecycleActions, OnDemandInterface {

    void start();

    void enable();

    void disable();

    String getAPIVersion();

    String getImplementationVersion();

    /**
     * Version queries kept alongside getAPIVersion and getImplementationVersion. These two are
     * marked deprecated.
     */
    @Deprecated
    String getLogicalVersion();

    @Deprecated
    String getBuildVersion();

    String getDeviceId();

    String getBarbDeviceId();

    void setDestination(Destination destination);

    /**
     * Four ways to set the producer: the Producer enum, a string, a NationsProducer, or a
     * masterbrand name.
     */
    void setProducer(Producer producer);

    void setProducer(String producer);

    void setNationsProducer(NationsProducer producer);

    void setProducerByMasterbrand(String masterbrand);

    void setCacheMode(EchoCacheMode mode);

    EchoCacheMode getCacheMode();

    void flushCache();

    void clearCache();

    void setContentLanguage(String contentLanguage);

    void setCounterName(String counterName);

    /**
     * The user is given whole, as a BBCUser snapshot.
     */
    void setBBCUser(BBCUser user);

    void addManagedLabel(ManagedLabel key, String value);

    void addLabel(String key, String value);

    void addLabels(HashMap<String, String> labels);

    void addProperty(String key, String value);

    void addProperties(HashMap<String, String> properties);

    void removeLabel(String key);

    void removeLabels(Set<String> keys);

    void removeProperty(String key);

    void removeProperties(Set<String> keys);

    void setTraceId(String traceId);

    void appForegrounded(HashMap<String, String> labels);

    void appBackgrounded(HashMap<String, String> labels);

    void viewEvent(String counterName, HashMap<String, String> labels);

    String getATISessionID();

    void setATISessionID(String atiSessionId);

    String getAppsFlyerUID();

    void setAppsFlyerUID(String uid);

    void setPlayerDelegate(PlayerDelegate playerDelegate);

    void setPlayerIsPopped(boolean isPopped);

    void setPlayerWindowState(WindowState windowState);

    void setPlayerVolume(int volume);

    void setPlayerIsSubtitled(boolean isSubtitled);

    void setMediaLength(long mediaLength);

    /**
     * Rewind and fast forward take a rate in addition to the position and labels.
     */
    void avRewindEvent(long position, int rewindRate, HashMap<String, String> labels);

    void avFastForwardEvent(long position, int forwardRate, HashMap<String, String> labels);
}
