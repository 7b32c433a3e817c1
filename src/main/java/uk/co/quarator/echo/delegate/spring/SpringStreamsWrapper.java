/*
 * Wraps the SpringStreams instance returned by getInstance for the given site code, title and
 * context, and forwards every call to it unchanged. SpringDelegate uses setOfflineMode in its
 * constructor and track to open each stream. equals and hashCode are answered by the wrapped
 * instance rather than by the wrapper.
 */
package uk.co.quarator.echo.delegate.spring;

import android.content.Context;

import de.ixravan.mobile.SpringStreams;
import de.ixravan.mobile.Stream;
import de.ixravan.mobile.StreamAdapter;

import java.util.Map;

public class SpringStreamsWrapper {

	private SpringStreams springStreams;

	public SpringStreamsWrapper(String siteCode, String title, Context appContext) {
		this.springStreams = SpringStreams.getInstance(siteCode, title, appContext);
	}

	public boolean equals(Object o) {
		return this.springStreams.equals(o);
	}

	public String getApplication() {
		return this.springStreams.getApplication();
	}

	public int getTimeout() {
		return this.springStreams.getTimeout();
	}

	public String getVersion(boolean minimal) {
		return this.springStreams.getVersion(minimal);
	}

	public int hashCode() {
		return this.springStreams.hashCode();
	}

	public boolean isDebug() {
		return this.springStreams.isDebug();
	}

	public boolean isOfflineMode() {
		return this.springStreams.isOfflineMode();
	}

	public boolean isTracking() {
		return this.springStreams.isTracking();
	}

	public void setDebug(boolean debug) {
		this.springStreams.setDebug(debug);
	}

	public void setTimeout(int timeout) {
		this.springStreams.setTimeout(timeout);
	}

	public void setTracking(boolean tracking) {
		this.springStreams.setTracking(tracking);
	}

	public void setOfflineMode(boolean enabled) {
		this.springStreams.setOfflineMode(enabled);
	}

	/**
	 * Reads the same flag as isOfflineMode.
	 */
	public boolean getOfflineMode() {
		return this.springStreams.isOfflineMode();
	}

	public String toString() {
		return this.springStreams.toString();
	}

	/**
	 * The returned Stream is held by the caller, which must call stop on it to end tracking.
	 */
	public Stream track(StreamAdapter adapter, Map<String, Object> attrs) {
		return this.springStreams.track(adapter, attrs);
	}

	public void unload() {
		this.springStreams.unload();
	}

}
