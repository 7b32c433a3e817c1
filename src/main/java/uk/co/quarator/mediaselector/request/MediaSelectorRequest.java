/*
 * Assembles one media selector call. The constructor merges fixed defaults, the client
 * configuration and the per-request configuration into an ordered parameter set and a header map,
 * and getURLString turns those parameters into a path-style URL. The order of the constructor's
 * calls sets precedence, because each later step overwrites keys that an earlier step wrote:
 * request parameters beat the client's media set, the media set beats client defaults, and client
 * defaults beat version and format. An Authorization header selects the secure base URL and, for a
 * secure client, gets the client's secure ID prefixed to its value.
 */
package uk.co.quarator.mediaselector.request;

import java.util.LinkedHashMap;
import java.util.Map;

import uk.co.quarator.mediaselector.MediaSelectorClientConfiguration;

public class MediaSelectorRequest {
    public static final String MEDIASET_PARAM_KEY = "mediaset";
    public static final String USER_AGENT_PARAM_KEY = "User-Agent";
    private String mMediaSelectorBaseUrl;
    private String mMediaSelectorSecureBaseUrl;
    /**
     * This key is looked up both in the request configuration's headers and in this request's own
     * headers.
     */
    private final String mSamlTokenHeaderKey = "Authorization";
    /**
     * The map keeps insertion order, so User-Agent comes first, followed by the request headers in
     * the order the request configuration holds them.
     */
    private LinkedHashMap<String, String> mHeaders = new LinkedHashMap<>();
    private MediaSelectorRequestParameters mParameters = new MediaSelectorRequestParameters();
    /**
     * The connect timeout is fixed at 5000 ms and the read timeout at 30000 ms; no shown code
     * changes either value.
     */
    private int mRequestConnectionTimeoutMilliseconds = 5 * 1000;
    private int mRequestReadTimeoutMilliseconds = 30 * 1000;

    public MediaSelectorRequest(MediaSelectorClientConfiguration mediaSelectorClientConfig, MediaSelectorRequestConfiguration requestConfiguration) {
        // Runs first so that client defaults and request parameters can replace version and
        // format. A replaced key keeps its first position in the LinkedHashMap, so URLs still
        // begin with "/version/2.0/format/json" and end with the request keys, for example
        // ".../vpid/v1".
        addDefaultParameters();
        bindClientConfig(mediaSelectorClientConfig);
        bindMediaSet(mediaSelectorClientConfig, requestConfiguration);
        bindRequestConfig(requestConfiguration);
        // Must run after bindRequestConfig, because it reads the token value back from mHeaders,
        // where bindRequestConfig copied it.
        bindSamlToken(mediaSelectorClientConfig, requestConfiguration);
    }

    private void addDefaultParameters() {
        mParameters.put("version", "2.0");
        mParameters.put("format", "json");
    }

    public String getURLString() {
        // The secure base URL is chosen only when an Authorization header with a non-null value is
        // present.
        if (hasSamlToken(mHeaders, mSamlTokenHeaderKey)) {
            return MediaSelectorUrlBuilder.urlForWithRequestAndConfig(mMediaSelectorSecureBaseUrl, mParameters);
        }
        return MediaSelectorUrlBuilder.urlForWithRequestAndConfig(mMediaSelectorBaseUrl, mParameters);
    }

    public LinkedHashMap<String, String> getHeaders() {
        // Returns the internal map itself, so any change the caller makes alters this request's
        // headers.
        return mHeaders;
    }

    private void bindSamlToken(MediaSelectorClientConfiguration mediaSelectorClientConfig, MediaSelectorRequestConfiguration requestConfiguration) {
        if (hasSamlToken(requestConfiguration.getHeaders(), mSamlTokenHeaderKey) && isClientSecure(mediaSelectorClientConfig)) {
            // Puts the client's secure ID in front of the value that bindRequestConfig copied in;
            // for example, ID "c1" and stored value V become "c1" followed by V.
            mHeaders.put(mSamlTokenHeaderKey, mediaSelectorClientConfig.getSecureClientId() + mHeaders.get(mSamlTokenHeaderKey));
        }
    }

    private void bindRequestConfig(MediaSelectorRequestConfiguration requestConfiguration) {
        mParameters.putAll(requestConfiguration.getParameters());
        mHeaders.putAll(requestConfiguration.getHeaders());
    }

    private void bindClientConfig(MediaSelectorClientConfiguration mediaSelectorClientConfig) {
        mMediaSelectorBaseUrl = mediaSelectorClientConfig.getMediaSelectorBaseUrl();
        mMediaSelectorSecureBaseUrl = mediaSelectorClientConfig.getSecureMediaSelectorBaseUrl();
        mParameters.putAll(mediaSelectorClientConfig.getDefaultParameters());
        mHeaders.put(USER_AGENT_PARAM_KEY, mediaSelectorClientConfig.getUserAgent());
    }

    private void bindMediaSet(MediaSelectorClientConfiguration mediaSelectorClientConfig, MediaSelectorRequestConfiguration requestConfiguration) {
        // The client's media set is used only when the request configuration names no mediaset and
        // the media set's string form is non-null and non-empty.
        if (!requestConfiguration.getParameters().containsKey(MEDIASET_PARAM_KEY) && mediaSelectorClientConfig.getMediaSet() != null && !mediaSelectorClientConfig.getMediaSet().toString().equals("")) {
            mParameters.put(MEDIASET_PARAM_KEY, mediaSelectorClientConfig.getMediaSet().toString());
        }
    }

    private boolean hasSamlToken(Map<String, String> parameters, String samlTokenHeaderKey) {
        // A key that maps to null counts as no token.
        return parameters.get(samlTokenHeaderKey) != null;
    }

    private boolean isClientSecure(MediaSelectorClientConfiguration mediaSelectorClientConfig) {
        // A client counts as secure only when both the secure client ID and the secure base URL
        // are non-null and non-empty.
        return mediaSelectorClientConfig.getSecureClientId() != null
                && mediaSelectorClientConfig.getSecureClientId().length() > 0
                && mediaSelectorClientConfig.getSecureMediaSelectorBaseUrl() != null
                && mediaSelectorClientConfig.getSecureMediaSelectorBaseUrl().length() > 0;
    }

    public int getRequestConnectionTimeout() {
        return mRequestConnectionTimeoutMilliseconds;
    }

    public int getRequestReadTimeout() {
        return mRequestReadTimeoutMilliseconds;
    }
}
