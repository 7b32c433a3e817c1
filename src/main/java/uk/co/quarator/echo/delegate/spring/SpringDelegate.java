/*
 * Feeds video playback into a measurement stream opened through the SpringStreamsWrapper sensor,
 * reporting only while valid video media is set. The constructor reads its settings from the
 * configuration map, and the delegate must be enabled and started before setMedia stores anything.
 * avPlayEvent then checks the required data and calls startTracking, which hands this object to
 * sensor.track as the StreamAdapter along with the attributes built by getAttributes. The
 * position, duration and meta answers come from the broker, the media and the player fields. The
 * live enrichment callbacks replace or patch the media and restart tracking while playback is
 * flagged. clearMedia, avEndEvent, disable and appBackgrounded stop the open stream.
 */
package uk.co.quarator.echo.delegate.spring;

import de.ixravan.mobile.Stream;
import de.ixravan.mobile.StreamAdapter;

import java.util.HashMap;
import java.util.Set;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.MediaId;
import uk.co.quarator.echo.device.EchoDeviceDataProvider;
import uk.co.quarator.echo.enumerations.Destination;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.ManagedLabel;
import uk.co.quarator.echo.enumerations.MediaAvType;
import uk.co.quarator.echo.enumerations.WindowState;
import uk.co.quarator.echo.interfaces.Broker;
import uk.co.quarator.echo.interfaces.Delegate;
import uk.co.quarator.echo.interfaces.PlayerDelegate;
import uk.co.quarator.echo.util.EchoDebug;
import uk.co.quarator.echo.util.StringUtils;

public class SpringDelegate implements Delegate, StreamAdapter {

	/**
	 * Joined with the media's service id to form the live "stream" attribute, so a service id
	 * "abc" gives "live/abc".
	 */
	private static final String STREAM_VALUE_LIVE_PREFIX = "live/";

	private static final String STREAM_VALUE_DOWNLOAD = "dwn";

	private static final String STREAM_VALUE_ONDEMAND = "od";

	private Broker broker;
	/**
	 * Null until the constructor calls enable or disable, so whichever runs first always changes
	 * the state.
	 */
	private Boolean isEnabled = null;
	/**
	 * Set once by start(); until then setMedia and avPlayEvent do nothing.
	 */
	private Boolean hasStarted = false;
	/**
	 * Non-null while a stream is open; startTracking only creates one when this is null, so
	 * repeated play events never open a second stream.
	 */
	private Stream stream = null;
	private PlayerDelegate playerDelegate = null;
	private Media media = null;
	private String playerName = null;
	private String playerVersion = null;
	private EchoCacheMode cacheMode = null;
	private String traceId = null;
	/**
	 * Set by avPlayEvent once reporting passes its checks and is cleared by avEndEvent; the live
	 * callbacks use it to decide whether to start tracking.
	 */
	private boolean isPlaying = false;
	/**
	 * Captured in setMedia; liveMediaUpdate replaces the media without refreshing this flag.
	 */
	private boolean isLive = false;
	private SpringStreamsWrapper sensor;
	private EchoDeviceDataProvider device;
	private boolean isEssEnabled;

	public SpringDelegate(String siteCode, SpringStreamsWrapper sensor, EchoDeviceDataProvider mobileDevice, HashMap<String, String> configuration) {
		this.sensor = sensor;
		this.device = mobileDevice;
		this.sensor.setOfflineMode(Boolean.parseBoolean(configuration.get("barb.offline_mode")));
		setCacheMode(EchoCacheMode.fromString(configuration.get("cache_mode")));
		setTraceId(configuration.get("trace"));
		this.isEssEnabled = Boolean.parseBoolean(configuration.get("use_ess"));
		// A missing "enabled" key enables the delegate. Boolean.parseBoolean gives false for
		// anything but "true" in any case, so a value such as "yes" disables it.
		Boolean isEnabled = configuration.get("enabled") == null ? null : Boolean.parseBoolean(configuration.get("enabled"));
		if (isEnabled != null && isEnabled == false) {
			this.disable();
		} else {
			this.enable();
		}
	}

