/*
 * Receives the outcome of a raw network request: either a response carrying an HTTP code, or an IO
 * failure.
 */
package uk.co.quarator.mediaselector;

import uk.co.quarator.mediaselector.networking.NetworkResponse;
import uk.co.quarator.mediaselector.networking.errors.MediaSelectorIOException;

public interface MediaSelectorNetworkCallback {

    void onResponse(NetworkResponse response);

    void onError(MediaSelectorIOException exception);
}
