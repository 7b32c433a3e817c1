/*
 * Fans analytics calls out to a list of delegates that a factory builds, and tracks the client
 * state that gates those calls. The constructor layers the configuration, sets the global debug
 * mode, validates the result and builds delegates only if it is valid. It then initialises the
 * remote configuration, destination and config producer, and starts automatically unless "enabled"
 * or "auto-start" says otherwise. Most event methods run only when isEnabled and hasStarted are
 * both true, and label maps pass through LabelCleanser before each delegate gets its own copy.
 * Media calls follow an order: viewEvent, then setMedia, which builds a broker, then av events,
 * ending with avEndEvent.
 */
package uk.co.quarator.echo;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import uk.co.quarator.echo.delegate.appsflyer.AppsFlyerDelegate;
import uk.co.quarator.echo.delegate.ati.AtiDelegate;
import uk.co.quarator.echo.delegate.bbc.EventCache;
import uk.co.quarator.echo.delegate.comscore.ComScoreDelegate;
import uk.co.quarator.echo.delegate.spring.SpringDelegate;
import uk.co.quarator.echo.delegate.ukom.UkomWrapper;
import uk.co.quarator.echo.device.DefaultDeviceDataProvider;
import uk.co.quarator.echo.device.EchoDeviceDataProvider;
import uk.co.quarator.echo.device.EchoSharedPreferencesRepository;
import uk.co.quarator.echo.enumerations.ApplicationType;
import uk.co.quarator.echo.enumerations.Destination;
import uk.co.quarator.echo.enumerations.DeviceIdResetReason;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.EchoDebugLevel;
import uk.co.quarator.echo.enumerations.EchoProfileName;
import uk.co.quarator.echo.enumerations.EssError;
import uk.co.quarator.echo.enumerations.ManagedLabel;
import uk.co.quarator.echo.enumerations.Masterbrand;
import uk.co.quarator.echo.enumerations.MediaConsumptionMode;
import uk.co.quarator.echo.enumerations.NationsProducer;
import uk.co.quarator.echo.enumerations.Producer;
import uk.co.quarator.echo.enumerations.UserStateChangeType;
import uk.co.quarator.echo.enumerations.UserTokenState;
import uk.co.quarator.echo.enumerations.WindowState;
import uk.co.quarator.echo.factory.BrokerFactory;
import uk.co.quarator.echo.factory.DefaultDelegateFactory;
import uk.co.quarator.echo.factory.EchoDelegateFactory;
import uk.co.quarator.echo.identity.UserPromiseHelper;
import uk.co.quarator.echo.identity.UserPromiseHelperResult;
import uk.co.quarator.echo.interfaces.Broker;
import uk.co.quarator.echo.interfaces.Delegate;
import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.echo.interfaces.LiveInterface;
import uk.co.quarator.echo.interfaces.PlayerDelegate;
import uk.co.quarator.echo.interfaces.WebviewCookieManager;
import uk.co.quarator.echo.remote.RemoteConfigManager;
import uk.co.quarator.echo.util.EchoDebug;
import uk.co.quarator.echo.util.cleansing.LabelCleanser;
import uk.co.quarator.echo.util.webviewCookies.CookieManagerFactory;

/**
 * Implements LiveInterface as well as Echo because initBroker passes this instance to the live
 * broker, which calls back into liveMediaUpdate and the ESS label setters.
 */
public class EchoClient implements Echo, LiveInterface {

    /**
     * collateConfig writes ECHO_LIB_NAME and BUILD_VERSION into every collated config as "ml_name"
     * and "ml_version", after the custom values, so callers cannot override them.
     */
    public static final String ECHO_LIB_NAME = "echo_android";
    public static final String BUILD_VERSION = "19.8.1";
    /**
     * Returned by getAPIVersion and its deprecated alias getLogicalVersion.
     */
    private static final String LOGICAL_INTERFACE_VERSION = "10.0.0";
    /**
     * Holds the object returned by Media.getClone from setMedia. It is null when no media is set,
     * and avEventsEnabled uses that to block av calls; avEndEvent and clearMedia set it back to
     * null.
     */
    protected Media media;
    protected UserPromiseHelper userPromiseHelper;
    /**
     * Always created, but it only receives the Application and Context when "ukom.enabled" is
     * exactly "true" and an Application was passed. start() initialises it, and setBBCUser updates
     * its opt-in only after it reports hasStarted.
     */
    public UkomWrapper ukom;
    /**
     * Taken from the collated "cache_mode" at construction; setCacheMode replaces it only while no
     * media is playing.
     */
    EchoCacheMode cacheMode;
    EventCache eventCache;
    /**
     * Stays an empty list unless isValidConfig passes and the factory call succeeds, in which case
     * every fan-out loop in the class does nothing.
     */
    List<Delegate> delegates;
    /**
     * Seeded from userPromiseHelper on the first setBBCUser call and replaced by the new user at
     * the end of each successful call; resetUserData reads it to decide whether an expired token
     * still has a timer to cancel.
     */
    public BBCUser previousBBCUser;
    private BBCUser bbcUser;
    /**
     * Boxed flags; eventsEnabled needs isEnabled and hasStarted together, and hasStarted only ever
     * goes from false to true, in start().
     */
    private Boolean isEnabled, autoStart, hasStarted;
    private String essUrl;
    private Broker broker;
    private BrokerFactory brokerFactory;
    private boolean essEnabled;
    private boolean essHttpsEnabled;
    private boolean appInForeground;
    private boolean mediaActive;
    private LabelCleanser labelCleanser;
    /**
     * Labels of a play event held back while suppressingPlayEvent is set, replayed by
     * releaseSuppressedPlay.
     */
    private HashMap<String, String> suppressedPlayEventLabels;
    /**
     * Set by avNavigationEvent for live media enriched with ESS data, and cleared by
     * liveMediaUpdate or releaseSuppressedPlay; while it is true, avPlayEvent stores its labels
     * instead of sending.
     */
    private boolean suppressingPlayEvent;
    /**
     * configProducer holds the "producer" config value until the first viewEvent applies it; every
     * setProducer overload and setProducerByMasterbrand set it to null, so an explicit producer is
     * not overwritten later.
     */
    private String deviceId, barbDeviceId, configProducer, customDeviceId;
    /**
     * At most one token expiry timer is pending; scheduleTokenExpiry cancels the previous one
     * before creating another, and userForTimer is the user whose labels are refreshed when it
     * fires.
     */
    private Timer tokenExpiryTimer;
    private BBCUser userForTimer;
    /**
     * True when either "reset_data_on_user_state_change" or
     * "comscore.reset_data_on_user_state_change" is "true"; it gates resetUserData, resetDeviceId
     * and the early return in setBBCUser.
     */
    private Boolean resetDataOnUserStateChangeEnabled;
    private EchoDeviceDataProvider deviceDataProvider;
    private Boolean isCustomDeviceId;
    /**
     * Set by setCounterName or viewEvent; userActionEvent and setMedia report an error and do
     * nothing until it is true.
     */
    private boolean counterNameSet;
    /**
     * User held while events are off, replayed by start() or enable(). The constructor seeds it
     * with the initial user so the first start() pushes that user through setBBCUser.
     */
    private BBCUser bbcUserSetWhileDisabled;