	@Override
	public void enable() {
		if (this.isEnabled == null || !this.isEnabled) {
			this.isEnabled = true;
		}
	}

	@Override
	public void disable() {
		// On the first call this also runs clearMedia, but from the constructor the media is still
		// null, so that returns at once.
		if (this.isEnabled == null || this.isEnabled) {
			this.isEnabled = false;
			this.clearMedia();
		}
	}

	@Override
	public void start() {
		if (!hasStarted) {
			hasStarted = true;
		}
	}

	@Override
	public void setCacheMode(EchoCacheMode cacheMode) {
		this.cacheMode = cacheMode;
	}

	@Override
	public EchoCacheMode getCacheMode() {
		return this.cacheMode;
	}

	@Override
	public void addLabel(String label, String value) {
		// The single label and property calls throw, while the bulk forms are silent no-ops.
		throw new UnsupportedOperationException("EchoClient not expected to call this method");
	}

	@Override
	public void addLabels(HashMap<String, String> labels) {
	}

	@Override
	public void addProperties(HashMap<String, String> properties) {
	}

	@Override
	public void addProperty(String name, String value) {
		throw new UnsupportedOperationException("EchoClient not expected to call this method");
	}

	@Override
	public void removeLabel(String label) {
		throw new UnsupportedOperationException("EchoClient not expected to call this method");

	}

	@Override
	public void removeLabels(Set<String> labels) {
	}

	@Override
	public void removeProperty(String name) {
		throw new UnsupportedOperationException("EchoClient not expected to call this method");
	}

	@Override
	public void removeProperties(Set<String> names) {
	}

	@Override
	public void setTraceId(String traceId) {
		this.traceId = traceId;
	}

	@Override
	public void addManagedLabel(ManagedLabel label, String value) {
	}

	@Override
	public void appBackgrounded(HashMap<String, String> managedLabels) {
		// Stops the stream but keeps the media and isPlaying, so a later live update can open a
		// new stream; foregrounding restarts nothing.
		if (isValidMedia() && stream != null) {
			debugLog("Calling stream.stop()");
			stream.stop();
			stream = null;
		}
	}

	@Override
	public void appForegrounded(HashMap<String, String> managedLabels) {
	}

	@Override
	public void avBufferEvent(long duration, HashMap<String, String> managedLabels) {
	}

	@Override
	public void avEndEvent(long duration, HashMap<String, String> managedLabels) {
		if (!isEnabled) {
			return;
		}

		// Clearing isPlaying first stops later live callbacks from reopening a stream for ended
		// playback.
		isPlaying = false;
		clearMedia();
	}

	@Override
	public void avFastForwardEvent(long duration, int rate, HashMap<String, String> managedLabels) {
	}

	@Override
	public void avPauseEvent(long duration, HashMap<String, String> managedLabels) {
	}

	@Override
	public void avPlayEvent(long duration, HashMap<String, String> managedLabels) {
		if (!isEnabled || !hasStarted) {
			return;
		}

		// Requires video media with valid type and consumption mode, plus a broker, media, player
		// name and player version.
		boolean shouldBeReporting = isValidMedia() && isBarbMandatedDataAvailable();
		if (shouldBeReporting) {
			if (getCacheMode() != EchoCacheMode.ALL) {
				isPlaying = true;
				// For live media with no service id and ESS on, tracking starts here only when
				// both the version id and vp id are empty. Otherwise it waits for liveMediaUpdate
				// or liveEnrichmentFailed, which start it because isPlaying is already true. With
				// ESS off, the id is always marked "invalid-data" and tracking starts.
				if (this.media.isLive() && StringUtils.isNullOrEmpty(this.media.getServiceId())) {
					if (isEssEnabled) {
						if (StringUtils.isNullOrEmpty(this.media.getVersionId()) && StringUtils.isNullOrEmpty(this.media.getVpId())) {
							this.media.setServiceId("invalid-data");
							startTracking();
						}
					} else {
						this.media.setServiceId("invalid-data");
						startTracking();
					}
				} else {
					startTracking();
				}
			} else {
				debugLog("BARB reporting for this stream (in full) disabled due to cache mode");
			}
		} else {
			// Reported rather than thrown, so the player keeps running while reporting stays off.
			EchoDebug.reportError(new RuntimeException("BARB / Spring Pre-Reqs not met. Provide mandatory information or disable BARB analytics."+ getBarbMandatedStateString()), true);
		}
	}

