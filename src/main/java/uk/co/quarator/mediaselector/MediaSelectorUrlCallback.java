/*
 * Receives either a single media URL or an error for one request.
 */
package uk.co.quarator.mediaselector;

import uk.co.quarator.mediaselector.networking.errors.MediaSelectorError;

public interface MediaSelectorUrlCallback {

    void onSuccess(String url);

    void onError(MediaSelectorError mediaSelectorError);
}
