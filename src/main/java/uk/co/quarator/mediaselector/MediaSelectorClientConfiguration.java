/*
 * Supplies the endpoint URLs, user agent, client id, default request parameters and media set that
 * a client uses.
 */
package uk.co.quarator.mediaselector;

import uk.co.quarator.mediaselector.request.MediaSelectorRequestParameters;

public interface MediaSelectorClientConfiguration {

    String getMediaSelectorBaseUrl();

    String getSecureMediaSelectorBaseUrl();

    String getUserAgent();

    String getSecureClientId();

    MediaSelectorRequestParameters getDefaultParameters();

    MediaSet getMediaSet();
}