	@Override
	public void avRewindEvent(long duration, int rate, HashMap<String, String> managedLabels) {
	}

	@Override
	public void avSeekEvent(long duration, HashMap<String, String> managedLabels) {
	}

	@Override
	public void avUserActionEvent(String playerActionType, String userAction, long duration, HashMap<String, String> managedLabels) {
	}

	@Override
	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	@Override
	public void setPlayerVersion(String playerVersion) {
		this.playerVersion = playerVersion;
	}

	@Override
	public void setPlayerIsPopped(boolean isPopped) {
	}

	@Override
	public void setPlayerIsSubtitled(boolean isSubtitled) {
	}

	@Override
	public void setPlayerVolume(int volumeLevel) {
	}

	@Override
	public void setPlayerWindowState(WindowState windowState) {
	}

	@Override
	public void setPlayerDelegate(PlayerDelegate playerDelegate) {
		this.playerDelegate = playerDelegate;
	}

	@Override
	public void setMedia(Media media) {
		// Stores a clone, so later changes to the caller's object are not seen; clearMedia stops
		// any stream for the previous media first.
		if (isEnabled && hasStarted) {
			clearMedia();
			this.media = media.getClone();
			isLive = this.media.isLive();
		}
	}

	@Override
	public void setMediaLength(long mediaLength) {
		if (this.media != null) {
			this.media.setLength(mediaLength);
		}
	}

	@Override
	public void setDestination(Destination destination) {
	}

	@Override
	public void setContentLanguage(String languageCode) {
	}

	@Override
	public int getWidth() {
		return 0;
	}

	@Override
	public int getHeight() {
		return 0;
	}

	@Override
	public int getPosition() {
		long origMillis = 0;
		// Any failure here, including an unset broker, leaves origMillis at 0 and reports position
		// 0.
		try {
			/*
			 * Live streams report the broker's timestamp, on-demand streams the
			 * playhead position.
			 */
			origMillis = isLive ? broker.getTimestamp() : broker.getPosition();
		} catch (Exception e) {
			debugLog("Error occurred while trying to getPosition: " + e.getMessage());
		}

		/*
		 * Live: truncated to whole seconds.
		 * On-demand: rounded to the nearest second.
		 */
		int secsTime = isLive ? (int) (origMillis / 1000) : (int) ((500 + origMillis) / 1000);
		debugLog("Playhead queried (at " + origMillis + "). Response: " + secsTime);
		// On-demand positions are capped at the media length, so 3601 s against a 3600 s length
		// reports 3600. A length of 0 means no cap.
		if (!isLive && media != null && media.getLengthInSeconds() > 0) {
			secsTime = Math.min(secsTime, media.getLengthInSeconds());
		}

		return secsTime;
	}

	protected boolean isBarbMandatedDataAvailable() {
		// Each missing item forces false without short-circuiting, and playerDelegate is not among
		// them.
		boolean result = this.broker != null;
		result = media == null ? false : result;
		result = playerName == null ? false : result;
		result = playerVersion == null ? false : result;
		return result;
	}

	private String getBarbMandatedStateString() {
		return "[PlayerDelegate: " + playerDelegate + ", Media: " + media + ", PlayerName: " + playerName + ", PlayerVersion: " + playerVersion + "]";
	}