    // Events are handed to the delegates in order on a single background thread
    private static ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Passed to the broker factory in initBroker, so it only reaches a broker if setPlayerDelegate
     * was called before setMedia; otherwise null is passed.
     */
    private PlayerDelegate playerDelegate;
    /**
     * Event names for user update events: EchoDeviceIDActionType replaces UserStateChangeAction
     * when a device ID reset reason is reported instead of a state change.
     */
    public String EchoDeviceIDActionType = "echo_device_id",
            UserStateChangeAction = "user_state_change";

    /**
     * Delegates with a null Application, so the UKOM wrapper never receives one; the two warnings
     * are logged only after full construction, which may already have run start().
     */
    @Deprecated
    public EchoClient(String appName,
                      ApplicationType applicationType,
                      String startCounterName,
                      Context context,
                      HashMap<String, String> customConfig,
                      BBCUser controlUser) {
        this(appName, applicationType, startCounterName, context, customConfig, new DefaultDelegateFactory(), new DefaultDeviceDataProvider(context, new EchoSharedPreferencesRepository(context)), new BrokerFactory(), controlUser);
        EchoDebug.log(EchoDebugLevel.WARN, "This initialiser is now deprecated please don't use it. The new initialiser is similar to this one it only requires you to pass in Application as an extra argument", null);
        EchoDebug.log(EchoDebugLevel.INFO, "New initialiser signature: \n EchoClient(String appName, ApplicationType appType, String startCounterName, Context context, HashMap<String, String> config, BBCUser bbcUser, Application application)", null);
    }

    /**
     * Public entry point that supplies the default delegate factory, device data provider built on
     * shared preferences, and broker factory.
     */
    public EchoClient(String appName,
                      ApplicationType applicationType,
                      String startCounterName,
                      Context context,
                      HashMap<String, String> customConfig,
                      BBCUser controlUser,
                      Application application) {
        this(appName, applicationType, startCounterName, context, customConfig, new DefaultDelegateFactory(), new DefaultDeviceDataProvider(context, new EchoSharedPreferencesRepository(context)), new BrokerFactory(), controlUser, application);
    }

    /**
     * Takes injected delegate factory and device data provider, with no control user and no
     * Application, so the default BBCUser is used and UKOM gets no Application.
     */
    EchoClient(String appName,
               ApplicationType applicationType,
               String startCounterName,
               Context context,
               HashMap<String, String> customConfig,
               EchoDelegateFactory delegateFactory,
               EchoDeviceDataProvider deviceDataProvider) {
        this(appName, applicationType, startCounterName, context, customConfig, delegateFactory, deviceDataProvider, new BrokerFactory(), null, null);
    }

    /**
     * Same as the injected form above but also accepts a broker factory and control user; the
     * Application is still null.
     */
    EchoClient(String appName,
               ApplicationType applicationType,
               String startCounterName,
               Context context,
               HashMap<String, String> customConfig,
               EchoDelegateFactory delegateFactory,
               EchoDeviceDataProvider deviceDataProvider,
               BrokerFactory brokerFactory,
               BBCUser controlUser) {
        this(appName, applicationType, startCounterName, context, customConfig, delegateFactory, deviceDataProvider, brokerFactory, controlUser, null);
    }
    
    /**
     * Main constructor; every other constructor ends up here.
     */
    EchoClient(String appName,
               ApplicationType applicationType,
               String startCounterName,
               Context context,
               HashMap<String, String> customConfig,
               EchoDelegateFactory delegateFactory,
               EchoDeviceDataProvider deviceDataProvider,
               BrokerFactory brokerFactory,
               BBCUser controlUser,
               Application application) {
        // Defaults are set before the try blocks so that fields hold usable values even when
        // configuration handling throws part way.
        isEnabled = true;
        autoStart = true;
        hasStarted = false;
        deviceId = null;
        barbDeviceId = null;
        isCustomDeviceId = false;
        ukom = new UkomWrapper();
        mediaActive = false;
        counterNameSet = false;

        media = null;
        delegates = new ArrayList<>();
        cacheMode = null;
        labelCleanser = new LabelCleanser();
        appInForeground = false;
        suppressingPlayEvent = false;
        tokenExpiryTimer = null;

        // A RuntimeException anywhere in this block skips the rest of it, possibly leaving
        // delegates empty, but is reported and construction carries on with the next block.
        try {
            // A null control user is replaced by a BBCUser built with false and null arguments.
            if (controlUser == null) {
                bbcUser = new BBCUser(false,null,null, null, null);
            } else {
                bbcUser = controlUser;
            }

            // The defaults below are written into the caller's own customConfig map, so the
            // caller's map gains these keys, and RemoteConfigManager.init later reads them from it
            // directly.
            if (customConfig.get("comscore.url") == null || customConfig.get("comscore.url").length() == 0) {
                customConfig.put("comscore.url", "scorecardresearch.com");
            }

            if (customConfig.get("remote_config_url") == null || customConfig.get("remote_config_url").length() == 0) {
                customConfig.put("remote_config_url", "https://remote-config.example/analytics-remote-config/");
            }

            if (customConfig.get("remote_config_refresh_duration") == null || customConfig.get("remote_config_refresh_duration").length() == 0) {
                customConfig.put("remote_config_refresh_duration", "3600000");
            }

            if (customConfig.get("producer_config_filename") == null || customConfig.get("producer_config_filename").length() == 0) {
                customConfig.put("producer_config_filename", "producers.json");
            }

            if (customConfig.get("masterbrand_config_filename") == null || customConfig.get("masterbrand_config_filename").length() == 0) {
                customConfig.put("masterbrand_config_filename", "masterbrands.json");
            }

            // Later layers win: a custom "debug" of "info" replaces the default "false" even if a
            // reporting profile also set it.
            HashMap<String, String> collatedConfig = collateConfig(customConfig);

            // Debug level and throwing behaviour are static EchoDebug settings, so they are set
            // first for later reports and apply to every client in the process.
            determineDebugMode(collatedConfig);
            configureDebugMode(collatedConfig);

            this.brokerFactory = brokerFactory;
            this.deviceDataProvider = deviceDataProvider;

            // These two keys only produce warnings; their values are not used anywhere else in the
            // constructor.
            Boolean useIDv5AddedToCollatedConfig = collatedConfig.containsKey("idv5.enabled");
            Boolean deviceIdAddedToCollatedConfig = collatedConfig.containsKey("device_id");

            if (useIDv5AddedToCollatedConfig) {
                EchoDebug.log(EchoDebugLevel.WARN, "idv5.enabled option no longer exists. IDV5 is now always enabled.", null);
            }

            if (deviceIdAddedToCollatedConfig) {
                EchoDebug.log(EchoDebugLevel.WARN, "device_id option no longer exists." +
                        " It cannot be set because IDV5 is now always enabled.", null);
            }

            // Read once here; getBarbDeviceId returns this stored value without asking the
            // provider again.
            barbDeviceId = deviceDataProvider.getBarbDeviceId();

            // Read from the collated config, so the defaults from getDefaultConfig apply when the
            // caller gives none.
            essUrl = collatedConfig.get("ess_url");
            essEnabled = Boolean.parseBoolean(collatedConfig.get("use_ess"));
            essHttpsEnabled = Boolean.parseBoolean(collatedConfig.get("ess_https_enabled"));
            cacheMode = EchoCacheMode.fromString(collatedConfig.get("cache_mode"));

            // Read from customConfig, not the collated map, so only the caller's own "enabled"
            // value can turn the client off; parseBoolean treats anything but "true" in any case
            // as false.
            if (customConfig.get("enabled") != null) {
                isEnabled = Boolean.parseBoolean(customConfig.get("enabled"));
            }

            // Boolean.valueOf gives false for a missing key.
            Boolean webviewCookiesEnabled = Boolean.valueOf(collatedConfig.get("webview_cookies_enabled"));

            // With webview cookies, the helper gets a cookie manager and true; otherwise it gets
            // null and isCustomDeviceId, which is false at this point.
            if (webviewCookiesEnabled) {
                WebviewCookieManager webviewCookieManager = CookieManagerFactory.build(context);
                userPromiseHelper = new UserPromiseHelper(this.deviceDataProvider, webviewCookieManager, true);
            } else {
                userPromiseHelper = new UserPromiseHelper(this.deviceDataProvider, null, isCustomDeviceId);
            }

            // The second key is only consulted when the first does not parse as true.
            resetDataOnUserStateChangeEnabled = Boolean.parseBoolean(customConfig.get("reset_data_on_user_state_change"));
                if (!resetDataOnUserStateChangeEnabled) {
                resetDataOnUserStateChangeEnabled = Boolean.parseBoolean(customConfig.get("comscore.reset_data_on_user_state_change"));
            }

            // Seeded so that start() applies the initial user through setBBCUser, which needs
            // events enabled and started.
            bbcUserSetWhileDisabled = bbcUser;

            // Delegates and the event cache are created only for a valid config; on failure the
            // client still exists but forwards nothing.
            if (isValidConfig(appName, applicationType, context, collatedConfig)) {
                eventCache = new EventCache(context);
                // Delegates receive their own shallow copy of the collated config, and the
                // original controlUser, which may be null, rather than the defaulted bbcUser.
                this.delegates = delegateFactory.getDelegates(appName, applicationType, startCounterName, context, deviceDataProvider,
                                                              shallowCopy(collatedConfig), controlUser, eventCache);

                // Exact match, so "TRUE" leaves UKOM without an Application and Context.
                boolean ukomEnabled = "true".equals(collatedConfig.get("ukom.enabled"));
                if (ukomEnabled && application != null) {
                    ukom.setApplication(application);
                    ukom.setContext(context);
                }
            }

        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }

        // Runs even when the first block failed. A non-numeric refresh duration makes parseInt
        // throw, which skips the destination and producer steps below.
        try {
            RemoteConfigManager.init(customConfig);
            int refreshDuration = Integer.parseInt(customConfig.get("remote_config_refresh_duration"));
            RemoteConfigManager.getInstance().runFetchConfigSchedule(refreshDuration);

            // DEFAULT is sent first so delegates always get a destination; Destination.valueOf
            // needs an exact constant name, and an unknown one throws IllegalArgumentException,
            // leaving DEFAULT in place.
            setDestination(Destination.DEFAULT);
            String destination = customConfig.get("destination");
            if (destination != null) {
                setDestination(Destination.valueOf(destination));
            }

            // Stored only; viewEvent applies it on the first view event.
            configProducer = customConfig.get("producer");
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }

        if (customConfig.get("auto-start") != null) {
            autoStart = Boolean.parseBoolean(customConfig.get("auto-start"));
        }

        // When auto-start is off the caller must call start(); enable() also starts the client
        // later if auto-start is on.
        if (isEnabled && autoStart) {
            start();
        }

        EchoDebug.log(EchoDebugLevel.INFO, "Echo Library initialised", null);
    }

