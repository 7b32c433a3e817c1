/*
 * Fluent builder for a per-request configuration. The constructor seeds the required vpid
 * parameter, and each with-method adds or replaces one parameter or the token header, then returns
 * the builder for chaining. build wraps the builder's own parameter and header objects instead of
 * copying them. As a result, with-calls made after build still appear in the built configuration,
 * and every build call shares the same state.
 */
package uk.co.quarator.mediaselector.request;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import uk.co.quarator.mediaselector.MediaSet;
import uk.co.quarator.mediaselector.Vpid;

public class MediaSelectorRequestConfigurationBuilder {
    private static final String VPID_PARAM_KEY = "vpid";
    private static final String MEDIASET_PARAM_KEY = "mediaset";
    private static final String PROTOCOL_PARAM_KEY = "proto";
    private static final String TRANSFERFORMAT_PARAM_KEY = "transferformat";
    private static final String CEILING_PARAM_KEY = "ceiling";

    public static final String SAML_TOKEN_HEADER_KEY = "Authorization";
    private static final String SAML_TOKEN_HEADER_VALUE = " x=";

    private final MediaSelectorRequestParameters mParameters = new MediaSelectorRequestParameters();
    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    public MediaSelectorRequestConfigurationBuilder(Vpid vpid) {
        mParameters.put(VPID_PARAM_KEY, vpid.toString());
    }

    public MediaSelectorRequestConfigurationBuilder withMediaSet(MediaSet mediaSet) {
        // Naming a media set here stops MediaSelectorRequest from applying the client's default
        // media set.
        mParameters.put(MEDIASET_PARAM_KEY, mediaSet.toString());
        return this;
    }

    public MediaSelectorRequestConfigurationBuilder withProtocol(String protocol) {
        mParameters.put(PROTOCOL_PARAM_KEY, protocol);
        return this;
    }

    public MediaSelectorRequestConfigurationBuilder withTransferFormats(List<String> transferFormats) {
        // A null list is stored as an empty list, which adds no transferformat segments to the
        // URL; calling this again replaces the earlier list rather than appending to it.
        mParameters.putAll(TRANSFERFORMAT_PARAM_KEY, transferFormats);
        return this;
    }

    public MediaSelectorRequestConfigurationBuilder withSamlToken(String samlToken) {
        // The header value is SAML_TOKEN_HEADER_VALUE followed by the token; MediaSelectorRequest
        // later puts the client's secure ID in front of this value.
        mHeaders.put(SAML_TOKEN_HEADER_KEY, SAML_TOKEN_HEADER_VALUE + samlToken);
        return this;
    }

    public MediaSelectorRequestConfigurationBuilder withCeiling(String ceiling) {
        mParameters.put(CEILING_PARAM_KEY, ceiling);
        return this;
    }

    public MediaSelectorRequestConfiguration build() {
        return new MediaSelectorRequestConfiguration() {
            @Override
            public Map<String, String> getHeaders() {
                return mHeaders;
            }

            @Override
            public MediaSelectorRequestParameters getParameters() {
                return mParameters;
            }
        };
    }
}
