/*
 * Fixes the market to UK for its base class and keeps one shared instance. track starts a Stream
 * through the base's trackStream.
 */
package de.ixravan.mobile;

import android.content.Context;

import java.util.Map;

/**
 * The sensor for the UK market: one instance per process, created by the first getInstance.
 */
public class SpringStreams extends SpringStreamsBase {

    private static final String MARKET = "UK";

    private static SpringStreams instance;

    /**
     * The constructor is private, so getInstance is the only way to create an instance.
     */
    private SpringStreams(String site, String application, Context ctx) {
        super(site, application, ctx, MARKET);
    }

    /**
     * Later calls return the first instance whatever they pass.
     */
    public static synchronized SpringStreams getInstance(String site, String application, Context ctx) {
        // The method is synchronized, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new SpringStreams(site, application, ctx);
        }
        return instance;
    }

    /**
     * Starts measuring a stream; atts must hold its name under "stream" (or "name").
     */
    public Stream track(StreamAdapter adapter, Map<String, Object> atts) {
        return trackStream(adapter, atts, null);
    }
}
