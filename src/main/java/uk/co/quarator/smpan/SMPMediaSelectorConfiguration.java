/*
 * Supplies the media selector client with its settings. The two base URLs are read from wrapper
 * objects and the user agent is the string given to the constructor. The media set and the secure
 * client id are fixed values. Each call builds a new default-parameters object.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.mediaselector.MediaSelectorClientConfiguration;
import uk.co.quarator.mediaselector.MediaSet;
import uk.co.quarator.mediaselector.request.MediaSelectorRequestParameters;

public class SMPMediaSelectorConfiguration implements MediaSelectorClientConfiguration {
    private SecureMediaSelectorBaseUrl secureMediaSelectorBaseUrl;
    private MediaSelectorBaseUrl mediaBaseUrl;
    private String userAgent;


    public SMPMediaSelectorConfiguration(MediaSelectorBaseUrl mediaBaseUrl, SecureMediaSelectorBaseUrl secureMediaSelectorBaseUrl, String userAgent){
        this.mediaBaseUrl = mediaBaseUrl;
        this.secureMediaSelectorBaseUrl = secureMediaSelectorBaseUrl;
        this.userAgent = userAgent;
    }

    @Override
    public String getMediaSelectorBaseUrl() {
        // Reads the wrapped field on each call, so a null wrapper passed to the constructor fails
        // here rather than at construction.
        return this.mediaBaseUrl.baseUrl;
    }

    @Override
    public String getSecureMediaSelectorBaseUrl() {
        return this.secureMediaSelectorBaseUrl.secureBaseUrl;
    }

    @Override
    public MediaSelectorRequestParameters getDefaultParameters() {
        // A new instance is built on every call, so callers never share one parameters object.
        return new MediaSelectorRequestParameters();
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public MediaSet getMediaSet() {
        return MediaSet.fromString("mobile-phone-main");
    }

    @Override
    public String getSecureClientId() {
        return "smp";
    }
}
