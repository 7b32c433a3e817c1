/*
 * Tracks media streams and reports their state to a measurement server as HTTPS GET requests. The
 * constructor collects device, Android, advertising and other identifiers plus app metadata,
 * applies per-domain configuration, opens a persistent cookie store and ring buffer, and then
 * starts three timers. Every 200 ms each registered Stream gets update, every 2 s it gets sync,
 * and every sendDelay ms the offline buffer is drained; all of these lock the streams map. send
 * merges player fields, app fields and hashed identifiers, serializes them into a compact
 * comma/plus/semicolon format, and either queues the request on a single-thread executor or, in
 * offline mode, pushes it into the ring buffer for doSend.
 */
package de.ixravan.mobile;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import de.ixravan.util.android.BufferObject;
import de.ixravan.util.android.IDSender;
import de.ixravan.util.android.Kantar;
import de.ixravan.util.android.PersistentCookieStore;
import de.ixravan.util.android.PersistentRingBuffer;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SpringStreamsBase {
	protected final static String EMPTY = "";
	/**
	 * getVersion splits this on the space; app impressions swap the first token for "C", so "A
	 * 1.8.2" is sent as "C 1.8.2".
	 */
	protected String version = "A 1.8.2";
	protected String market = "";			
	/**
	 * Static, so a value set through any instance applies to every instance.
	 */
	protected static String CUSTOMER = EMPTY;
	
	/**
	 * Static and set only by setMarket; it stays empty unless a market is passed, and every
	 * request host, the cookie directory name and the config lookup depend on it.
	 */
	protected static String DOMAIN = EMPTY;
	protected static String CONTENT_PROVIDER_URI = "";
	
	/**
	 * Query keys under which the hashed identifiers are added to the event attributes or the
	 * identifier map.
	 */
	private static final String VAR_DEVICE_ID = "did";
	private static final String VAR_ANDROID_ID = "aid";
	private static final String VAR_GOOGLE_ID = "gid";
	private static final String VAR_KANTAR_ID = "kid";
	
	//system variables
	private static final String VAR_APPLICATIONNAME = "an";
	private static final String VAR_APPLICATIONVERSION = "av";
	private static final String VAR_SYSTEMNAME = "os";
	private static final String VAR_SYSTEMVERSION = "osv";
	
	private String deviceId = "";
	private String androidId = "";
	private String advertisingId = null;
	private String kantarId = null;
	/**
	 * Kept in milliseconds and used for both connect and read; setTimeout and getTimeout convert
	 * from and to seconds.
	 */
	private int connectionTimeout = 10000;	//10s	
	private boolean tracking = true;
	private boolean debug = false;
	private boolean useAppVersion = true;
	private boolean userSystemName = true;
	private boolean useSystemVersion = true;
	private boolean useAppName = true;
	private String appVersion = "";
	private String appName = "";
	private String userAgentString = ""; 
	/**
	 * Set by the background advertising-id thread; the sync and offline-send loops poll it for at
	 * most 30 x 10 ms before their first run, so early requests are more likely to carry the gid.
	 */
	private boolean gidDoneFlag = false;
	private ScheduledFuture<?> periodicFuture = null;
	/**
	 * One thread runs the fixed-rate update task; releaseTimers cancels it through periodicFuture.
	 */
	private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) Executors
			.newScheduledThreadPool(1);
	/**
	 * True when the app has an installer package; setDebug then always forces debug to false.
	 */
	private boolean deactivateDebug = false;
	
	/**
		for debugging purposes
	*/
	private KMAObservableStreaming observable = null;
	
	/**
	 * Period of the update task in ms, also passed to Stream.update as the elapsed delay.
	 */
	private static int COLLECTOR_DELAY = 200;
	protected int syncrate = 20;
	/**
	 * Repeat interval in ms of the sync loop, also passed to Stream.sync.
	 */
	private static int SYNC_DELAY = 2000;
	protected int pausesync = 6;
	protected int maxstates = 100;
	/**
	 * Stays null unless the domain's configuration holds a syncrates array.
	 */
	private int[] syncrates = null;
	
	private Handler syncHandler;
	private Thread syncRunnable;
	private Thread updateRunnable;
	private Handler offlineDosendHandler;
	private Thread offlineDosendRunnable;
	private PersistentCookieStore cookieStore = null;
	
	/*
	 * offline max buffer size for request to upload
	 */
	private boolean offlineMode = false;
	/**
	 * Stores up to bufferSize offline requests in the .springstreams directory, so they survive
	 * restarts until doSend delivers them.
	 */
	private PersistentRingBuffer ringBuffer = null;
	private int bufferSize = 500;
	/**
	 * Milliseconds between offline drains; with sendcount = 20 the defaults allow at most 20
	 * buffered requests per 10 s.
	 */
	private int sendDelay = 10000;
	private int sendcount = 20;	//send 20 requests every 10s, default 2 per s
	
	/**
	 * For Encryption
	 */
	final private int fixEncryption = 300;
	
	protected String site;
	private Context ctx;
	protected String application;
	private final Map<String, Stream> streams;
	/**
	 * The stream registered last; createRequest adds its time difference to lt, so a request can
	 * be built only after some stream has been registered.
	 */
	private Stream currentStream;
	/**
	 * A single thread, so online requests and buffer drains run one at a time in the order they
	 * were submitted.
	 */
	private ExecutorService executorService;
	
	protected SpringStreamsBase(final String site, String application, final Context ctx, String market){
		Log.i("SpringStreams", "creating new instance with site " + site + " and application " + application);
		// market must not be null; an empty string leaves DOMAIN as it is. An unknown market
		// throws before site and application are checked.
		if(!market.isEmpty()){
			setMarket(market);
		}
		
		
		if (site == null || site.length() == 0){
			throw new IllegalArgumentException("site is null or empty");
		}
			
		if(application == null || application.length() == 0){
			throw new IllegalArgumentException("application is null or empty");
		}
		
		this.site = site;
		this.ctx = ctx;
		this.application = application;
		if (ctx != null){
			observable = new KMAObservableStreaming();
			
			// fetch the Google advertising id in the background
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Reflection can block, so it runs off the calling thread; gidDoneFlag tells
					// the timer loops when the id has been read.
					advertisingId = getGoogleAdvertisingId(ctx);
					gidDoneFlag = true;
				}
			}).start();
			
			// The device id is read only if READ_PHONE_STATE is granted; otherwise deviceId stays
			// empty and getDeviceId returns null, so no did is sent.
			int res = ctx.checkPermission(Manifest.permission.READ_PHONE_STATE, Process.myPid(), Process.myUid());		
			if(res == PackageManager.PERMISSION_GRANTED){	//check if permission is granted
				String tmp = getDID();
				if(tmp != null){
					this.deviceId = tmp;
				}
			}
			
			if(deviceId == null){
				deviceId = "";
			}
			
			try {
				String installer = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
				// A non-empty installer package means a store install, which disables debug output
				// for the lifetime of this instance.
				deactivateDebug = ! TextUtils.isEmpty(installer);
				if(deactivateDebug){
					debug = false;
				}
			} catch (Exception e) {
				error("Detect app source failed", e);
			}
			
			// The secure setting can be null; it is normalized to empty so the hashing getters
			// return null instead of throwing.
			androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);	
			if(androidId == null){
				androidId = "";
			}
			
			kantarId = Kantar.getKantarId(ctx, "MD5", 0);
			// Passes the hashed Android id, not the raw value, together with the kantarId.
			IDSender.sendIdToVirtualMeterApp(ctx, getAndroidId(), kantarId, CONTENT_PROVIDER_URI);
			
			try {
				PackageManager manager = ctx.getPackageManager();
				// versionCode as a string; on any failure appName and appVersion stay empty but
				// are still sent when enabled.
				appVersion = "" + manager.getPackageInfo(ctx.getPackageName(), 0).versionCode;
				appName = (String) manager.getApplicationLabel(ctx.getApplicationInfo());
				debug("AppName: " + appName + ", AppVersion: " + appVersion);
			} catch (Exception e) {
				//ignore
			}
			
			try {
				// Prefers the static default user agent; only if that throws is a WebView created
				// to read it. Any failure leaves the header value empty.
				userAgentString = WebSettings.getDefaultUserAgent(ctx);
				debug("retrieved default User-Agent used by a WebView: " + userAgentString);
			} catch (Exception e1) {
				try {
					WebView webView = new WebView(ctx);
					userAgentString = webView.getSettings().getUserAgentString();
					debug("retrieved the WebView's user-agent string: " + userAgentString);
				} catch (Exception e2) {
					error("Cannot retrieve user-agent string", e2);
				}
			}
		}
		
		
		try {
			// The cookie directory name includes DOMAIN, so each market keeps separate cookies. If
			// this block throws, the stores stay null; sendHttpRequest checks cookieStore for
			// null.
			cookieStore = new PersistentCookieStore(ctx.getDir("." + DOMAIN + ".spring", 0), ctx.getDir(".springstreams", 0), site);
			ringBuffer = new PersistentRingBuffer(bufferSize, ctx.getDir(".springstreams", 0), new StreamComparator());
		
			// Only logs the uid of each request left in the buffer from earlier runs.
			Iterator iterator = ringBuffer.buffer().iterator(); 
			while(iterator.hasNext()){
				BufferedStreamRequest b = (BufferedStreamRequest)((BufferObject) iterator.next()).getObject();
				debug("Buffer contains a request with uid: " + b.getUid());
			}	
			
		} catch (Throwable e) {
			error(e.getMessage(), new Exception(e));
		}
		
		// Runs after the stores are opened, and looks up the configuration by the DOMAIN chosen in
		// setMarket.
		JSONObject config = getConfig();
		configure(config);
		
		streams = new HashMap<String, Stream>();
		executorService = Executors.newSingleThreadExecutor();
		((Application)ctx.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
				// Whenever any activity stops, a buffer drain is queued, so pending offline
				// requests get a chance to go out as the app leaves the foreground.
				executorService.execute(() -> doSend());	
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
		
		// Started last, because the update and sync tasks lock the streams map, which exists only
		// from the lines above.
		initTimers();
	}
	
	/**
	 * Returns null when the telephony service is missing or the call throws, for example on a
	 * permission denial.
	 */
	private String getDID(){
	    try{
	    	TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
	        return tm.getDeviceId();
	    } catch (Exception e){
	    	//ignore	    
	    }
	    return null;
	}
	
	/**
	 * Maps a market code to its reporting domain and stores both; any code outside the three keys
	 * throws, so "DE" fails while "NO" sets DOMAIN to that market's domain.
	 */
	private void setMarket(String marketID){
		Map<String, String> markets = new HashMap<String, String>();
		markets.put("UK", "2cnt.net");
		markets.put("FI", "2cnt.net");
		markets.put("NO", "tns-cs.net");
		
		if(! markets.containsKey(marketID)){
			throw new RuntimeException("Unknown Market provided. Please choose from list [FI, NO, UK] of markets supported");
		}
		market = marketID;
		DOMAIN = markets.get(marketID); 
	}
	
	/**
	 * Builds the configuration in memory, keyed by domain. The first entry always exists but gets
	 * sync rates and offline mode off only for the "barb" customer or the UK market; otherwise it
	 * is empty, and configure then logs "syncrate not configured".
	 */
	private JSONObject getConfig() {
		JSONObject config = new JSONObject();
	
		try {
			JSONObject uk = new JSONObject();
			config.put("2cnt.net", uk);
			
			JSONArray syncrates = new JSONArray();
			// Eight rates; they reach streams only through getSyncRates.
			syncrates.put(3).put(7).put(10).put(10).put(10).put(10).put(10).put(60);
			
			if (CUSTOMER.equals("barb") || market.equals("UK")) {
				uk.put("syncrates", syncrates);
				uk.put("offlinemode", false);
			}
			
		} catch (JSONException e) {
			this.error("could not read configuration: " + e.getMessage(), e);
		}
			
		try {
			JSONObject at = new JSONObject();
			config.put("oewabox.at", at);

			at.put("useAppVersion", true);
			at.put("useSystemName", true);
			at.put("useSystemVersion", true);
			at.put("useAppName", true);
		} catch (JSONException e) {
			this.error("could not read configuration: " + e.getMessage(), e);
		}	
		return config;
	}
	
	private void configure(JSONObject config) {
		try {
			final String domain = DOMAIN;
			// A domain with no entry skips the block, leaving every default unchanged.
			JSONObject c = config.has(domain) ? config.getJSONObject(domain) : null;
			if (c != null) {
				try {
					configureSyncRates(c.getJSONArray("syncrates"));
				} catch(Exception e){
					//ignore
					this.debug("syncrate not configured");
				}
				
				// Missing keys fall back to the current value; the four use* flags fall back to
				// true, so omitting them turns every system field on.
				this.offlineMode = this.getBoolean(c, "offlinemode", this.offlineMode);
				this.sendDelay = this.getInt(c, "offlineSendDelay", this.sendDelay);
				this.sendcount = this.getInt(c, "offlineSendCount", this.sendcount);
				useAppVersion 		= this.getBoolean(c, "useAppVersion", true);
				userSystemName 		= this.getBoolean(c, "useSystemName", true);
				useSystemVersion 	= this.getBoolean(c, "useSystemVersion", true);
				useAppName 			= this.getBoolean(c, "useAppName", true);
			}
		} catch (JSONException e) {
			error("error in configuration. check structure: " + e.getMessage(), e);
		}
	}
	
	/**
	 * Returns the stored value, or orElse when the key is missing or not convertible; getInt and
	 * getLong below work the same way.
	 */
	private boolean getBoolean(JSONObject c, String atts, boolean orElse) {
		try {
			boolean value = c.getBoolean(atts);
			return value;
		} catch (Exception e) {/*ignore*/}
		return orElse;
	}
	
	private int getInt(JSONObject c, String atts, int orElse) {
		try {
			int value = c.getInt(atts);
			return value;
		} catch (Exception e) {/*ignore*/}
		return orElse;
	}
	
	private long getLong(JSONObject c, String atts, long orElse) {
		try {
			long value = c.getLong(atts);
			return value;
		} catch (Exception e) {/*ignore*/}
		return orElse;
	}

	/**
	 * A null array leaves syncrates unchanged; each entry that cannot be read as an int is
	 * replaced by the default syncrate, so [3, "x"] becomes [3, 20].
	 */
	private void configureSyncRates(JSONArray syncRateConf) {
		if (syncRateConf != null) {
			syncrates = new int[syncRateConf.length()];
			for (int i = 0; i < syncRateConf.length(); i++) {
				try {
					syncrates[i] = syncRateConf.getInt(i);
				} catch (JSONException e) {
					this.error("error in configuration 'syncrates'. invalid integer. set config to default syncrate " + e.getMessage(), e);
					syncrates[i] = syncrate;
				}
			}
		}
	}
		
	protected int[] getSyncRates(){
		return syncrates;
	}

	private void configureHttpConnection(HttpsURLConnection connection) {
		// The same user agent, timeouts and content type are applied to every request, buffered or
		// live.
		connection.setRequestProperty("User-Agent", userAgentString);
		connection.setConnectTimeout(connectionTimeout);
		connection.setReadTimeout(connectionTimeout);
		connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
	}
	
	/**
	 * send http request request to given host
	 * @param host
	 * @throws Exception
	 */
	private boolean sendHttpRequest(String host) throws Exception {
		boolean success = false;
		int statuscode = 0;
		// The host string from createRequest has no scheme; the URL is built before c is appended,
		// so the cookie store sees the URI without it.
		host = "https://" + host;
		URL obj = new URL(host);
		
		if (cookieStore != null) {
			// The cookie store is called with the request URI before connecting and again after a
			// response.
			cookieStore.addSpringCookiesToDefaultCookieStore(obj.toURI());
			
			final String cparam = "c-param";
			final SharedPreferences prefs = ctx.getSharedPreferences("i00", Context.MODE_PRIVATE);	
			String cIdentifier = prefs.getString(cparam, null);
			String cvalue = null;
			// On the first send the current cookie value is stored in preferences and appended as
			// c; afterwards the stored value is always used, so c stays the same even if the
			// cookie changes. With no cookie value nothing is appended and the next send tries
			// again.
			if(cIdentifier == null){
				//first time send
				cvalue = cookieStore.getCurrentCookieValue(obj.toURI());
				if(cvalue != null && !cvalue.isEmpty()){
					cIdentifier = cvalue;
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString(cparam, cvalue);
					editor.apply();
					host += "&c=" + cvalue;
				}
			} else {
				//existing Identifier
				host += "&c=" + cIdentifier;
			}			
		}
		
		// Found before connecting and used only to shorten debug output to the part starting at
		// "pst".
		int pstIndex = host.indexOf("pst");	//position only used for debugging 
		final HttpsURLConnection con = (HttpsURLConnection) new URL(host).openConnection();
		configureHttpConnection(con);
		con.setRequestMethod("GET");
		
		try {
			con.connect();
			statuscode = con.getResponseCode();
			con.disconnect();
			
			if(cookieStore != null){
				cookieStore.addDefaultCookiesToSpringCookieStore(obj.toURI());
			}

			// Observers receive the full request and status code, and only while debug is on.
			if(observable.countObservers() > 0 && debug){
				HashMap<String, String> data = new HashMap<String, String>();
				data.put("Request", host);
				data.put("Statuscode", statuscode + "");
				observable.triggernotify(data);
			}
			
			if(debug){
				debug("sendRequest: " + host);
				if(-1 != pstIndex){
					debug("sendRequest: " + host.substring(host.indexOf("pst")));
				}
				debug("sendRequest: Status: "+ statuscode);
			}
			
			// Only status 200 counts as success; doSend pops a buffered request only then.
			if(statuscode == 200){
				success = true;
			}
			return success;
		} catch (Exception e) {
			// On failure the status is still 0 unless a response code was read, so observers see
			// "0" when the connection itself fails.
			if(observable.countObservers() > 0 && debug){
				HashMap<String, String> data = new HashMap<String, String>();
				data.put("Request", host);
				data.put("Statuscode", statuscode + "");
				observable.triggernotify(data);
			}
			this.error("Cannot send request: " + host, e);
			if(debug && -1 != pstIndex){
				debug("sendRequest: " + host.substring(host.indexOf("pst")));
			}
			
			try {
				// Closes any error stream the failed connection left open; exceptions here are
				// ignored so the method still returns false.
				if(con.getErrorStream() != null){
					con.getErrorStream().close();
				}
			} catch (Exception e2) {
				//ignore
			}
			return success;
		}
		
	}
	
	private void postHttpRequest(final String host) throws Exception {
		// Queued on the executor and its result ignored, so a failed online request is neither
		// retried nor buffered.
		executorService.execute(() -> {
			try {
				sendHttpRequest(host);
			} catch (Exception e) {
				error(e.getMessage(), e);
			}
		});
		
	}
	
	/**
	 * put in the default application parameters
	 * @param atts
	 * @return
	 */
	private Object generateEventObject(Map<String, String> atts, Map<String, Object> identifier,  boolean isAppImpression){
		atts.put("app", getApplication());
		atts.put("v", getVersion(isAppImpression));
		
		//optional system settings
		if(useAppName){
			atts.put(VAR_APPLICATIONNAME, this.appName);
		}
		if(useAppVersion){
			atts.put(VAR_APPLICATIONVERSION, this.appVersion);
		}
		if(userSystemName){
			atts.put(VAR_SYSTEMNAME, "Android");
		}
		if(useSystemVersion){
			atts.put(VAR_SYSTEMVERSION, Build.VERSION.RELEASE);
		}
		if(debug){
			atts.put("isDebug", "1");
		}	
		
		//get necessary IDs		
		String did = getDeviceId();
		if(did != null){
			atts.put(VAR_DEVICE_ID, did);				
		} else {
			int res = ctx.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE);		
			if(res == PackageManager.PERMISSION_GRANTED){	//check if permission is granted
				String tmp = getDID();
				if(tmp != null){
					this.deviceId = tmp;
					identifier.put(VAR_DEVICE_ID, getDeviceId());
				}
			}
		}
		
		String aid = getAndroidId();
		if(aid != null){
			atts.put(VAR_ANDROID_ID, aid);	
		}
			
		String ad = getAdvertisingId();
		if(ad != null){
			atts.put(VAR_GOOGLE_ID, ad);
		}
			
		if(kantarId != null){
			atts.put(VAR_KANTAR_ID, kantarId);
		}

		return new Object[] {atts, identifier};
	}
	
	/**
	 * Returns a new map with the same hashed identifiers; any id that is null or empty is left
	 * out.
	 */
	public Map<String, String> getEncryptedIdentifiers(){
		Map<String, String> identifier = new HashMap<String, String>();			
		String did = getDeviceId();
		if(did != null){
			identifier.put(VAR_DEVICE_ID, did);				
		}
		
		String aid = getAndroidId();
		if(aid != null){
			identifier.put(VAR_ANDROID_ID, aid);
		}
		
		String ad = getAdvertisingId();
		if(ad != null){
			identifier.put(VAR_GOOGLE_ID, ad);
		}
		
		if(kantarId != null){
			identifier.put(VAR_KANTAR_ID, kantarId);
		}
		
		return identifier;
	}

	private String createRequest(Map<String, String> atts, Map<String, Object> identifier, boolean isAppImpression) {
		Object oAtts = generateEventObject(atts, identifier, isAppImpression);
		// Wraps [atts, identifier] in a one-element array, so the serialized j0 value starts with
		// three commas, such as ",,,app=x;+,did=y;;;".
		return createRequest(new Object[] {oAtts});
	}
	
	/**
	 * Produces site.DOMAIN/j0=<data>?lt=<base36>; lt is elapsed realtime in ms plus the current
	 * stream's difference, so lt = 1000000 is written as "lfls".
	 */
	private String createRequest(Object data) {
		String host = findSite(data) + "." + DOMAIN + "/j0=" + serialize(data);
		long lt = SystemClock.elapsedRealtime() + currentStream.getDiff();
		String q = host + "?lt=" + Long.toString(lt, 36);
		return q;
	}

	protected void send(StreamAdapter.Meta meta, Map<String, Object> atts, boolean isAppImpression) {
		// With tracking off nothing is built, buffered or sent.
		if(!isTracking()){
			return;
		} 	
			
		final Map<String, String> ev = new HashMap<String, String>();
		// String concatenation turns a null player field into the text "null" rather than dropping
		// it.
		ev.put("pl", "" + meta.getPlayerName());
		ev.put("plv", "" + meta.getPlayerVersion());
		ev.put("sx", "" + meta.getScreenWidth());
		ev.put("sy", "" + meta.getScreenHeight());

		
		if(isOfflineMode()){
			// Here lt is in seconds; it is embedded in the data and used as the buffer timestamp,
			// while createRequest still appends its own ms-based lt.
			long lt = (SystemClock.elapsedRealtime() / 1000) + currentStream.getDiff();
			String uid = (String ) atts.get("uid");
			// The player map becomes the attribute map and the caller's atts go in the identifier
			// slot, giving [lt, [ev, atts]] inside the outer array.
			Object dataObject = generateEventObject(ev, atts, isAppImpression);	
			String host = createRequest(new Object[] {new Object[] { lt, dataObject } } );
			BufferedStreamRequest bufRequest = new BufferedStreamRequest(uid, host);
			BufferObject tBufferLast = new BufferObject(bufRequest, lt);
			
			debug("adding request to buffer. Uid: " + bufRequest.getUid() + ", ringBuffer: " + ringBuffer.hashCode());
			ringBuffer.push(tBufferLast);
			debug("buffer size: " + ringBuffer.size() + ", ringBuffer: " + ringBuffer.hashCode());
		} else {
			try {		
				String host = createRequest(ev, atts, isAppImpression);
				this.postHttpRequest(host);
			} catch (Exception e) {
				this.error("error sending request", e);
			}
		}
	}
	
	/**
	 * Sends at most sendcount buffered requests per call, oldest first; an entry is popped only
	 * after a 200 reply, and a failed send stops the drain so order is kept for the next run. An
	 * empty buffer returns at once through NoSuchElementException.
	 */
	private void doSend(){
		debug("doSend with buffer size: " + ringBuffer.size());
		int threshold = sendcount;
		
		for(int i = 0; i < threshold; i++){
			BufferObject peek;
			try {
				peek = (BufferObject) ringBuffer.peek();
			} catch (NoSuchElementException e) {
				return;			
			}

			try {
				if(peek.getObject() instanceof BufferedStreamRequest){
					BufferedStreamRequest breq = (BufferedStreamRequest)peek.getObject();
					debug("processing request from buffer. Uid: " + breq.getUid() + ", ringBuffer: " + ringBuffer.hashCode());
					boolean success = sendHttpRequest(breq.getRequest());
					if(success){
						Object poll = ringBuffer.pop(peek);
						debug("removing request from buffer. Uid: " + breq.getUid() + ", buffer size: " + ringBuffer.size() + ", dropped: " + (poll != null) + ", ringBuffer: " + ringBuffer.hashCode());
					} else {
						break;
					}
				} else {
					// Entries that are not stream requests are dropped without sending.
					ringBuffer.pop(peek);
				}					
			} catch (Exception e) {
				this.error("error sending request", e);
			}
		}
	}
	
	/**
	 * Writes two lowercase hex digits per byte, high nibble first, keeping leading zeros: 0x0A
	 * becomes "0a", so the result is twice the byte count.
	 */
	private String toHex(byte[] bytes) {
		StringBuilder buffer = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			buffer.append(Character.forDigit((bytes[i] & 0xF0) >> 4, 16));
			buffer.append(Character.forDigit((bytes[i] & 0x0F), 16));
		}
		return buffer.toString();
	}

	/**
	 * MD5 hex digest of the given string, truncated to 16 characters
	 */
	private String encrypt(String s) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] digest = md5.digest(s.getBytes());
			String hex = toHex(digest);
			return hex.substring(0, 16);
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Hashes <payload> with MD5 and returns the first 16 hex digits
	 * of the absolute value of the digest
	 */
	private String encrypt2(String payload) {
		String sign = "";
		try {
			if(payload.length() == 0){
				return payload;
			}
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] digest = md5.digest(payload.getBytes());
			BigInteger bInt = new BigInteger(digest);
			sign = bInt.abs().toString(16).substring(0,16);
		} catch (NoSuchAlgorithmException e) {
			  throw new RuntimeException(e);
		}
		return sign;
	}
	
	/**
	 * Each id getter returns null for a missing or empty raw value, so callers can skip the key;
	 * otherwise it returns the truncated MD5 hash.
	 */
	private String getDeviceId() {
		if (deviceId == null || deviceId.equals(EMPTY)) {
			return null;
		} else {
			return encrypt(deviceId);
		}
	}
	
	private String getDeviceId2(){
		if (deviceId == null || deviceId.equals(EMPTY)) {
			return null;
		} else {
			return encrypt2(deviceId);
		}
	}
	
	private String getAndroidId() {
		if (androidId == null || androidId.equals(EMPTY)) {
			return null;
		} else {
			return encrypt(androidId);
		}
	}
	
	private String getAndroidId2(){
		if (androidId == null || androidId.equals(EMPTY)) {
			return null;
		} else {
			return encrypt2(androidId);
		}
	}
	
	private String getAdvertisingId() {
		if (advertisingId == null || advertisingId.equals(EMPTY)) {
			return null;
		} else {
			return encrypt(advertisingId);
		}
	}
	
	
	// looks up the Google advertising id via reflection
	private String getGoogleAdvertisingId(Context context){	
		String googleAdId = null;
		try {
			Class<?> AdvertisingIdClient = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
			if(AdvertisingIdClient == null){
				return null;
			}
			Method getAdvertisingIdInfo = AdvertisingIdClient.getMethod("getAdvertisingIdInfo", Context.class);
			Object adInfo = getAdvertisingIdInfo.invoke(null, context);
			Method isLimitAdTrackingEnabled = adInfo.getClass().getMethod("isLimitAdTrackingEnabled");
			isLimitAdTrackingEnabled.invoke(adInfo);
			Method getId = adInfo.getClass().getMethod("getId");
			googleAdId = (String) getId.invoke(adInfo);
			
		} catch (Exception e) {
			this.error("getGoogleAdvertisingId", e);
		}
		return googleAdId;
	}

	public void setOfflineMode(boolean enableOfflineMode){
		this.offlineMode = enableOfflineMode;
	}
	
	public boolean isOfflineMode(){
		return this.offlineMode;
	}
	
	public String getApplication(){
		return this.application;
	}
	
	public int getTimeout() {
		return connectionTimeout/1000;
	}

	public void setTimeout(int timeout) {
		this.connectionTimeout = timeout*1000;
	}
	
	/**
	 * For "A 1.8.2" an app impression gives "C 1.8.2" and anything else gives the full string;
	 * version must contain a space.
	 */
	public String getVersion(boolean isAppImpression) {
		String[] spl = version.split(" ");
		if(isAppImpression){
			return "C " +  spl[1];
		} else {
			return version;
		}
	}

	public void setTracking(boolean tracking) {
		this.tracking = tracking;
	}

	public boolean isTracking() {
		return this.tracking;
	}	
	
	/**
	 * For store installs debug is always forced off. When it is enabled, the raw ids are logged,
	 * and the finally block passes the effective flag to the cookie store even on early return.
	 */
	public void setDebug(boolean debug) {
		try {
			if(deactivateDebug){
				this.debug = false;
				return;
			}
			this.debug = debug;
			if(deviceId != null){
				debug("deviceId: " + deviceId);
			}
			if(androidId != null){
				debug("androidId: " + androidId);
			}
			if(advertisingId != null){
				debug("googleadvertisingID: " + advertisingId);
			}
		} finally {
			if(cookieStore != null){
				PersistentCookieStore.setDebug(this.debug);
			}	
		}
	}

	public boolean isDebug() {
		return debug;
	}

	/**
	 * The stream name comes from "stream", falling back to "name", and must not be blank; the new
	 * Stream is registered at once and replaces any stream with the same uid.
	 */
	protected Stream trackStream(StreamAdapter stream, Map<String, Object> atts, String cookieStore) {
		if (stream == null || atts == null)
			throw new NullPointerException("the stream and atts parameter may not be null");

		String stname = (String) atts.get("stream");
		if (stname == null) {
			stname = (String) atts.get("name");
		}
		if (stname == null) {
			throw new IllegalArgumentException("missing mandatory 'stream' property in atts");
		} else if (stname.trim().isEmpty()) {
			throw new IllegalArgumentException("mandatory 'stream' property in atts is empty");
		}

		Stream s = new Stream(this, stname, stream, atts, cookieStore);
		register(s);
		return s;
	}

	/**
	 * Under the lock, the stream becomes currentStream, and any stream already registered with
	 * that uid is stopped before the map entry is replaced.
	 */
	private void register(Stream stream) {
		synchronized (streams) {
			Stream old = streams.get(stream.getUid());
			currentStream = stream;	//save
			if (old != null)
				old.stop();
			streams.put(stream.getUid(), stream);
		}
	}

	protected void unregister(Stream stream) {
		// The timer tasks hold the streams lock while they update streams, so removal from the
		// main thread is moved to a new thread to keep the UI from blocking.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			// we can not synchronize to the streams hashmap in the main thread
			// to void android ANR errors.
			Thread r = new Thread(new unregisterThread(stream));
			r.start();
		} else {
			synchronized (streams) {
				streams.remove(stream.getUid());
			}
		}
	}
	
	/**
	 * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
	 * one.
	 */
	private void initTimers(){
		this.debug("initTimers");
		
		if(syncHandler == null){
			syncHandler = new Handler();
		}
		
		// If the handler already has a message with what 0 queued, neither the update task nor the
		// sync loop is created again.
		if (!syncHandler.hasMessages(0)) {
			updateRunnable = new Thread() {
				public void run() {
					doUpdate(COLLECTOR_DELAY);
				};
			};

			// The first update runs at once, then every COLLECTOR_DELAY ms on the scheduler
			// thread.
			periodicFuture = scheduledThreadPoolExecutor.scheduleAtFixedRate(updateRunnable, 0, COLLECTOR_DELAY, TimeUnit.MILLISECONDS);

			syncRunnable = new Thread() {
				public void run() {
					if(!gidDoneFlag){
						for(int i = 0; i < 30; i++){
							//wait max 300ms until gid is ready
							if(gidDoneFlag){
								break;
							}
							try {
								Thread.sleep(10);
							} catch (Exception e) {
								error("asynchron wait: " + e.getMessage(), e);
							}
						}
					}
					doSync(SYNC_DELAY);
					// The first run happens on a plain thread; each later run is posted back to
					// syncHandler, giving a 2 s loop on that handler's looper.
					syncHandler.postDelayed(this, SYNC_DELAY);
				};
			};
			syncRunnable.start();
		}
		
		
		if(offlineDosendHandler == null){
			offlineDosendHandler = new Handler();
		}
		
		if(!offlineDosendHandler.hasMessages(0)){			
			offlineDosendRunnable = new Thread() {
				public void run() {
					
					if(!gidDoneFlag){
						for(int i = 0; i < 30; i++){
							//wait max 300ms until gid is ready
							if(gidDoneFlag){
								break;
							}
							try {
								Thread.sleep(10);
							} catch (Exception e) {
								error("asynchron wait: " + e.getMessage(), e);
							}
						}
					}
					// The drain is handed to the executor so that network I/O does not run on the
					// handler's thread, and so it is serialized with online sends.
					executorService.execute(() -> doSend());
					
					offlineDosendHandler.postDelayed(this, sendDelay);
				};
			};
			offlineDosendRunnable.start();
		}
	}
	
	/**
	 * cancel(false) lets an update already running finish. Removing callbacks stops the two loops
	 * from posting themselves again.
	 */
	private void releaseTimers(){
		periodicFuture.cancel(false);
		
		if (syncHandler != null && syncRunnable != null) {
			syncHandler.removeCallbacks(syncRunnable);
			syncHandler.removeMessages(0);
		}
		
		if(offlineDosendHandler != null && offlineDosendRunnable != null){
			offlineDosendHandler.removeCallbacks(offlineDosendRunnable);
			offlineDosendHandler.removeMessages(0);
		}
	}

	public void unload() {
		// From the main thread, streams are stopped on a new thread while the timers are released
		// at once, so timers may stop before the streams do.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			// we can not synchronize to the streams hashmap in the main thread
			// to void android ANR errors.
			Thread r = new Thread(new unloadThread(streams));
			r.start();
		} else {
			synchronized (streams) {
				Stream sts[] = streams.values().toArray(new Stream[0]);
				for (Stream stream : sts) {
					stream.stop();
				}
			}
		}
		releaseTimers();
	}

	private void doUpdate(final long delay) {
		synchronized (streams) {
			// Iterates over a copy of the values, so a stream that unregisters itself from this
			// thread cannot change the map during the loop.
			Stream sts[] = streams.values().toArray(new Stream[0]);
			for (Stream stream : sts) {
				stream.update(delay);
			}
		}
	}

	private void doSync(final long delay) {
		synchronized (streams) {
			Stream sts[] = streams.values().toArray(new Stream[0]);
			for (Stream stream : sts) {
				stream.sync(delay);
			}
		}
	}

	protected void debug(final Object o) {
		if (debug) {
			// Messages are logged only when debug is on, prefixed with the full version string.
			String msg = o != null ? o.toString() : null;
			Log.d("SpringStreams", "(" + getVersion(false) + ") " + msg);
		}
	}

	protected void error(final Object o, final Exception e) {
		String msg = o != null ? o.toString() : null;
		Log.e("SpringStreams", "(" + getVersion(false) + ") " + msg, e);
	}

	/**
	 * Ignores its argument; every request goes to the configured site.
	 */
	private String findSite(final Object o) {
		return site;
	}
	
	private String encode(String a) {
		StringBuffer b = new StringBuffer();
		try {
			// URLEncoder leaves only '+' (from spaces) and '*' among the cases below; '+' becomes
			// %20 so it cannot be read as serialize's element separator, so "a b*" becomes
			// "a%20b%2A". On an encoding error the empty buffer is returned.
			String encode = URLEncoder.encode(a, "UTF-8");
			for (int i = 0; i < encode.length(); i++) {
				char c = encode.charAt(i);
				switch (c) {
				case '+':
					b.append("%20");
					break;
				case ';':
					b.append("%3B");
					break;
				case ',':
					b.append("%2C");
					break;
				case '*':
					b.append("%2A");
					break;
				case '=':
					b.append("%3D");
					break;
				case '~':
					b.append("%7E");
					break;
				default:
					b.append(c);
				}
			}
		} catch (UnsupportedEncodingException e) {
			error(e.getMessage(), e);
		}

		return b.toString();
	}

	private String serialize(final Object obj) {
		StringBuffer buffer = new StringBuffer();
		serialize(obj, buffer);
		return buffer.toString();
	}

	/**
	 * Writes null as "null", strings encoded, numbers and booleans literally, and maps, iterables
	 * and object arrays as "," + elements joined by "+" + ";", with map elements as key=value. Map
	 * order follows HashMap iteration; primitive arrays pass isArray but fail the Object[] cast.
	 */
	private void serialize(final Object obj, final StringBuffer buffer) {
		if (obj == null) {
			buffer.append("null");
		} else if ((obj instanceof String)) {
			buffer.append(encode(obj.toString()));
		} else if ((obj instanceof Number)) {
			buffer.append(obj);
		} else if ((obj instanceof Boolean)) {
			buffer.append(((Boolean) obj).booleanValue());
		} else if ((obj instanceof Map)) {
			Map<?, ?> map = (Map<?, ?>) obj;
			Set<?> keys = map.keySet();
			boolean first = true;
			buffer.append(',');
			for (Object key : keys) {
				if (first) {
					first = false;
				} else {
					buffer.append('+');
				}
				buffer.append(encode(key.toString())).append('=');
				serialize(map.get(key), buffer);
			}
			buffer.append(';');
		} else if ((obj instanceof Iterable<?>)) {
			Iterable<?> i = (Iterable<?>) obj;
			boolean first = true;
			buffer.append(',');
			for (Object o : i) {
				if (first) {
					first = false;
				} else {
					buffer.append('+');
				}
				serialize(o, buffer);
			}
			buffer.append(';');
		} else if (obj.getClass().isArray()) {
			Object[] a = (Object[]) obj;
			boolean first = true;
			buffer.append(',');
			for (int i = 0; i < a.length; i++) {
				if (first) {
					first = false;
				} else {
					buffer.append('+');
				}
				serialize(a[i], buffer);
			}
			buffer.append(';');
		} else {
			throw new IllegalArgumentException("class not supported: " + obj.getClass());
		}
	}
	
	/**
	 * Replaces all observers with this one; notifications are sent only while debug is on.
	 */
	public void setDebuggerObserver(Observer observer){
		observable.deleteObservers();		
		observable.addObserver(observer);
	}
	
	public void removeDebuggerObservers(){
		observable.deleteObservers();
	}
	
	public void removeDebuggerObserver(Observer observer){
		observable.deleteObserver(observer);
	}

	/**
	 * Used by unload on the main thread: stops every stream under the streams lock without
	 * removing it from the map.
	 */
	private class unloadThread implements Runnable {
		Map<String, Stream> streams;

		public unloadThread(Map<String, Stream> streams) {
			this.streams = streams;
		}

		public void run() {
			synchronized (streams) {
				Log.i("SpringStreamingBehave", "unload");
				Stream sts[] = streams.values().toArray(new Stream[0]);
				for (Stream stream : sts) {
					stream.stop();
				}
			}
		}
	}

	/**
	 * Used by unregister on the main thread: removes the stream by uid under the streams lock,
	 * without stopping it.
	 */
	private class unregisterThread implements Runnable {
		Stream stream;

		public unregisterThread(Stream stream) {
			this.stream = stream;
		}

		public void run() {
			synchronized (streams) {
				Log.i("SpringStreamingBehave", "remove: " + stream.getUid());
				streams.remove(stream.getUid());
			}
		}
	}

}