	@Override
	public int getDuration() {
		int secsDuration = 0;
		// Live media always reports 0. On-demand length is truncated from milliseconds, so 90999
		// gives 90. Null media is caught and also gives 0.
		if (!isLive) {
			try {
				secsDuration = (int) (media.getLength() / 1000);
				debugLog("Media duration queried: " + secsDuration);
			} catch (Exception e) {
				debugLog("Error occurred while trying to getDuration: " + e.getMessage());
			}
		}
		return secsDuration;
	}

	@Override
	public Meta getMeta() {
		// The getters read the fields at query time, so player name or version changes after
		// tracking starts are still seen.
		return new StreamAdapter.Meta() {

			@Override
			public int getScreenWidth() {
				int screenWidth = device.getScreenWidth();
				debugLog("Meta screen width queried: " + screenWidth);
				return screenWidth;
			}

			@Override
			public int getScreenHeight() {
				int screenHeight = device.getScreenHeight();
				debugLog("Meta screen height queried: " + screenHeight);
				return screenHeight;
			}

			@Override
			public String getPlayerName() {
				String player = playerName;
				debugLog("Meta player name queried: " + player);
				return player;
			}

			@Override
			public String getPlayerVersion() {
				String version = playerVersion;
				debugLog("Meta player version queried: " + version);
				return version;
			}
		};
	}

	@Override
	public void clearCache() {
		// Not Sending Cached Data
	}

	@Override
	public void clearMedia() {
		// Invalid or non-video media is left in place and returns early; setMedia overwrites it
		// anyway.
		if (!isValidMedia()) {
			return;
		}
		if (stream != null) {
			debugLog("Calling stream.stop()");
			stream.stop();
			stream = null;
		}

		media = null;
	}

	@Override
	public void flushCache() {
		// Not Sending Cached Data
	}

	@Override
	public void setCounterName(String counterName) {
	}

	@Override
	public void setProducer(int producerId) {
	}

	@Override
	public void userStateChange() {
	}

	@Override
	public void updateBBCUserLabels(BBCUser user) {
	}

	@Override
	public void userActionEvent(String eventName, String eventAction, HashMap<String, String> managedLabels) {
	}

	@Override
	public void viewEvent(String counterName, HashMap<String, String> managedLabels) {
	}

	@Override
	public void updateDeviceId(String deviceId) {
	}

	@Override
	public boolean requiresLabelCleansing() {
		return true;
	}

	@Override
	public String getAppsFlyerUID() {
		return null;
	}

	@Override
	public void setAppsFlyerUID(String appsFlyerUID) {
	}

	@Override
	public String getATISessionID() {
		return null;
	}

	@Override
	public void setATISessionID(String ATISessionID) {
	}

	public void setLoggedOutOfBBCId() {
	}

	public void setLoggedInToBBCId() {
	}

	public void setLoggedInToBBCId(String id) {
	}

	@Override
	public boolean isCasting() {
		return false;
	}

	private HashMap<String, Object> getAttributes() {
		HashMap<String, Object> map = new HashMap<String, Object>();

		// Download takes priority over on-demand; live media whose service id is invalid gets no
		// "stream" key. Callers must ensure media is non-null.
		if (media.isDownload()) {
			map.put("stream", STREAM_VALUE_DOWNLOAD);
		} else if (media.isOnDemand()) {
			map.put("stream", STREAM_VALUE_ONDEMAND);
		} else {
			MediaId id = media.getServiceIdObject();
			if (id.isValueValid()) {
				map.put("stream", STREAM_VALUE_LIVE_PREFIX + media.getServiceId());
			}
		}

		// "cq" is sent only for non-live media, using the first valid id from
		// getMostPrecedentNonLiveId.
		if (!media.isLive()) {
			MediaId bestContent = getMostPrecedentNonLiveId();
			if (bestContent != null) {
				map.put("cq", bestContent.getValue());
			}
		}

		if (traceId != null) {
			map.put("trace", traceId);
		}

		debugLog("Attributes provided: " + map.toString());
		return map;
	}

