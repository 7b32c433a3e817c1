/*
 * Keeps HTTP cookies in memory, keyed by a normalized URI, and writes only the unexpired,
 * persistent cookies named "i00" to a serialized file so they survive a restart. The constructor
 * creates the directory and file, imports cookies from an older file location through
 * readOldCookies and insertApacheCookie, and then reloads the map from the file with readCookies.
 * Each add, remove or expiry purge that touches an i00 cookie rewrites the whole file, and
 * removeAll always does. All access to the shared map synchronizes on the map itself. Two helpers
 * copy i00 cookies between this store and the store behind the JVM's default CookieHandler, and
 * they install this store as that default if none is set.
 */
package de.ixravan.util.android;

import android.util.Log;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Persistent Cookie Store implements the CookieStore interface. The
 * implementation based on an in memory cookie store. The cookies,
 * identified by the authentication cookie (i00) will be saved in a
 * file to be still available after the application was restartet.
 * 
 */
public class PersistentCookieStore implements CookieStore {

	/**
	 * Only cookies with this exact name are written to and read back from the file; every other
	 * cookie lives only in memory.
	 */
	private static final String SPRING_COOKIE_NAME = "i00";
	
	/**
	 * Static, so it is shared by all instances; when true, most operations log their steps at
	 * debug level.
	 */
	public static boolean debug;
	
	/**
	 * Maps the effective URI from getEffectiveURI to the cookies stored under it. The map object
	 * is also the lock for every read and write, and writeCookies takes it again while it is held,
	 * which works because Java monitors are reentrant.
	 */
	private Map<URI, Set<CovertSerializableCookie>> cookies;
	
	/**
	 * Always ".cookie.ser" inside the constructor's directory; each writeCookies call overwrites
	 * it in full.
	 */
	private File cookieFile;
	/**
	 * Directory that may hold an older ".cookie.ser", which is imported once during construction
	 * and then deleted.
	 */
	private File oldCookieFilePath;      //This is for Cookie migration

	//This is for Cookie migration
	private String site;
	
	/**
	 * Set this Persistent Cookie Store into debug mode. All actions will be
	 * written on the default logger.
	 * 
	 * @param newDebug
	 *            Set the debugging state.
	 */
	public static void setDebug(boolean newDebug) {
		debug = newDebug;
	}
	
	/**
	 * Create a new access to a cookie store.
	 * 
	 * @param cookieFilePath
	 *            The path on the file system to store the cookies.
	 */
	public PersistentCookieStore(File cookieFilePath,File oldFilePath,String oldFileName) throws IOException {
		super();
		cookies = new HashMap<URI, Set<CovertSerializableCookie>>();
		if (debug) {
			Log.d("PersistentCookieStore", "creating new cookie store " + hashCode());
		}
		
		//Migration properties - Start

		site=oldFileName;
		oldCookieFilePath=oldFilePath;
		
		//Migration properties - End
		
		cookieFilePath.mkdirs();
		cookieFile = new File(cookieFilePath.getAbsolutePath() + File.separator + ".cookie.ser");
		// A new file gets writeCookies on the still-empty map, which leaves an object stream
		// header and no cookies.
		if (! cookieFile.exists()) {
			if (debug) {
				Log.d("PersistentCookieStore", "cookieFile does not exists -> creating new one! " + cookieFilePath.getAbsolutePath() + File.separator + ".cookie.ser) " + hashCode());
			}
			
			cookieFile.createNewFile();			
			writeCookies();
		}
			

		// Order matters here. Migration runs first, and add() writes every imported i00 cookie to
		// the file. readCookies then clears the map and reloads it from that file, so imported
		// cookies with other names do not survive construction.
		insertApacheCookie(readOldCookies());
		readCookies();

	}
	
	/**
	 * Runs when the garbage collector finalizes the object, so its timing is not predictable; the
	 * explicit writes in add, remove and the other mutators do not depend on it.
	 */
	@Override
	public void finalize() {
		if (debug) {
			Log.d("PersistentCookieStore", "Writing cookies on finalize.");
		}
		writeCookies();
	}
	