    @Override
    public void start() {
        if (isEnabled && !hasStarted) {
            hasStarted = true;
            for (Delegate delegate : delegates) {
                delegate.start();
            }
            ukom.initialise();
            setATISessionID(getATISessionID());
            setAppsFlyerUID(getAppsFlyerUID());
            if (bbcUserSetWhileDisabled != null) {
                setBBCUser(bbcUserSetWhileDisabled);
            }
        }
    }

    @Override
    public void enable() {
        if (!isEnabled) {
            isEnabled = true;
            for (Delegate delegate : delegates) {
                delegate.enable();
            }

            if (hasStarted && bbcUserSetWhileDisabled != null) {
                setBBCUser(bbcUserSetWhileDisabled);
                bbcUserSetWhileDisabled = null;
            }

            if (autoStart && !hasStarted) {
                start();
            }
        }
    }

    @Override
    public void disable() {
        if (isEnabled) {
            clearMedia();

            isEnabled = false;
            for (Delegate delegate : delegates) {
                delegate.disable();
            }
        }
    }

    @Override
    public String getAPIVersion() {
        return LOGICAL_INTERFACE_VERSION;
    }

    @Override
    public String getImplementationVersion() {
        return BUILD_VERSION;
    }

    @Override
    @Deprecated
    public String getLogicalVersion() {
        return getAPIVersion();
    }

    @Override
    @Deprecated
    public String getBuildVersion() {
        return getImplementationVersion();
    }

    @Override
    public String getDeviceId() {
        return userPromiseHelper.getDeviceId();
 
    }

    /**
     * Does nothing unless reset-on-state-change is enabled, and only the USER_STATE_CHANGE reason
     * acts: delegates are told of the change and its type is stored as postponed in the helper for
     * a later user update event.
     */
    private void resetDeviceId(DeviceIdResetReason reason, UserPromiseHelperResult userPromiseHelperResult) {
        if (!resetDataOnUserStateChangeEnabled) {
            return;
        }

        if (reason == DeviceIdResetReason.USER_STATE_CHANGE) {
            for (Delegate delegate : delegates) {
                delegate.userStateChange();
            }

            userPromiseHelper.setPostponedUserStateChangeType(userPromiseHelperResult.getUserStateChangeType());
        }
    }

    @Override
    public String getBarbDeviceId() {
        return barbDeviceId;
    }

    public String getComscoreDeviceId() {
        return getDeviceId();
    }

    @Override
    public void setDestination(Destination destination) {
        if (destination == null) {
            destination = Destination.DEFAULT;
        }
        for (Delegate delegate : delegates) {
            delegate.setDestination(destination);
        }
    }

    @Override
    public void setProducer(Producer producer) {
        configProducer = null;
        int value = (producer == null) ? 0 : producer.getId(); // Send 0 to clear the Producer
        for (Delegate delegate : delegates) {
            delegate.setProducer(value);
        }
    }

    @Override
    public void setNationsProducer(NationsProducer producer) {
        if (producer == null || producer.equals(NationsProducer.NONE)) {
            removeProperty("nations_producer");
        } else {
            addProperty("nations_producer", producer.toString());
        }
    }

