/*
 * Builds the fallback client configuration that MediaSelectorClientBuilder.build uses when no
 * configuration was given. It returns an anonymous implementation whose getters hand back fixed
 * values: a public selector URL, a fixed user agent, empty default request parameters and a named
 * media set.
 */
package uk.co.quarator.mediaselector;

import uk.co.quarator.mediaselector.request.MediaSelectorRequestParameters;

class DefaultConfigFactory {

    public static MediaSelectorClientConfiguration create() {
        return new MediaSelectorClientConfiguration() {

            @Override
            public String getMediaSelectorBaseUrl() {
                return "https://open.live.quarator.co.uk/mediaselector/6/select";
            }

            @Override
            public String getSecureMediaSelectorBaseUrl() {
                // No secure endpoint is configured here, so this getter and getSecureClientId both
                // return null.
                return null;
            }

            @Override
            public String getUserAgent() {
                return "android_user_agent";
            }

            @Override
            public String getSecureClientId() {
                return null;
            }

            @Override
            public MediaSelectorRequestParameters getDefaultParameters() {
                return new MediaSelectorRequestParameters();
            }

            @Override
            public MediaSet getMediaSet() {
                // Parsed from a string on every call, so each call yields a new MediaSet.
                return MediaSet.fromString("android-download-medium");
            }
        };
    }
}