	/**
	 * Write all cookies to the cookie file on the device.
	 */
	protected void writeCookies() {
		synchronized (cookies) {
			if (debug)
				Log.d("PersistentCookieStore", "writeCookies - Writing cookies...");
			try {
				ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(cookieFile));
				for (URI uri : cookies.keySet()) {
					for (CovertSerializableCookie c : cookies.get(uri)) {
						// A cookie is written only if it has not expired, reports isPersistent()
						// and is named i00; all other cookies are lost on restart.
						if ((!c.hasExpired()) && (c.isPersistent()) && (c.getCookie().getName().compareTo(SPRING_COOKIE_NAME) == 0)) {
							if (debug) {
								Log.d("PersistentCookieStore", "writeCookies - Writing cookie URI: " + uri + " name " + c.getCookie().getName() + " domain " + c.getCookie().getDomain() + " path " + c.getCookie().getPath() + " expire date " + c.getExpireDateString());
							}
							oos.writeObject(c);
						}
					}
				}
				oos.flush();
				oos.close();
			} catch (IOException e) {
				// Write errors are only logged, so callers such as add() never learn that
				// persisting failed.
				Log.e("PersistentCookieStore", "writeCookies - Exception while writing cookies.", e);
			}
		}
	}
	
	/**
	 * Read all cookies from the cookie file.
	 */
	protected void readCookies() {
		synchronized (cookies) {
			if (cookieFile.exists()) {
				// Clearing first means any in-memory cookie that is not in the file is dropped by
				// a reload.
				cookies.clear();
				ObjectInputStream ois = null;
				try {
					ois = new ObjectInputStream(new FileInputStream(cookieFile));

					// The normal way out of this loop is the EOFException thrown when the stream
					// runs out; the null check only stops at an explicitly written null.
					for (;;) {
						CovertSerializableCookie c = (CovertSerializableCookie) ois.readObject();
						if (c == null)
							break;
						if (!c.hasExpired() && c.getCookie().getName().compareTo(SPRING_COOKIE_NAME) == 0) {
							URI uri = c.getURI();
							// A stored URI with no path is re-keyed through getEffectiveURI so
							// that it lands under the same kind of key that add() produces.
							if ((uri.getPath() == null) || uri.getPath().isEmpty()) {
								uri = getEffectiveURI(uri, c.getCookie());
							}
							if (debug)
								Log.d("PersistentCookieStore", "readCookies - Reading cookie URI: " + uri.toString() + " name " + c.getCookie().getName() + " domain " + c.getCookie().getDomain() + " path " + c.getCookie().getPath() + " expire date " + c.getExpireDateString());
							if (!cookies.containsKey(uri)) {
								cookies.put(uri, new HashSet<CovertSerializableCookie>());
							}
							// De-duplicates by HttpCookie.equals, which compares name, domain and
							// path. If the stored copy expires no earlier, the stored copy is
							// kept; otherwise it is removed and the new one is added. For example,
							// stored expiry 200 against read expiry 100 keeps the stored copy,
							// while stored 100 against read 200 replaces it.
							boolean exists = false;
							for (Iterator<CovertSerializableCookie> iter = cookies.get(uri).iterator(); iter.hasNext();) {
								CovertSerializableCookie tc = iter.next();
								if (tc.getCookie().equals(c.getCookie())) {
									if (tc.getExpireDate() >= c.getExpireDate()) {
										exists = true;
										break;
									} else {
										iter.remove();
										break;
									}
								}
							}
							if (!exists) {
								cookies.get(uri).add(c);
							}
						}
					}
				} catch (EOFException e) {
					Log.w("PersistentCookieStore", "readCookies - end of cookie file " + cookieFile + " reached.");
				} catch (Exception e) {
					Log.e("PersistentCookieStore", "readCookies - Exception while reading cookies.", e);
				} finally {
					if (ois != null) {
						try {
							ois.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				Log.w("PersistentCookieStore", "readCookies - Cookie file " + cookieFile + " does not exist.");
			}
		}
	}
	
	/**
	 * Removes expired cookies from the internal cookie store.
	 */
	protected void clearExpired() {
		// The file is rewritten only if a removed cookie was named i00, since other cookies are
		// never in the file. Keys whose sets become empty remain in the map.
		boolean writeNeeded = false;
		synchronized (cookies) {
			if (debug)
				Log.d("PersistentCookieStore", "clearExpired...");
			for (URI uri : cookies.keySet()) {
				for (Iterator<CovertSerializableCookie> iter = cookies.get(uri).iterator(); iter.hasNext();) {
					CovertSerializableCookie c = iter.next();
					if (debug)
						Log.d("PersistentCookieStore", "clearExpired - checking cookie for URI: " + uri.toString() + " name " + c.getCookie().getName() + " domain " + c.getCookie().getDomain() + " path " + c.getCookie().getPath() + " expire date " + c.getExpireDateString());
					if (c.hasExpired()) {
						if (debug)
							Log.d("PersistentCookieStore", "clearExpired - removing expired cookie for URI: " + uri.toString() + " name " + c.getCookie().getName() + " domain " + c.getCookie().getDomain() + " path " + c.getCookie().getPath() + " expire date " + c.getExpireDateString());
						iter.remove();
						if (c.getCookie().getName().compareTo(SPRING_COOKIE_NAME) == 0)
							writeNeeded = true;
					}
				}
			}
		}
		if (writeNeeded)
			writeCookies();
	}
	
	/**
	 * Null arguments throw, following the CookieStore contract. An already expired cookie is
	 * ignored without changing anything stored.
	 */
	@Override
	public void add(URI uri, HttpCookie c) {
		if (c == null) {
			throw new NullPointerException("add - Given Cookie is null!");
		}
		if (uri == null) {
			throw new NullPointerException("add - Given URI is null!");
		}
		if (c.hasExpired()) {
			if (debug) {
				Log.d("PersistentCookieStore", "add - Cookie expired URI: " + uri.toString() + " name " + c.getName() + " domain " + c.getDomain() + " path " + c.getPath() + " maxage " + c.getMaxAge());
			}
			return;
		}

		// The request URI is replaced by a key built from the cookie's domain and path, so the
		// request's query, port and scheme do not affect where the cookie is stored.
		uri = getEffectiveURI(uri, c);
		
		synchronized (cookies) {
			if (!cookies.containsKey(uri))
				cookies.put(uri, new HashSet<CovertSerializableCookie>());
			// Replace an equal cookie already stored for this URI
			for (Iterator<CovertSerializableCookie> iter = cookies.get(uri).iterator(); iter.hasNext();) {
				if (iter.next().getCookie().equals(c)) {
					iter.remove();
					break;
				}
			}
			CovertSerializableCookie sc = new CovertSerializableCookie(uri, c);
			if (debug)
				Log.d("PersistentCookieStore", "add - adding cookie for URI: " + uri.toString() + " name " + sc.getCookie().getName() + " domain " + sc.getCookie().getDomain() + " path " + sc.getCookie().getPath() + " expire date " + sc.getExpireDateString());
			cookies.get(uri).add(sc);
		}
		// Only an i00 cookie triggers the full file rewrite.
		if (c.getName().compareTo(SPRING_COOKIE_NAME) == 0) {
			writeCookies();
		}
	}
	
	private boolean checkDomainsMatch(String cookieHost, String requestHost) {
		return requestHost.equals(cookieHost) || requestHost.endsWith("." + cookieHost);
	}
	
	/**
	 * An empty request path counts as "/". With cookie path "/app", the paths "/app" and "/app/x"
	 * match (the second through the third clause), but "/apple" fails because "le" does not start
	 * with '/'. With cookie path "/app/", "/app/x" matches through the second clause.
	 */
	private boolean checkPathsMatch(String cookiePath, String requestPath) {
		if (requestPath.isEmpty())
			requestPath = "/";
		return requestPath.equals(cookiePath) || (requestPath.startsWith(cookiePath) && cookiePath.charAt(cookiePath.length() - 1) == '/') || (requestPath.startsWith(cookiePath) && requestPath.substring(cookiePath.length()).charAt(0) == '/');
	}
	
	/**
	 * Returns the value of an i00 cookie under any key whose host and path match, or "" if there
	 * is none. When several match, the last one iterated wins, and HashMap and HashSet iteration
	 * order is unspecified.
	 */
	public String getCurrentCookieValue(URI uri) {
		String uc = "";
		if (uri == null) {
			Log.w("PersistentCookieStore", "get - Given URI is null!");
			return uc;
		}
		clearExpired();                    //Removes expired cookies.
		synchronized (cookies) {
			for (URI storeUri : cookies.keySet()) {
				if (checkDomainsMatch(storeUri.getHost(), uri.getHost()) && checkPathsMatch(storeUri.getPath(), uri.getPath())) {
					for (CovertSerializableCookie c : cookies.get(storeUri)) {
						if (c.getCookie().getName().equals(SPRING_COOKIE_NAME)) {
							uc = c.getCookie().getValue();
						}
					}
				}
			}
		}
		return uc;
	}
	
	/**
	 * Expired cookies are purged first. The result then holds every cookie, of any name, stored
	 * under a key whose host and path match the request.
	 */
	@Override
	public List<HttpCookie> get(URI uri) {
		List<HttpCookie> uc = new ArrayList<HttpCookie>();
		if (uri == null) {
			Log.w("PersistentCookieStore", "get - Given URI is null!");
			return uc;
		}
		clearExpired();                    //Removes expired cookies.
		synchronized (cookies) {
			if (debug)
				Log.d("PersistentCookieStore", "get - searching for cookies for URI: " + uri.toString());
			for (URI storeUri : cookies.keySet()) {
				if (checkDomainsMatch(storeUri.getHost(), uri.getHost()) && checkPathsMatch(storeUri.getPath(), uri.getPath())) {					
					for (CovertSerializableCookie c : cookies.get(storeUri)) {
						if (debug)
							Log.d("PersistentCookieStore", "get - found cookie for URI: " + uri.toString() + " name " + c.getCookie().getName() + " domain " + c.getCookie().getDomain() + " path " + c.getCookie().getPath() + " expire date " + c.getExpireDateString());
						uc.add(c.getCookie());
					}
				}
			}
		}
		return uc;
	}

	/**
	 * Purges expired cookies, then flattens all sets into a new list.
	 */
	@Override
	public List<HttpCookie> getCookies() {
		List<HttpCookie> uc = new ArrayList<HttpCookie>();
		clearExpired();
		synchronized (cookies) {
			//return every cookie
			for (Set<CovertSerializableCookie> cc : cookies.values()) {
				for (CovertSerializableCookie c: cc){
					uc.add(c.getCookie());
				}
			}
		}
		return uc;
	}
	
	/**
	 * Returns a copy of the keys, which can include keys whose sets are empty.
	 */
	@Override
	public List<URI> getURIs() {
		List<URI> uc = new ArrayList<URI>();
		synchronized (cookies) {
			uc.addAll(cookies.keySet());
		}
		return uc;
	}

	/**
	 * Unlike add(), null arguments return false instead of throwing.
	 */
	@Override
	public boolean remove(URI uri, HttpCookie c) {
		if (uri == null) {
			Log.w("PersistentCookieStore", "remove - Given URI is null!");
			return false;
		}
		if (c == null) {
			Log.w("PersistentCookieStore", "remove - Given cookie is null!");
			return false;
		}
		// The key is derived exactly as in add(), so a cookie is looked up under the key it was
		// stored with.
		uri = getEffectiveURI(uri, c);
		boolean removed = false;
		synchronized (cookies) {
			if (cookies.containsKey(uri)) {
				for (Iterator<CovertSerializableCookie> iter = cookies.get(uri).iterator(); iter.hasNext();) {
					CovertSerializableCookie sc = iter.next();
					if (sc.getCookie().equals(c)) {
						if (debug)
							Log.d("PersistentCookieStore", "remove - removing cookie for URI: " + uri.toString() + " name " + sc.getCookie().getName() + " domain " + sc.getCookie().getDomain() + " path " + sc.getCookie().getPath() + " expire date " + sc.getExpireDateString());
						iter.remove();
						removed = true;
					}
				}
			}
		}
		if (removed && (c.getName().compareTo(SPRING_COOKIE_NAME) == 0)) {
			writeCookies();
		}
		return removed;
	}

	/**
	 * Always rewrites the file, leaving only a stream header, and returns true even when the store
	 * was already empty.
	 */
	@Override
	public boolean removeAll() {
		synchronized (cookies) {
			cookies.clear();
		}
		writeCookies();
		return true;
	}
	
	public static URI getEffectiveURI(URI uri) {
		if (uri == null) {
			Log.w("PersistentCookieStore", "getEffectiveURI - Given URI is null!");
			return null;
		}
		try {
			uri = new URI("http", uri.getHost(), "/", null, null);
		} catch (URISyntaxException e) {
			// Leave uri unchanged
		}
		return uri;
	}
	
	/**
	 * Returns null if either argument is null.
	 */
	public static URI getEffectiveURI(URI uri, HttpCookie c) {
		if (uri == null) {
			Log.w("PersistentCookieStore", "getEffectiveURI - Given URI is null!");
			return null;
		}
		if (c == null) {
			Log.w("PersistentCookieStore", "getEffectiveURI - Given Cookie is null!");
			return null;
		}
		// Without a cookie domain, the result is the host-based URI from the one-argument
		// overload.
		uri = getEffectiveURI(uri);
		String domain;
		if (c.getDomain() != null) {
			domain = c.getDomain();
			if (domain.charAt(0) == '.') {
				domain = domain.substring(1);
			}
			String path = c.getPath();
			if ((path == null) || path.isEmpty()) {
				path = "/";
			}
			try {
				uri = new URI("http", domain, path, null, null);
			} catch (URISyntaxException e) {
				// Fall back to the host based URI
				uri = getEffectiveURI(uri);
			}
		}
		return uri;
	}
	
	/**
	 * Delegates to Object identity; the default-store checks below rely on it to tell whether the
	 * default store is this very instance.
	 */
	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}

	/**
	 * Add Spring cookies to any default cookie store. This might be the
	 * Spring cookie store itself. In this case the method has no effect.
	 * 
	 * @param uri
	 *            The URI to look for cookies.
	 */
	public void addSpringCookiesToDefaultCookieStore(URI uri) {
		if (uri == null) {
			Log.w("PersistentCookieStore", "addSpringCookies - Given URI is null!");
			return;
		}
		if (debug)
			Log.d("PersistentCookieStore", "addSpringCookies - URI: " + uri);
		// getDefaultCookieStore may install this store as the default, in which case the equality
		// check below ends the method without copying anything.
		CookieStore ds = getDefaultCookieStore();
		if (ds == null) {
			Log.w("PersistentCookieStore", "addSpringCookies - Default cookie store is null!");
			return;
		}
		if (ds.equals(this)) {
			if (debug)
				Log.d("PersistentCookieStore", "addSpringCookies - Spring cookie manager is default cookie handler");
			return;
		}
		// get() also purges expired cookies, and only the i00 cookies among the matches are
		// copied.
		List<HttpCookie> cookiesToAdd = get(uri);
		if (cookiesToAdd != null) {
			for (HttpCookie c : cookiesToAdd) {
				if (c.getName().compareTo(SPRING_COOKIE_NAME) == 0) {
					if (debug)
						Log.d("PersistentCookieStore", "addSpringCookies - adding cookie for URI: " + uri + " name " + c.getName() + " domain " + c.getDomain() + " path " + c.getPath() + " maxage " + c.getMaxAge());
					ds.add(uri, c);
				}
			}
		} else {
			if (debug)
				Log.d("PersistentCookieStore", "addSpringCookies - No persistent cookies to add to default cookie store");
		}		
	}
	
	/**
	 * Add default cookies to the persistent cookie store. This might be the
	 * Spring cookie store itself. In this case the method has no effect.
	 * 
	 * @param uri
	 *            The URI to look for cookies.
	 */
	public void addDefaultCookiesToSpringCookieStore(URI uri) {
		if (uri == null) {
			Log.w("PersistentCookieStore", "addDefaultCookies - Given URI is null!");
			return;
		}
		if (debug)
			Log.d("PersistentCookieStore", "addDefaultCookies - URI: " + uri);
		CookieStore ds = getDefaultCookieStore();
		if (ds == null) {
			Log.w("PersistentCookieStore", "addDefaultCookies - Default cookie store is null!");
			return;
		}
		if (ds.equals(this)) {
			if (debug)
				Log.d("PersistentCookieStore", "addDefaultCookies - Spring cookie manager is default cookie handler");
			return;
		}
		// Copies in the opposite direction. Each i00 cookie goes through add(), so each one
		// re-keys the cookie and rewrites the file.
		List<HttpCookie> cookiesToAdd = ds.get(uri);
		if (cookiesToAdd != null) {
			for (HttpCookie c : cookiesToAdd) {
				if (c.getName().compareTo(SPRING_COOKIE_NAME) == 0) {
					add(uri, c);
				}
			}
		} else {
			if (debug)
				Log.d("PersistentCookieStore", "addDefaultCookies - No default cookies to add to persistent cookie store");
		}
		
	}
	
	/**
	 * Has side effects. If no default handler exists, it installs a CookieManager backed by this
	 * store; otherwise it forces an existing CookieManager's policy to ACCEPT_ALL. It returns null
	 * for any other handler type or when a SecurityException is thrown.
	 */
	private CookieStore getDefaultCookieStore() {
		try {
			if (CookieHandler.getDefault() == null) {
				CookieHandler.setDefault(new CookieManager(this, CookiePolicy.ACCEPT_ALL));
				return this;
			} else if (CookieHandler.getDefault() instanceof CookieManager) {
				CookieManager cm = (CookieManager) CookieHandler.getDefault();
				cm.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
				return cm.getCookieStore();
			} else {
				Log.w("PersistentCookieStore", "getDefaultCookieStore - Default Cookie Handler is not an instance of CookieManager: " + CookieHandler.getDefault().getClass().getName());
			}
		} catch (SecurityException e) {
			// Not allowed to get or set default CookieHandler, we will not be
			// able to get or set any cookies
			Log.w("PersistentCookieStore", "getDefaultCookieStore - Not allowed to get default Cookie Handler!");
		}
		return null;
	}

	
	
	//This is for Cookie migration
	private List<HttpCookie> readOldCookies(){
		
		// Returns null when the old file does not exist; otherwise it returns every HttpCookie
		// read from the file, with no expiry or name filter.
		if(debug) Log.d("PersistentCookieStore", "Cookie Migration start");
		
		File oldCookieFile=new File(oldCookieFilePath.getAbsolutePath() + File.separator + ".cookie.ser");
		if(!oldCookieFile.exists()){
			if(debug) Log.d("PersistentCookieStore", "Cookie Migration - No Cookie file exists (" + oldCookieFilePath.getAbsolutePath()+ File.separator + ".cookie.ser)");
		    return null;
		}
		
		List<HttpCookie> apacheCookieList=new ArrayList<HttpCookie>(); 
		
		
		ObjectInputStream oldCookieObject = null;
		try {
			oldCookieObject = new ObjectInputStream(new FileInputStream(oldCookieFile));

			// All cookies are read from the old file until its end is reached; the old file is
			// then deleted below.
			for (;;) {
				if(debug)
					Log.d("PersistentCookieStore","Cookie Migration start reading");
				
				CovertSerializableCookie serializableCookieInstance;
				// An EOFException from readObject is the normal end of the file; it breaks out of
				// the loop so the old file gets deleted.
				try {
					serializableCookieInstance=(CovertSerializableCookie) oldCookieObject.readObject();
				} catch (EOFException eof) {
					break;
				}
				
				// Only the HttpCookie is kept; the stored URI and expiry data of the wrapper are
				// dropped, and insertApacheCookie re-keys the cookie later.
				apacheCookieList.add(serializableCookieInstance.getCookie());
				
				if(debug){
					Log.d("PersistentCookieStore","Cookie Migration - Merging into new cookiestore");

					Log.d("PersistentCookieStore", "Cookie Migration - Cookie info    Cookie Name: "
						+ apacheCookieList.get(apacheCookieList.size() - 1).getName()
						+ "   Cookie Path: "
						+ apacheCookieList.get(apacheCookieList.size() - 1).getPath()
						+ "   Cookie Domain: "
						+ apacheCookieList.get(apacheCookieList.size() - 1).getDomain()
						+ "   Cookie MaxAge: "
						+ apacheCookieList.get(apacheCookieList.size() - 1).getMaxAge()
						+ "   Cookie Comment: "
						+ apacheCookieList.get(apacheCookieList.size() - 1).getComment()
						+ "   Cookie Secury: "
						+ apacheCookieList.get(apacheCookieList.size() - 1).getSecure()
						+ "   Cookie Version: "
						+ apacheCookieList.get(apacheCookieList.size() - 1).getVersion()
						+ "   Cookie CommentURI: "
						+ apacheCookieList.get(apacheCookieList.size() - 1).getCommentURL());
				}
			}//for

			// Reached when the end of the old file is reached; after any other exception the old
			// file is left in place.
			oldCookieFile.delete();
			if (debug)
				Log.d("PersistentCookieStore", "Cookie Migration Done - old cookie file removed");

		} catch (EOFException e) {
			// Reached for an EOFException thrown outside the inner catch, such as by the
			// ObjectInputStream constructor on a zero-length file. In that case the old file is
			// not deleted.
			Log.w("PersistentCookieStore","Cookie Migration - end of old cookie file " + oldCookieFile + " reached.");
			e.printStackTrace();
		} catch (Exception e) {
			// After any other failure the old file is kept, and the cookies read so far are still
			// returned.
			Log.e("PersistentCookieStore", "Cookie Migration ERROR: " + e.toString());
			e.printStackTrace();
		} finally {
			if (oldCookieObject != null) {
				try {
					oldCookieObject.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return apacheCookieList;
	}//method end

	
	
	
	//This is for Cookie migration
	private boolean insertApacheCookie(List<HttpCookie> apacheCookie){
		// Returns false for a null or empty list. The cookie's domain must be non-null and contain
		// a dot, otherwise indexOf or substring throws an exception that is not caught here.
		if(apacheCookie==null||apacheCookie.size()==0) return false;
		
		URI tempUri;
		for(HttpCookie s:apacheCookie){
		    try {
				
		    	int partof=s.getDomain().indexOf(".");
			    tempUri=new URI("http://ssl-"+site+s.getDomain().substring(partof));
			    add(tempUri, s);
			    tempUri=new URI("http://"+site+s.getDomain().substring(partof));
			    add(tempUri, s);
			}catch (URISyntaxException e) {
				e.printStackTrace();
				// A malformed URI stops the loop, so the remaining cookies are not imported.
				return false;
			}
		}//for
		
		return true;
	}

}
