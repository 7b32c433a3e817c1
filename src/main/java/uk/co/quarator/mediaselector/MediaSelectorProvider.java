/*
 * Turns a raw network exchange into a parsed MediaSelectorResponse. makeRequest logs the request
 * URL, sends the request through the networking layer and, in the network callback, sorts the
 * outcome into three cases. A 2xx response with a body is parsed from JSON and built into a
 * response using the randomiser, time provider, recovery duration and resolver held here. A 2xx
 * response without a body, or with unparsable JSON, becomes a malformed error, and any other
 * status is mapped by ErrorTransformerFactory. IO failures go straight to the caller's onError.
 */
package uk.co.quarator.mediaselector;

import org.json.JSONException;

import uk.co.quarator.mediaselector.FailoverBackoff.ConnectionResolver;
import uk.co.quarator.mediaselector.Weighting.MediaSelectorRandomisation;
import uk.co.quarator.mediaselector.logging.LogMessage;
import uk.co.quarator.mediaselector.logging.Logger;
import uk.co.quarator.mediaselector.models.Duration;
import uk.co.quarator.mediaselector.networking.NetworkResponse;
import uk.co.quarator.mediaselector.networking.errors.ErrorTransformerFactory;
import uk.co.quarator.mediaselector.networking.errors.MediaSelectorIOException;
import uk.co.quarator.mediaselector.networking.errors.MediaSelectorMalformedError;
import uk.co.quarator.mediaselector.request.MediaSelectorRequest;
import uk.co.quarator.mediaselector.servermodels.MediaSelectorServerResponse;

class MediaSelectorProvider {

    /**
     * Format for the log line written before each request is sent.
     */
    private static final String REQUEST_LOG_FORMAT = "Requested: %s";
    private MediaSelectorNetworking mMediaSelectorNetworking;
    private Logger mLogger;
    private MediaSelectorRandomisation randomisation;
    private final ConnectionResolver connectionResolver;
    private final Duration timeForConnectionToRecover;
    private final CurrentTimeProvider timeProvider;

    public MediaSelectorProvider(MediaSelectorNetworking mediaSelectorNetworking, Logger logger,
                                 MediaSelectorRandomisation mediaSelectorRandomiser,
                                 CurrentTimeProvider currentTimeProvider,
                                 Duration timeForConnectionToRecover,
                                 ConnectionResolver connectionResolver) {
        mMediaSelectorNetworking = mediaSelectorNetworking;
        mLogger = logger;
        randomisation = mediaSelectorRandomiser;
        timeProvider = currentTimeProvider;
        this.timeForConnectionToRecover = timeForConnectionToRecover;
        this.connectionResolver = connectionResolver;
    }


    /**
     * Returns right after handing the request to networking; the callback fires later on whatever
     * thread the networking layer uses.
     */
    public void makeRequest(
            MediaSelectorRequest mediaSelectorRequest,
            final MediaSelectorResponseCallback mediaSelectorResponseCallback) {

        mLogger.log(new LogMessage(String.format(REQUEST_LOG_FORMAT, mediaSelectorRequest.getURLString())));

        mMediaSelectorNetworking.sendRequest(mediaSelectorRequest, new MediaSelectorNetworkCallback() {
            @Override
            public void onResponse(NetworkResponse response) {
                try {
                    String responseBody = response.getBody();
                    // The body is read before the status check but is used only when the status is
                    // 2xx.
                    if (isSuccessResponse(response)) {
                        if (responseBody != null) {
                            MediaSelectorServerResponse mediaSelectorServerResponse = MediaSelectorServerResponseFactory.fromJson(responseBody);
                            // Missing media is raised as a JSONException so the catch below
                            // reports it as a malformed error, the same as unparsable JSON.
                            if (mediaSelectorServerResponse.getMedia() == null) {
                                throw new JSONException("Response was not valid JSON");
                            }
                            // Connection sorting and failover state come from the collaborators
                            // stored on this provider, so every response built here shares them.
                            MediaSelectorResponse mediaSelectorResponse = MediaSelectorResponse.
                                    fromServerModel(mediaSelectorServerResponse, randomisation, timeProvider,
                                            timeForConnectionToRecover, connectionResolver);
                            mediaSelectorResponseCallback.onSuccess(mediaSelectorResponse);
                        } else {
                            mediaSelectorResponseCallback.onError(new MediaSelectorMalformedError("Response body is null"));
                        }
                    } else {
                        // Non-2xx responses, for example 404 or 500, are turned into an error by
                        // the transformer, whatever their body holds.
                        mediaSelectorResponseCallback.onError(ErrorTransformerFactory.transformIntoError(response));
                    }
                } catch (JSONException e) {
                    // Every parse failure, from a bad JSON body to a missing media array or a
                    // missing required field, ends up here as a malformed error carrying the
                    // exception's message.
                    mediaSelectorResponseCallback.onError(new MediaSelectorMalformedError(e.getMessage()));
                }
            }

            @Override
            public void onError(MediaSelectorIOException exception) {
                // The IO exception is passed to the caller unchanged, because it is itself a
                // MediaSelectorError the callback accepts.
                mediaSelectorResponseCallback.onError(exception);
            }
        });
    }

    private static boolean isSuccessResponse(NetworkResponse response) {
        return isSuccessCode(response.getHttpCode());
    }

    /**
     * Accepts only the 2xx range: 200 and 299 pass, while 199 and 300 fail.
     */
    private static boolean isSuccessCode(int code) {
        return code >= 200 && code < 300;
    }
}
