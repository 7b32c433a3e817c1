/*
 * Holds the int constants for the cache preference a request carries. CachePolicy only marks the
 * parameters that take them, and with SOURCE retention it is gone after compiling.
 */
package uk.co.quarator.httpclient.request;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class BBCHttpCachePolicy {

    public static final int CACHE_POLICY_NO_PREFERENCE = 0;
    public static final int CACHE_POLICY_FORCE_NETWORK = 1;
    public static final int CACHE_POLICY_FORCE_CACHE = 2;

    private BBCHttpCachePolicy() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CachePolicy {

    }
}
