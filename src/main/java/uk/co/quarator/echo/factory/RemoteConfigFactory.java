/*
 * Pairs a new HTTP client with a base URL and filename to build a RemoteConfig.
 */
package uk.co.quarator.echo.factory;

import uk.co.quarator.echo.network.AsyncHttpClient;
import uk.co.quarator.echo.remote.RemoteConfig;

public class RemoteConfigFactory {

    public static RemoteConfig create (String remoteConfigBaseUrl, String remoteConfigFilename) {
        return new RemoteConfig(new AsyncHttpClient(), remoteConfigBaseUrl, remoteConfigFilename);
    }
}
