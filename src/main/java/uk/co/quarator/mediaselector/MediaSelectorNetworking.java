/*
 * Sends one request asynchronously and reports the outcome to the callback.
 */
package uk.co.quarator.mediaselector;

import uk.co.quarator.mediaselector.request.MediaSelectorRequest;

public interface MediaSelectorNetworking {

    void sendRequest(MediaSelectorRequest request, MediaSelectorNetworkCallback callback);
}
