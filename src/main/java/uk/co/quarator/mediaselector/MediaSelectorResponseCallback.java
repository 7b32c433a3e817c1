/*
 * Receives either a parsed response or an error for one selector request.
 */
package uk.co.quarator.mediaselector;

import uk.co.quarator.mediaselector.networking.errors.MediaSelectorError;

public interface MediaSelectorResponseCallback {

    void onSuccess(MediaSelectorResponse mediaSelectorResponse);

    void onError(MediaSelectorError mediaSelectorError);
}
