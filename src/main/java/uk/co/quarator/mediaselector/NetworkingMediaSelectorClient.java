/*
 * All four entry points lead to one request path. A vpid becomes a request configuration, a
 * configuration is paired with the client configuration into a MediaSelectorRequest, and that
 * request goes to the provider. The provider holds the networking, logger, randomisation, clock
 * and failover settings. The URL methods wrap the caller's callback: they take the response's
 * chosen item, ask it for a connection, and turn each outcome into either a URL or an error for
 * the caller.
 */
package uk.co.quarator.mediaselector;

import uk.co.quarator.mediaselector.FailoverBackoff.ConnectionResolver;
import uk.co.quarator.mediaselector.Weighting.MediaSelectorRandomisation;
import uk.co.quarator.mediaselector.logging.Logger;
import uk.co.quarator.mediaselector.models.BBCMediaItem;
import uk.co.quarator.mediaselector.models.BBCMediaItemConnection;
import uk.co.quarator.mediaselector.models.Duration;
import uk.co.quarator.mediaselector.networking.errors.MediaSelectorError;
import uk.co.quarator.mediaselector.request.MediaSelectorRequest;
import uk.co.quarator.mediaselector.request.MediaSelectorRequestConfiguration;
import uk.co.quarator.mediaselector.request.MediaSelectorRequestConfigurationBuilder;

/**
 * The client the builder makes: requests go out through the given networking, and callbacks run on
 * whatever thread the networking answers on.
 */
final class NetworkingMediaSelectorClient implements MediaSelectorClient {
    /**
     * Client-wide settings that are combined with each per-request configuration in
     * requestMediaForRequestConfiguration.
     */
    private final MediaSelectorClientConfiguration configuration;
    private final MediaSelectorProvider provider;

    NetworkingMediaSelectorClient(MediaSelectorClientConfiguration configuration,
                                  MediaSelectorNetworking networking,
                                  Logger logger,
                                  MediaSelectorRandomisation randomisation,
                                  CurrentTimeProvider timeProvider,
                                  Duration timeForConnectionToRecover,
                                  ConnectionResolver connectionResolver) {
        this.configuration = configuration;
        // There is one provider per client, so every request from this client shares the same
        // networking, randomisation and connection-recovery settings.
        this.provider = new MediaSelectorProvider(networking, logger, randomisation, timeProvider,
                timeForConnectionToRecover, connectionResolver);
    }

    @Override
    public void sendMediaSelectorRequest(MediaSelectorRequest request, MediaSelectorResponseCallback callback) {
        provider.makeRequest(request, callback);
    }

    @Override
    public void requestMediaForVpid(Vpid vpid, MediaSelectorResponseCallback callback) {
        // Only the vpid is set on the builder before build is called.
        requestMediaForRequestConfiguration(new MediaSelectorRequestConfigurationBuilder(vpid).build(), callback);
    }

    @Override
    public void requestMediaForRequestConfiguration(MediaSelectorRequestConfiguration requestConfiguration,
                                                    MediaSelectorResponseCallback callback) {
        sendMediaSelectorRequest(new MediaSelectorRequest(configuration, requestConfiguration), callback);
    }

    @Override
    public void requestUrlForVpid(Vpid vpid, MediaSelectorUrlCallback callback) {
        requestUrlForRequestConfiguration(new MediaSelectorRequestConfigurationBuilder(vpid).build(), callback);
    }

    /**
     * Answers with the URL of the first usable connection of the preferred playable item.
     */
    @Override
    public void requestUrlForRequestConfiguration(MediaSelectorRequestConfiguration requestConfiguration,
                                                  final MediaSelectorUrlCallback callback) {
        requestMediaForRequestConfiguration(requestConfiguration, new MediaSelectorResponseCallback() {
            @Override
            public void onSuccess(MediaSelectorResponse response) {
                // A response with no media ends with the "No media" error and never reaches
                // getConnection.
                if (!response.hasMedia()) {
                    callback.onError(new MediaSelectorError("No media"));
                    return;
                }
                BBCMediaItem item = response.itemForMedia();
                // getConnection reuses the item's current connection if one is already resolved;
                // otherwise it asks the resolver. A null result arrives as connectionsExhausted.
                item.getConnection(new BBCMediaItem.ConnectionCallback() {
                    @Override
                    public void connectionResolved(BBCMediaItemConnection connection) {
                        // Only the URL is passed on; this client keeps neither the connection nor
                        // its item.
                        callback.onSuccess(connection.getUrl());
                    }

                    @Override
                    public void connectionsExhausted() {
                        callback.onError(new MediaSelectorError("No connections"));
                    }
                });
            }

            @Override
            public void onError(MediaSelectorError error) {
                // Errors from the media request reach the URL callback unchanged.
                callback.onError(error);
            }
        });
    }
}