    @Override
    public void setProducer(String producer) {
        try {
            configProducer = null;
            if (producer == null || producer.isEmpty() || producer.toLowerCase(Locale.ROOT).equals("null")) {
                Integer value = 0; // Send 0 to clear the producer
                for (Delegate delegate : delegates) {
                    delegate.setProducer(value);
                }
            } else if(RemoteConfigManager.getInstance().hasProducerConfig()) {
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                // Send Producer ID from remote config
                Integer value = remoteConfigManager.getProducer(producer.toUpperCase(Locale.ROOT));
                for (Delegate delegate : delegates) {
                    delegate.setProducer(value);
                }
            } else { // Use local enum lookup
                setProducer(Producer.valueOf(producer.toUpperCase(Locale.ROOT)));
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void setProducerByMasterbrand(String masterbrand) {
        try {
            configProducer = null;
            if (masterbrand == null || masterbrand.isEmpty() || masterbrand.toLowerCase(Locale.ROOT).equals("null")) {
                setProducer("");
            } else if (RemoteConfigManager.getInstance().hasMasterbrandConfig()) {
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                // Get the corresponding enum from remote config
                String value = remoteConfigManager.getProducerByMasterbrand(masterbrand);
                setProducer(value);
            } else {
                setProducer(Masterbrand.valueOf(masterbrand.toUpperCase(Locale.ROOT)).getProducer());
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    /**
     * The cache mode cannot be changed while media is active.
     */
    @Override
    public void setCacheMode(EchoCacheMode mode) {
        try {
            // mediaActive is true from a sent avPlayEvent until avEndEvent; during that window the
            // request is ignored, and reported only when debug is on.
            if(mediaActive == false) {
                for (Delegate delegate : delegates) {
                    delegate.setCacheMode(mode);
                }

                cacheMode = mode;
            } else {
                if (EchoDebug.DEBUG_ENABLED) {
                    EchoDebug.reportError(new RuntimeException("Cannot change the cache mode after calling avPlayEvent() and before calling avEndEvent()"), true);
                }
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    /**
     * This will return the value for the cache mode preference which will be set based on the cache mode passed in the config
     * or the most recently set preference value set with a call to {@link EchoClient#setCacheMode} otherwise it will be null.
     */
    @Override
    public EchoCacheMode getCacheMode() {
        return this.cacheMode;
    }

    /**
     * Attempts to send any cached events
     */
    @Override
    public void flushCache() {
        // Requires only isEnabled, not hasStarted.
        if (!isEnabled) {
            return;
        }

        try {
            for (Delegate delegate : delegates) {
                delegate.flushCache();
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    /**
     * Clear all cached events
     */
    @Override
    public void clearCache() {
        if (!isEnabled) {
            return;
        }

        try {
            for (Delegate delegate : delegates) {
                delegate.clearCache();
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void setContentLanguage(String contentLang) {
        try {
            for (Delegate delegate : delegates) {
                delegate.setContentLanguage(contentLang);
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }

    }

    /**
     * Accepts and ignores the codec; nothing reaches the delegates.
     */
    @Deprecated
    public void setMediaCodec(String mediaCodec) {
    }

    /**
     * Accepts and ignores the CDN value.
     */
    @Deprecated
    public void setMediaCDN(String mediaCDN) {
    }

    /**
     * Accepts and ignores the bitrate.
     */
    @Deprecated
    public void setMediaPlaybackBitrate(int bitrate) {
    }

    /**
     * Each putAll overwrites earlier keys, so precedence runs from Echo defaults, through the
     * delegate defaults and the reporting profile named by "reporting_profile", to the caller's
     * config, with "ml_name" and "ml_version" forced last.
     */
    protected static HashMap<String, String> collateConfig(HashMap<String, String> customConfig) {
        HashMap<String, String> config = new HashMap<>();
        config.putAll(getDefaultConfig());
        config.putAll(AtiDelegate.getDefaultConfig());
        config.putAll(ComScoreDelegate.getDefaultConfig());
        config.putAll(SpringDelegate.getDefaultConfig());
        String profileName = customConfig.get("reporting_profile");
        EchoProfileName profile = EchoProfileName.getEnum(profileName);
        config.putAll(EchoReportingProfiles.getConfigForProfile(profile));
        config.putAll(customConfig);

        config.put("ml_name", ECHO_LIB_NAME);
        config.put("ml_version", BUILD_VERSION);

        return config;
    }

    /**
     * Builds a new map on every call. isValidConfig requires "enabled", "ukom.enabled" and
     * "auto-start" to end up exactly "true" or "false".
     */
    public static HashMap<String, String> getDefaultConfig() {
        HashMap<String, String> defaultConfig = new HashMap<>();
        defaultConfig.put("enabled", "true");
        defaultConfig.put("auto-start", "true");
        defaultConfig.put("debug", "false");
        defaultConfig.put("ess_url", "ess.api.example");
        defaultConfig.put("use_ess", "false");
        defaultConfig.put("ess_https_enabled", "true");
        defaultConfig.put("ukom.enabled", "true");
        defaultConfig.put("cache_mode", EchoCacheMode.OFFLINE.toString());
        return defaultConfig;
    }

    @Override
    public void setCounterName(String counterName) {
        try {
            String cleansedCounterName = this.labelCleanser.cleanCountername(counterName);
            counterNameSet = true;
            for (Delegate delegate : delegates) {
                if (delegate.requiresLabelCleansing()) {
                    delegate.setCounterName(cleansedCounterName);
                } else {
                    delegate.setCounterName(counterName);
                }
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    /**
     * Always cancels any pending timer first, so a null timestamp or a non-positive duration
     * leaves no timer. The delay comes from the user, not from the timestamp argument: a user
     * reporting 5000 gets a task that runs expireToken once after 5000 milliseconds on the Timer's
     * own thread.
     */
    private void scheduleTokenExpiry(Date tokenRefreshTimestamp, BBCUser user) {
        try {
            removeScheduledTokenExpiry();

            if (tokenRefreshTimestamp == null) {
                return;
            }
            long durationMillis = user.getDurationUntilTokenExpiry();

            if (durationMillis > 0) {
                userForTimer = user;
                tokenExpiryTimer = new Timer();
                tokenExpiryTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        expireToken();
                    }
                }, durationMillis);
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    /**
     * Runs on the timer thread and re-sends the stored user's labels so delegates can reflect the
     * new token state; clearing userForTimer makes it act once.
     */
    private void expireToken() {
        try {
            if (userForTimer != null) {
                for (Delegate delegate : delegates) {
                    delegate.updateBBCUserLabels(userForTimer);
                }
            }
            userForTimer = null;
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    /**
     * Cancelling discards the pending task, so expireToken will not run for the old user.
     */
    private void removeScheduledTokenExpiry() {
        if (tokenExpiryTimer != null) {
            tokenExpiryTimer.cancel();
            tokenExpiryTimer = null;
        }
    }

    /**
     * For a VALID token, a reported reset reason clears cached events, which clearCache skips
     * while disabled, and a refresh timestamp schedules expiry. For EXPIRED, the timer is
     * cancelled only if the previous user was not already expired; other token states do nothing.
     */
    public void resetUserData(BBCUser bbcUser, DeviceIdResetReason deviceIdResetReason) {
        if (bbcUser.getTokenState().equals(UserTokenState.VALID)) {
            if (deviceIdResetReason != null) {
                clearCache();
            }
            Date refreshTimestamp = bbcUser.getTokenRefreshTimestamp();
            if (refreshTimestamp != null) {
                scheduleTokenExpiry(refreshTimestamp, bbcUser);
            }
        } else if (bbcUser.getTokenState().equals(UserTokenState.EXPIRED)) {
            if ((previousBBCUser != null) && !previousBBCUser.getTokenState().equals(UserTokenState.EXPIRED)) {
                removeScheduledTokenExpiry();
            }
        }
    }

    /**
     * Runs on the caller's thread, not the executor. When the helper reports a postponed state
     * change, the caller's labels are replaced by the two reset labels, and the postponed type is
     * cleared after delegates have been called so it is sent only once.
     */
    private void sendUserUpdateEvent(final BBCUser bbcUser, String eventName, String clipName,
                                     HashMap<String, String> labels, UserPromiseHelperResult userPromiseHelperResult) {

        /*
         * The labels need to be cleared if device id was reset for user state change.
         */
        if (userPromiseHelperResult.getIsPostponedUserStateChange()) {
            labels = new HashMap<>();
            labels.put("is_background", "true");
            labels.put("device_id_reset", "1");
        }

        for (Delegate delegate : delegates) {
            delegate.userActionEvent(eventName, clipName, labels);
        }

        if (userPromiseHelperResult.getIsPostponedUserStateChange()) {
            userPromiseHelper.clearPostponedUserStateChangeType();
        }
    }

    /**
     * This will return false if events are disabled, keeping the user
     * so that it can be set when Echo is re-enabled
     */
    public Boolean userShouldUpdate(BBCUser user){
        // eventsEnabled is also false before start(), so a user set before starting is held too
        // and replayed by start().
        if (!eventsEnabled()){
            bbcUserSetWhileDisabled = user;
            return false;
        }
        return true;
    }

    @Override
    public void setBBCUser(final BBCUser user) {
        try {
            if (userShouldUpdate(user))
            {
                String eventName = this.UserStateChangeAction;
                String clipName;
                HashMap<String, String> labels;
                labels = new HashMap<>();

                // Seeded from the helper only once, before the helper is given the new user, so
                // the first comparison uses the helper's existing user.
                if(this.previousBBCUser == null){
                    this.previousBBCUser = userPromiseHelper.getBbcUser();
                }

                /**
                 * userPromiseHelper checks to see if either a device reset is needed or the user has
                 * changed between states and passes back a deviceResetReason
                 */
                UserPromiseHelperResult userPromiseHelperResult = userPromiseHelper.setBbcUser(user);
                DeviceIdResetReason deviceIdResetReason = userPromiseHelperResult.getDeviceIdResetReason();
                // By default the clip name is the state change type and the event name is
                // UserStateChangeAction; the reset branch below may replace both.
                clipName = userPromiseHelperResult.getUserStateChangeType().toString();


                // A null or empty ID from the helper is not forwarded, so delegates keep their
                // previous device ID.
                String newDeviceId = userPromiseHelper.getDeviceId();
                if (newDeviceId != null && !newDeviceId.isEmpty()) {
                    for (Delegate delegate : delegates) {
                        delegate.updateDeviceId(newDeviceId);
                    }
                }

                /**
                 * resetUserData calls clearCache so we need to call this before resetDeviceId
                 */
                if (resetDataOnUserStateChangeEnabled) {
                    resetUserData(user, deviceIdResetReason);
                }

                // A null reason means no device ID reset, and the labels stay empty apart from
                // "is_background" added below.
                if (deviceIdResetReason != null) {
                    resetDeviceId(deviceIdResetReason, userPromiseHelperResult);
                    /**
                     * A user state change postponed by resetDeviceId sends no event here
                     */
                    if (resetDataOnUserStateChangeEnabled && deviceIdResetReason.equals(DeviceIdResetReason.USER_STATE_CHANGE)) {
                        // Returning here skips the user label update, the event, the UKOM opt-in
                        // and the updates of previousBBCUser and bbcUserSetWhileDisabled; the
                        // postponed change is sent later through sendUserUpdateEvent.
                        return;
                    }

                    // The reset label is added for every reason except a first install without a
                    // postponed change; ECHO_UPGRADE gets "1", a plain FIRST_INSTALL gets none.
                    if (deviceIdResetReason != DeviceIdResetReason.FIRST_INSTALL || userPromiseHelperResult.getIsPostponedUserStateChange()) {
                        labels.put("device_id_reset", "1");
                    }

                    /**
                     * This sets the reset reason as the action name instead of the user state change
                     */
                    if (userPromiseHelperResult.getUserStateChangeType().equals(UserStateChangeType.NONE) ||
                            deviceIdResetReason.equals(DeviceIdResetReason.FIRST_INSTALL) ||
                            deviceIdResetReason.equals(DeviceIdResetReason.ECHO_UPGRADE)) {
                        eventName = this.EchoDeviceIDActionType;
                        clipName = deviceIdResetReason.toString();
                    }
                }

                // Every delegate gets the new user's labels whether or not an event follows.
                for (Delegate delegate : delegates) {
                    delegate.updateBBCUserLabels(user);
                }

                // Nothing is sent when the state type is NONE and no reset reason exists.
                if (userPromiseHelperResult.getUserStateChangeType() != UserStateChangeType.NONE || userPromiseHelperResult.getDeviceIdResetReason() != null) {
                    labels.put("is_background", "true");
                    sendUserUpdateEvent(user, eventName, clipName, labels, userPromiseHelperResult);
                }

                // The opt-in is only updated once UKOM has started, which start() arranges before
                // it replays any held user.
                if (ukom.hasStarted()) {
                    ukomSetOptInUser(user);
                }
                // Recorded only after a successful update, and the held user is dropped so start()
                // or enable() do not replay it again.
                this.previousBBCUser = user;
                bbcUserSetWhileDisabled = null;
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    /**
     * Signed-out users and signed-in users with a hashed ID are opted in; a signed-in user without
     * a hashed ID is opted out; null changes nothing.
     */
    private void ukomSetOptInUser(BBCUser user) {
        if (user == null) return;

        if (!user.isSignedIn() || user.hasHashedId()) {
            ukom.setOptIn(true);
        } else {
            ukom.setOptIn(false);
        }
    }

    @Override
    public void addManagedLabel(ManagedLabel key, String value) {
        try {
            String cleansedValue = this.labelCleanser.cleanLabelValue(key.toString(), value);

            if (cleansedValue == null && value == null) {
                return;
            }

            for (Delegate delegate : delegates) {
                if (delegate.requiresLabelCleansing()) {
                    delegate.addManagedLabel(key, cleansedValue);
                } else {
                    delegate.addManagedLabel(key, value);
                }
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void addLabels(HashMap<String, String> labels) {
        addProperties(labels);
    }

    @Override
    public void addProperties(HashMap<String, String> properties) {
        try {
            HashMap<String, String> cleansedLabels = sanitizeLabels(properties);

            if (cleansedLabels == null || cleansedLabels.isEmpty()) {
                return;
            }

            for (Delegate delegate : delegates) {
                delegate.addProperties(shallowCopy(cleansedLabels));
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void addLabel(String key, String value) {
        addProperty(key, value);
    }

    @Override
    public void addProperty(String key, String value) {
        try {
            HashMap<String, String> property = new HashMap<>();
            property.put(key, value);
            addProperties(property);
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void removeLabels(Set<String> keys) {
        removeProperties(keys);
    }

    @Override
    public void removeProperties(Set<String> keys) {
        try {
            Set<String> cleansedKeys = sanitizeLabels(keys);
            if (cleansedKeys == null || cleansedKeys.isEmpty()) {
                return;
            }
            for (Delegate delegate : delegates) {
                delegate.removeProperties(cleansedKeys);
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void removeLabel(String key) {
        removeProperty(key);
    }

    @Override
    public void removeProperty(String key) {
        try {
            Set<String> keys = new HashSet<>();
            keys.add(key);
            removeProperties(keys);
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void setTraceId(String traceId) {
        try {
            for (Delegate delegate : delegates) {
                delegate.setTraceId(traceId);
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void appForegrounded(HashMap<String, String> labels) {
        try {
            if (appInForeground) {
                EchoDebug.reportError(new IllegalStateException("Application has already been foregrounded."), true);
            }

            HashMap<String, String> cleansedLabels = sanitizeLabels(labels);

            appInForeground = true;
            for (Delegate delegate : delegates) {
                delegate.appForegrounded(shallowCopy(cleansedLabels));
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void appBackgrounded(HashMap<String, String> labels) {
        try {
            if (EchoDebug.DEBUG_ENABLED) {
                if (!appInForeground) {
                    EchoDebug.reportError(new IllegalStateException("Application has already been backgrounded."), true);
                }
            }

            HashMap<String, String> cleansedLabels = sanitizeLabels(labels);

            appInForeground = false;
            for (Delegate delegate : delegates) {
                delegate.appBackgrounded(shallowCopy(cleansedLabels));
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void viewEvent(final String counterName, HashMap<String, String> labels) {
        // return if events are disabled or Echo has not started
        if (!eventsEnabled()) {
            return;
        }

        try {
            // Apply the producer given in the config on the first view event
            if (configProducer != null) {
                setProducer(configProducer);
                configProducer = null;
            }

            final String cleansedCounterName = this.labelCleanser.cleanCountername(counterName);

            final HashMap<String, String> cleansedLabels = sanitizeLabels(labels);
            counterNameSet = true;
            for (final Delegate delegate : delegates) {
                Runnable runnable = () -> {
                    if (delegate.requiresLabelCleansing()) {
                        delegate.viewEvent(cleansedCounterName, shallowCopy(cleansedLabels));
                    } else {
                        // The raw labels map is captured by reference and copied only when the
                        // task runs.
                        delegate.viewEvent(counterName, shallowCopy(labels));
                    }
                };
                newSingleThreadExecutor.submit(runnable);
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void userActionEvent(final String eventName, final String clipName, HashMap<String, String> labels) {
        if (!eventsEnabled()) {
            return;
        }

        try {

            // if counter name has not been set, report error
            if (!counterNameSet) {
                EchoDebug.reportError(new IllegalStateException("userActionEvent not available before a call to viewEvent (to set counter name)."), true);
                return;
            }

            //labels can be null or empty
            final HashMap<String, String> cleansedLabels = sanitizeLabels(labels);

            for (final Delegate delegate : delegates) {
                Runnable runnable = () -> {
                    if (delegate.requiresLabelCleansing()) {
                        delegate.userActionEvent(eventName, clipName, shallowCopy(cleansedLabels));
                    } else {
                        delegate.userActionEvent(eventName, clipName, shallowCopy(labels));
                    }
                };
                newSingleThreadExecutor.submit(runnable);
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public String getATISessionID() {
        String atiSessionId = null;
        for (Delegate delegate : delegates) {
            if (delegate instanceof AtiDelegate) {
                atiSessionId = delegate.getATISessionID();
            }
        }
        return atiSessionId;
    }

    @Override
    public void setATISessionID(String atiSessionId) {
        for (Delegate delegate : delegates) {
            delegate.setATISessionID(atiSessionId);
        }
    }

    @Override
    public String getAppsFlyerUID() {
        String appsFlyerUID = null;
        for (Delegate delegate : delegates) {
            if (delegate instanceof AppsFlyerDelegate) {
                appsFlyerUID = delegate.getAppsFlyerUID();
            }
        }
        return appsFlyerUID;
    }

    @Override
    public void setAppsFlyerUID(String uid) {
        for (Delegate delegate : delegates) {
            delegate.setAppsFlyerUID(uid);
        }
    }

    @Override
    public void setPlayerName(final String playerName) {
        try {
            if (playerName == null || playerName.trim().length() == 0) {
                EchoDebug.reportArgumentError("Player name cannot be null / empty: '" + playerName + "'");
                return;
            }

            final String cleansedPlayerName = this.labelCleanser.cleanLabelValue("ns_st_mp", playerName);
            for (final Delegate delegate : delegates) {
                if(delegate.requiresLabelCleansing()) {
                    delegate.setPlayerName(cleansedPlayerName); // cleansedValue could be null.
                } else {
                    delegate.setPlayerName(playerName);
                }
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void setPlayerVersion(final String playerVersion) {
        try {
            if (playerVersion == null || playerVersion.trim().length() == 0) {
                EchoDebug.reportArgumentError("Player version cannot be null / empty: '" + playerVersion + "'");
                return;
            }

            final String cleansedPlayerVersion = this.labelCleanser.cleanLabelValue("ns_st_mv", playerVersion);
            for (final Delegate delegate : delegates) {
                if(delegate.requiresLabelCleansing()) {
                    delegate.setPlayerVersion(cleansedPlayerVersion); // cleansedValue could be null.
                } else {
                    delegate.setPlayerVersion(playerVersion);
                }
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void setPlayerDelegate(PlayerDelegate playerDelegate) {
        try {
            if (playerDelegate == null) {
                EchoDebug.reportArgumentError("Player delegate cannot be null: '" + playerDelegate + "'");
                return;
            }
            this.playerDelegate = playerDelegate;
        } catch(RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }


    @Override
    public void setPlayerIsPopped(final boolean isPopped) {
        try {
            for (final Delegate delegate : delegates) {
                delegate.setPlayerIsPopped(isPopped);
            }

        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void setPlayerWindowState(final WindowState windowState) {
        try {
            if (windowState == null) {
                EchoDebug.reportArgumentError("Player window state cannot be null: '" + windowState + "'");
                return;
            }
            for (final Delegate delegate : delegates) {
                delegate.setPlayerWindowState(windowState);
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void setPlayerVolume(final int volume) {
        try {
            if (volume < 0 || volume > 100) {
                EchoDebug.reportArgumentError("Player volume must be between 0 and 100. Not valid: '" + volume + "'");
                return;
            }

            for (final Delegate delegate : delegates) {
                delegate.setPlayerVolume(volume);
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void setPlayerIsSubtitled(final boolean isSubtitled) {
        try {
            for (final Delegate delegate : delegates) {
                delegate.setPlayerIsSubtitled(isSubtitled);
            }

        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void setMedia(Media media) {
        if (!eventsEnabled()) {
            return;
        }
        try {
            clearMedia();
            Media safeCopy = media.getClone();

            if (!counterNameSet) {
                EchoDebug.reportError(new IllegalStateException("ViewEvent() must be called before setting Media."), true);
                return;
            }
            addLabel("ess_enabled", essEnabled ? "true" : "false");
            if (safeCopy != null) {
                this.media = safeCopy;
                initBroker();

                for (Delegate delegate : delegates) {
                    delegate.setMedia(this.media);
                }
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void setMediaLength(long mediaLength) {
        try {
            if (!avEventsEnabled()) {
                return;
            }

            if (media.getConsumptionMode() == MediaConsumptionMode.LIVE) {
                EchoDebug.reportError(
                        new IllegalStateException("Length should be set to zero prior to passing the media object to Echo for live media"),
                        true);
            } else if (mediaLength <= 0) {
                EchoDebug.reportArgumentError("Length must be greater than zero for on-demand media. Not valid: '" + mediaLength + "'");
            } else {
                for (Delegate delegate : delegates) {
                    delegate.setMediaLength(mediaLength);
                }

                this.media.setLength(mediaLength);
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    /**
     * Both flags must hold, so events are dropped before start() as well as after disable().
     */
    private boolean eventsEnabled() {
        return isEnabled && hasStarted;
    }

    /**
     * Guards av calls on the presence of media set by setMedia; with debug off, missing media
     * yields false and nothing is reported.
     */
    private boolean avEventsEnabled() {
        if (media == null) {
            if (EchoDebug.DEBUG_ENABLED) {
                EchoDebug.reportError(new IllegalStateException("setMedia() must be called prior to this method"), false);
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void avPlayEvent(long initialPosition, HashMap<String, String> labels) {
        if (!eventsEnabled() || !avEventsEnabled()) {
            return;
        }
        try {
            long position = isValidPosition(initialPosition) ? initialPosition : 0;
            HashMap<String, String> cleansedLabels = sanitizeLabels(labels);
            if (broker != null) {
                if (media.isLive()) {
                    position = broker.getPosition();
                } else {
                    broker.setPosition(position);
                    if (positionExceedsMediaLength(position)) {
                        return;
                    }
                }
                broker.start();
            }
            if (media.isLive() && media.isEnrichedWithEssData() && suppressingPlayEvent) {
                suppressedPlayEventLabels = cleansedLabels;
            } else {
                for (Delegate delegate : delegates) {
                    delegate.avPlayEvent(position, shallowCopy(cleansedLabels));
                }
                mediaActive = true;
                media.setIsPlaying(true);
                media.setIsBuffering(false);
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void avPauseEvent(long initialPosition, HashMap<String, String> labels) {
        if (!eventsEnabled() || !avEventsEnabled()) {
            return;
        }
        try {
            HashMap<String, String> cleansedLabels = sanitizeLabels(labels);
            final long position = avNavigationEvent(initialPosition);

            media.setIsPlaying(false);
            for (final Delegate delegate : delegates) {
                // Pause, like buffer, end and seek events, is called on the calling thread.
                delegate.avPauseEvent(position, shallowCopy(cleansedLabels));
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void avBufferEvent(long initialPosition, HashMap<String, String> labels) {
        if (!eventsEnabled() || !avEventsEnabled()) {
            return;
        }
        if (!media.getIsPlaying()) {
            EchoDebug.log(EchoDebugLevel.ERROR, "Media should be playing before a buffering event occurs", null);
            return;
        }

        try {
            HashMap<String, String> cleansedLabels = sanitizeLabels(labels);
            final long position = avNavigationEvent(initialPosition);

            media.setIsPlaying(false);
            for (final Delegate delegate : delegates) {
                delegate.avBufferEvent(position, shallowCopy(cleansedLabels));
            }
            if (media != null) {
                media.setIsBuffering(true);
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void avEndEvent(long initialPosition, HashMap<String, String> labels) {
        if (!eventsEnabled() || !avEventsEnabled()) {
            return;
        }
        try {
            HashMap<String, String> cleansedLabels = sanitizeLabels(labels);
            final long position = avNavigationEvent(initialPosition);

            media.setIsPlaying(false);
            for (Delegate delegate : delegates) {
                delegate.avEndEvent(position, shallowCopy(cleansedLabels));
            }

            this.media = null;
            mediaActive = false;
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void avRewindEvent(long initialPosition, int rewindRate, HashMap<String, String> labels) {
        if (!eventsEnabled() || !avEventsEnabled()) {
            return;
        }
        try {
            HashMap<String, String> cleansedLabels = sanitizeLabels(labels);
            final long position = avNavigationEvent(initialPosition);
            for (final Delegate delegate : delegates) {
                delegate.avRewindEvent(position, rewindRate, shallowCopy(cleansedLabels));
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void avFastForwardEvent(long initialPosition, int forwardRate, HashMap<String, String> labels) {
        if (!eventsEnabled() || !avEventsEnabled()) {
            return;
        }
        try {
            HashMap<String, String> cleansedLabels = sanitizeLabels(labels);
            final long position = avNavigationEvent(initialPosition);
            for (final Delegate delegate : delegates) {
                delegate.avFastForwardEvent(position, forwardRate, shallowCopy(cleansedLabels));
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void avSeekEvent(long initialPosition, HashMap<String, String> labels) {
        if (!eventsEnabled() || !avEventsEnabled()) {
            return;
        }
        try {
            HashMap<String, String> cleansedLabels = sanitizeLabels(labels);
            final long position = avNavigationEvent(initialPosition);
            for (final Delegate delegate : delegates) {
                delegate.avSeekEvent(position, shallowCopy(cleansedLabels));
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void avUserActionEvent(final String eventName, final String clipName, long initialPosition, HashMap<String, String> labels) {
        if (!eventsEnabled() || !avEventsEnabled()) {
            return;
        }
        try {
            long position = isValidPosition(initialPosition) ? initialPosition : 0;
            HashMap<String, String> cleansedLabels = sanitizeLabels(labels);

            if (broker != null) {
                position = media.isLive() ? broker.getPosition() :
                        preventPositionExceedingMediaLength(position);
            }
            for (Delegate delegate : delegates) {
                if (delegate.requiresLabelCleansing()) {
                    delegate.avUserActionEvent(eventName, clipName, position, shallowCopy(cleansedLabels));
                } else {
                    delegate.avUserActionEvent(eventName, clipName, position, shallowCopy(labels));
                }
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    /**
     * The broker is stopped before its position is read. Live media uses that position, and
     * on-demand positions are clamped to the length: with length 60000, 59200 becomes 60000. For
     * live enriched media this also starts suppressing later play events. A final value of 0 or
     * less, such as -5, becomes 0.
     */
    private long avNavigationEvent(long initialPosition) {
        if (media == null) {
            EchoDebug.reportError(new RuntimeException("Media not set while triggering navigation event - position 0 used"), false);
            return 0;
        }

        long position = initialPosition;
        if (broker != null) {
            broker.stop();

            position = media.isLive() ? broker.getPosition() :
                    preventPositionExceedingMediaLength(position);
        }

        /**
         * Check to see if we should be suppressing all future AvPlayEvent's until /enriched has returned
         */
        if (media.isLive() && media.isEnrichedWithEssData() && !suppressingPlayEvent) {
            suppressingPlayEvent = true;
        }
        return isValidPosition(position) ? position : 0;
    }

    @Override
    public void liveTimestampUpdate(long timestampMs) {
        this.addLabel("bbc_st_live_ts", Long.toString(timestampMs));
    }

    @Override
    public void liveMediaUpdate(Media updatedMedia, long newPosition, long oldPosition) {
        if (!eventsEnabled() || !avEventsEnabled()) {
            return;
        }

        if (updatedMedia != null) {
            suppressingPlayEvent = false;
            media = updatedMedia;

            for (Delegate delegate : delegates) {
                delegate.liveMediaUpdate(media, newPosition, oldPosition);
            }
        }
    }

    @Override
    public void setEssSuccess(Boolean isSuccess) {
        addLabel("ess_success", isSuccess ? "true" : "false");
    }

    @Override
    public void setEssError(EssError errorType, String statusCode) {
        addLabel("ess_error", errorType.toString().toLowerCase(Locale.UK));

        if (errorType == EssError.STATUS_CODE) {
            addLabel("ess_status_code", statusCode);
        }

        for (Delegate delegate : delegates) {
            delegate.liveEnrichmentFailed();
        }
    }

    @Override
    public void releaseSuppressedPlay() {
        if (eventsEnabled() && avEventsEnabled() && suppressingPlayEvent) {
            suppressingPlayEvent = false;
            avPlayEvent(broker.getPosition(), suppressedPlayEventLabels);
        }
    }

    /**
     * Checks run in order and the first failure reports and returns false. The three flags must be
     * exactly "true" or "false", the app name must not be empty or whitespace-only (the regex
     * matches "   "), type and context must be non-null, the cache mode must parse, and
     * ComScoreDelegate must accept the config.
     */
    private boolean isValidConfig(String appName, ApplicationType applicationType, Context context, HashMap<String, String> config) {
        String enabledFlag = config.get("enabled");
        if (!"true".equals(enabledFlag) && !"false".equals(enabledFlag)) {
            EchoDebug.reportArgumentError("Echo enabled flag must be 'true' or 'false'. Not valid: '" + enabledFlag + "'");
            return false;
        }

        String ukomEnabledFlag = config.get("ukom.enabled");
        if (!"true".equals(ukomEnabledFlag) && !"false".equals(ukomEnabledFlag)) {
            EchoDebug.reportArgumentError("UKOM enabled flag must be 'true' or 'false'. Not valid: '" + ukomEnabledFlag + "'");
            return false;
        }

        String autoStartFlag = config.get("auto-start");
        if (!"true".equals(autoStartFlag) && !"false".equals(autoStartFlag)) {
            EchoDebug.reportArgumentError("Echo auto-start flag must be 'true' or 'false'. Not valid: '" + autoStartFlag + "'");
            return false;
        }

        if (appName == null || appName.length() == 0 || appName.matches("\\A\\s*\\z")) {
            EchoDebug.reportArgumentError("Application name cannot be null or empty. Not valid: '" + appName + "'");
            return false;
        }

        if (applicationType == null) {
            EchoDebug.reportArgumentError("Application type cannot be null: '" + applicationType + "'");
            return false;
        }

        if (context == null) {
            EchoDebug.reportArgumentError("Application context cannot be null: '" + context + "'");
            return false;
        }

        try {
            EchoCacheMode.fromString(config.get("cache_mode"));
        } catch(Exception e) {
            EchoDebug.reportError(new IllegalArgumentException("ECHO_CACHE_MODE config value invalid. Must be derived from" +
                    "EchoCacheMode ENUM", e),false);
            return false;
        }

        if (!ComScoreDelegate.validateConfig(config)) {
            return false;
        }

        return true;
    }

    /**
     * "true", "1" and "warn" all select WARN, "info" and "error" select their own levels, and any
     * other value turns debug off; these static settings apply to every client.
     */
    private void determineDebugMode(HashMap<String, String> config) {
        String debugModeOption = config.get("debug");

        switch (debugModeOption) {
            case "true":
                // Fall through
            case "1":
                // Fall through
            case "warn":
                EchoDebug.DEBUG_ENABLED = true;
                EchoDebug.level = EchoDebugLevel.WARN;
                break;
            case "info":
                EchoDebug.DEBUG_ENABLED = true;
                EchoDebug.level = EchoDebugLevel.INFO;
                break;
            case "error":
                EchoDebug.DEBUG_ENABLED = true;
                EchoDebug.level = EchoDebugLevel.ERROR;
                break;
            default:
                EchoDebug.DEBUG_ENABLED = false;
                break;
        }
    }

    /**
     * Exceptions on error are enabled only for exactly "true"; any other value, including a
     * missing key, disables them.
     */
    private void configureDebugMode(HashMap<String, String> config) {
        String throwExceptionOption = config.get("throw_on_error");

        if (throwExceptionOption != null && !throwExceptionOption.isEmpty() && !throwExceptionOption.equals("") && throwExceptionOption.equals("true")) {
            EchoDebug.setThrowExceptionOnError(true);
        } else {
            EchoDebug.setThrowExceptionOnError(false);
        }
    }

    /**
     * Reflects enable and disable only; a client that has not started still reports true.
     */
    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * Null passes through as null. Each key is cleansed first and its value is cleansed against
     * the cleansed key, and entries whose key or value ends up null or empty are dropped. When two
     * raw keys cleanse to the same key, HashMap iteration order decides which value is kept.
     */
    HashMap<String, String> sanitizeLabels(HashMap<String, String> originalLabels) {
        if (originalLabels == null) {
            return null;
        }

        HashMap<String, String> cleansedLabels = new HashMap<>();
        for(Map.Entry<String, String> entry : originalLabels.entrySet()) {
            String key = this.labelCleanser.cleanLabelKey(entry.getKey());

            if (key == null || key.length() == 0) {
                continue;
            }
            String value = this.labelCleanser.cleanLabelValue(key, entry.getValue());

            if (value == null || value.length() == 0) {
                continue;
            } else {
                cleansedLabels.put(key, value);
            }
        }
        return cleansedLabels;
    }

    /**
     * Null passes through; keys that cleanse to null or empty are dropped, and keys that cleanse
     * to the same value collapse into one entry.
     */
    Set<String> sanitizeLabels(Set<String> originalKeys) {
        if (originalKeys == null) {
            return originalKeys;
        }

        Set<String> cleansedKeys = new HashSet<>();
        for(String key : originalKeys) {
            key = this.labelCleanser.cleanLabelKey(key);

            if (key == null || key.length() == 0) {
                continue;
            } else {
                cleansedKeys.add(key);
            }
        }
        return cleansedKeys;
    }

    /**
     * Removes the media labels through removeLabel, which is not gated by enabled state, then
     * stops and drops the broker and tells delegates to clear their media.
     */
    private void clearMedia() {
        removeLabel("bbc_st_live_ts");
        removeLabel("ess_enabled");
        removeLabel("ess_success");
        removeLabel("ess_error");
        removeLabel("ess_status_code");
        removeLabel("ess_enriched");

        if (media != null) {
            this.media = null;
        }

        if (broker != null) {
            broker.stop();
            broker = null;
        }
        for (Delegate delegate : delegates) {
            delegate.clearMedia();
        }
    }

    /**
     * A new HashMap with the same String entries; null stays null.
     */
    private HashMap<String, String> shallowCopy(HashMap<String, String> labels) {
        return labels != null ? new HashMap<>(labels) : null;
    }

    /**
     * Live media gets a live broker wired to the ESS settings and to this instance for callbacks;
     * anything else gets an on-demand broker. Every delegate is handed the same broker.
     */
    private void initBroker() {
        if (avEventsEnabled() && media.getConsumptionMode() == MediaConsumptionMode.LIVE) {
            broker = brokerFactory.createLiveBroker(playerDelegate, media, essUrl, this, essHttpsEnabled, essEnabled);
        } else {
            broker = brokerFactory.createOnDemandBroker(playerDelegate, media, this);
        }
        for (Delegate delegate : delegates) {
            delegate.setBroker(broker);
        }
    }

    /**
     * False when no media is set or its length is 0 or less; with length 60000 the threshold is
     * 59000, so 59000 counts as exceeding and 58999 does not.
     */
    private boolean positionExceedsMediaLength(long position) {
        return media != null && media.getLength() > 0 && position >= media.getLength() - 1000;
    }

    /**
     * Positions within the last second of the media are clamped to the media length.
     */
    private long preventPositionExceedingMediaLength(long position) {
        // With length 60000, a position of 59500 returns 60000 and a position of 30000 is returned
        // unchanged.
        position = positionExceedsMediaLength(position) ? media.getLength() : position;
        return position;
    }

    /**
     * Zero and negative positions count as invalid, and callers replace them with 0.
     */
    private boolean isValidPosition(long position) {
        return position > 0;
    }
}