	/**
	 * Uses the "barb."-prefixed keys that validateConfig checks.
	 */
	public static HashMap<String, String> getDefaultConfig() {
		HashMap<String, String> config = new HashMap<String, String>();
		config.put("barb.enabled", "false");
		config.put("barb.offline_mode", "true");
		config.put("barb.site_code", "bbcandroid");
		return config;
	}

	public static boolean validateConfig(HashMap<String, String> config, boolean debug) {
		String enabledValue = config.get("barb.enabled");
		// Only the exact lowercase strings pass, so "TRUE" or a missing key fails. Checking stops
		// at the first failure, so only that one is reported.
		if (!"true".equals(enabledValue) && !"false".equals(enabledValue)) {
			EchoDebug.reportError(new RuntimeException("Barb enabled flag must be 'true' or 'false'. Not valid: '" + enabledValue + "'"), true);
			return false;
		}

		String offlineModeValue = config.get("barb.offline_mode");
		if (!"true".equals(offlineModeValue) && !"false".equals(offlineModeValue)) {
			EchoDebug.reportError(new RuntimeException("Barb offline mode flag must be 'true' or 'false'. Not valid: '" + offlineModeValue + "'"), true);
			return false;
		}

		String s = config.get("barb.site_code");
		// A site code of only spaces counts as missing.
		if (s == null || s.trim().length() == 0) {
			EchoDebug.reportError(new RuntimeException("Invalid configuration for " + "EchoConfigKeys.BARB_SITE_CODE: '" + s + "'"), true);
			return false;
		}
		return true;
	}

	private void debugLog(String message) {
		if (EchoDebug.DEBUG_ENABLED) {
			device.debugLog("Spring_Interaction", "[" + Thread.currentThread().getName() + "] " + message);
		}
	}

	private void startTracking() {
		// Attributes are built once, when the stream opens; later media changes do not reach an
		// already open stream.
		if (stream == null) {
			stream = sensor.track(this, getAttributes());
		}
	}

	private MediaId getMostPrecedentNonLiveId() {
		MediaId versionIdObject = media.getVersionIdObject();
		MediaId clipIdObject = media.getClipIdObject();
		MediaId serviceIdObject = media.getServiceIdObject();
		MediaId episodeIdObject = media.getEpisodeIdObject();
		MediaId vpIdObject = media.getVpIdObject();

		// Precedence order: version, episode, clip, vp, then service; null when none is valid.
		if (versionIdObject.isValueValid()) {
			return versionIdObject;
		} else if (episodeIdObject.isValueValid()) {
			return episodeIdObject;
		} else if (clipIdObject.isValueValid()) {
			return clipIdObject;
		} else if (vpIdObject.isValueValid()) {
			return vpIdObject;
		} else if (serviceIdObject.isValueValid()) {
			return serviceIdObject;
		}
		return null;
	}

	private boolean isValidMedia() {
		return media != null && media.isValidAvType() && media.getAvType() == MediaAvType.VIDEO && media.isValidConsumptionMode();
	}

	private boolean isValidLive() {
		return isValidMedia() && media.isLive();
	}

	private boolean isValidOnDemand() {
		return isValidMedia() && media.isOnDemand();
	}

	@Override
	public void liveMediaUpdate(Media media, long tFrom, long tTo) {
		// Skips the enabled and started checks and leaves an open stream running, so startTracking
		// does nothing until that stream is cleared.
		this.media = media.getClone();
		if (isPlaying) {
			startTracking();
		}
	}

	@Override
	public void liveEnrichmentFailed() {

		// Needs media already set. An empty service id gets the placeholder so tracking can still
		// start while playing.
		if (StringUtils.isNullOrEmpty(this.media.getServiceId())) {
			this.media.setServiceId("no-service-id-found");
		}

		if (isPlaying) {
			startTracking();
		}
	}

	@Override
	public void setBroker(Broker broker) {
		this.broker = broker;
	}
}
