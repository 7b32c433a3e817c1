/*
 * Declares the request operations a media selector client offers: raw requests, Vpid lookups and
 * configuration lookups, each returning either a full response or a single URL through a callback.
 * The nested builder collects optional parts and assembles a NetworkingMediaSelectorClient from
 * them. Any part left unset gets a default.
 */
package uk.co.quarator.mediaselector;

import uk.co.quarator.mediaselector.FailoverBackoff.ConnectionResolver;
import uk.co.quarator.mediaselector.FailoverBackoff.TimeBasedConnectionResolverBuilder;
import uk.co.quarator.mediaselector.Weighting.ConcreteMediaSelectorRandomisation;
import uk.co.quarator.mediaselector.Weighting.MediaSelectorRandomisation;
import uk.co.quarator.mediaselector.logging.AndroidLogger;
import uk.co.quarator.mediaselector.logging.Logger;
import uk.co.quarator.mediaselector.models.CurrentSystemTimeProvider;
import uk.co.quarator.mediaselector.models.Duration;
import uk.co.quarator.mediaselector.request.MediaSelectorRequest;
import uk.co.quarator.mediaselector.request.MediaSelectorRequestConfiguration;

public interface MediaSelectorClient {

    void sendMediaSelectorRequest(final MediaSelectorRequest request,
                                  MediaSelectorResponseCallback mediaSelectorResponseCallback);

    void requestMediaForVpid(Vpid vpid, MediaSelectorResponseCallback callback);

    void requestMediaForRequestConfiguration(MediaSelectorRequestConfiguration configuration,
                                                    MediaSelectorResponseCallback callback);

    void requestUrlForVpid(Vpid vpid,
                                 MediaSelectorUrlCallback mediaSelectorUrlCallback);

    void requestUrlForRequestConfiguration(MediaSelectorRequestConfiguration configuration,
                                           MediaSelectorUrlCallback callback);

    /**
     * Fluent builder in which every with-method stores its argument and returns the same builder,
     * so calls can be chained in any order before build.
     */
    class MediaSelectorClientBuilder {

        private MediaSelectorClientConfiguration mMediaSelectorClientConfiguration;
        private MediaSelectorNetworking mMediaSelectorNetworking;
        /**
         * The logger, time provider and recovery duration get their defaults here at construction,
         * not in build. Passing null through their setters therefore leaves null in place.
         */
        private Logger logger = new AndroidLogger();
        private MediaSelectorRandomisation randomisation;
        private ConnectionResolver connectionResolver;
        private CurrentTimeProvider timeProvider = new CurrentSystemTimeProvider();
        /**
         * Sets the default window for a failed connection to recover to two minutes, which is
         * handed on to the client.
         */
        private Duration timeForConnectionToRecover = Duration.fromMinutes(2);

        public MediaSelectorClientBuilder withConfig(
                MediaSelectorClientConfiguration mediaSelectorClientConfiguration) {
            this.mMediaSelectorClientConfiguration = mediaSelectorClientConfiguration;
            return this;
        }

        public MediaSelectorClientBuilder withNetwork(
                MediaSelectorNetworking mediaSelectorNetworking) {
            this.mMediaSelectorNetworking = mediaSelectorNetworking;
            return this;
        }

        public MediaSelectorClientBuilder withLogger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public MediaSelectorClientBuilder withMediaSelectorRandomiser(MediaSelectorRandomisation randomiser) {
            this.randomisation = randomiser;
            return this;
        }

        /**
         * Fills in configuration, networking, randomisation and connection resolver when they are
         * null, then passes all seven parts to the client. Because the defaults are written back
         * into the fields, calling build again reuses those same default objects.
         */
        public MediaSelectorClient build() {
            if (mMediaSelectorClientConfiguration == null) {
                mMediaSelectorClientConfiguration = DefaultConfigFactory.create();
            }

            if (mMediaSelectorNetworking == null) {
                mMediaSelectorNetworking = DefaultNetworkFactory.create();
            }

            if (randomisation == null) {
                randomisation = new ConcreteMediaSelectorRandomisation();
            }

            if (connectionResolver == null) {
                // Uses a time-based resolver built with the builder's own defaults; the recovery
                // duration above is not fed into it here.
                connectionResolver = new TimeBasedConnectionResolverBuilder().build();
            }

            // The order of arguments must match the NetworkingMediaSelectorClient constructor.
            return new NetworkingMediaSelectorClient(mMediaSelectorClientConfiguration,
                    mMediaSelectorNetworking, logger, randomisation, timeProvider, timeForConnectionToRecover,
                    connectionResolver);
        }

        public MediaSelectorClientBuilder withTimeProvider(CurrentTimeProvider timeProvider) {
            this.timeProvider = timeProvider;
            return this;
        }

        public MediaSelectorClientBuilder withConnectionRecoveryDuration(Duration recoveryDuration) {
            this.timeForConnectionToRecover = recoveryDuration;
            return this;
        }

        public MediaSelectorClientBuilder withConnectionResolver(ConnectionResolver resolver) {
            this.connectionResolver = resolver;
            return this;
        }
    }
}
