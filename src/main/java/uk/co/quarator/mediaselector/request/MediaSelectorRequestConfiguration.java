/*
 * Supplies the per-request headers and parameters that MediaSelectorRequest merges in.
 */
package uk.co.quarator.mediaselector.request;

import java.util.Map;

public interface MediaSelectorRequestConfiguration {
    Map<String, String> getHeaders();
    MediaSelectorRequestParameters getParameters();
}
