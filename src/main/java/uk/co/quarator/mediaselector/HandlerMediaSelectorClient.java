/*
 * Wraps another MediaSelectorClient so that its results reach the caller on the thread behind a
 * given Android Handler. Each request method hands the work to the wrapped client unchanged and
 * swaps the caller's callback for a wrapper. When the wrapped client reports success or an error,
 * the wrapper posts a Runnable to the handler instead of calling back directly. The two nested
 * callback classes share this pattern: one serves URL results, the other full responses.
 */
package uk.co.quarator.mediaselector;

import android.os.Handler;

import uk.co.quarator.mediaselector.networking.errors.MediaSelectorError;
import uk.co.quarator.mediaselector.request.MediaSelectorRequest;
import uk.co.quarator.mediaselector.request.MediaSelectorRequestConfiguration;
import uk.co.quarator.mediaselector.request.MediaSelectorRequestConfigurationBuilder;

final public class HandlerMediaSelectorClient implements MediaSelectorClient {
    /**
     * The client that does the real request work; this class adds only thread hand-off.
     */
    private MediaSelectorClient mediaSelectorClient;
    /**
     * Its looper thread is where every wrapped callback finally runs.
     */
    private final Handler handler;

    public HandlerMediaSelectorClient(MediaSelectorClient mediaSelectorClient, Handler handler) {
        this.mediaSelectorClient = mediaSelectorClient;
        this.handler = handler;
    }

    @Override
    final public void sendMediaSelectorRequest(final MediaSelectorRequest request,
                                        MediaSelectorResponseCallback mediaSelectorResponseCallback) {
        this.mediaSelectorClient
                .sendMediaSelectorRequest(request, new HandlerMediaSelectorResponseCallback(mediaSelectorResponseCallback, handler));
    }

    @Override
    public void requestMediaForVpid(Vpid vpid, MediaSelectorResponseCallback callback) {
        requestMediaForRequestConfiguration(new MediaSelectorRequestConfigurationBuilder(vpid).build(), new HandlerMediaSelectorResponseCallback(callback, handler));
    }

    @Override
    public void requestMediaForRequestConfiguration(MediaSelectorRequestConfiguration configuration, MediaSelectorResponseCallback callback) {
        this.mediaSelectorClient.requestMediaForRequestConfiguration(configuration, new HandlerMediaSelectorResponseCallback(callback, handler));
    }

    @Override
    final public void requestUrlForVpid(final Vpid vpid,
                                 MediaSelectorUrlCallback mediaSelectorUrlCallback) {
        // The caller's callback is passed unwrapped because requestUrlForRequestConfiguration
        // wraps it, so the URL is posted to the handler once.
        requestUrlForRequestConfiguration(new MediaSelectorRequestConfigurationBuilder(vpid).build(), mediaSelectorUrlCallback);
    }

    @Override
    public void requestUrlForRequestConfiguration(MediaSelectorRequestConfiguration configuration, MediaSelectorUrlCallback callback) {
        this.mediaSelectorClient
                .requestUrlForRequestConfiguration(configuration, new HandlerMediaSelectorUrlCallback(callback, handler));
    }

    /**
     * Holds the caller's URL callback and the handler, and forwards each result to that handler's
     * thread.
     */
    private static class HandlerMediaSelectorUrlCallback implements MediaSelectorUrlCallback {
        private final MediaSelectorUrlCallback mediaSelectorUrlCallback;
        private Handler handler;

        public HandlerMediaSelectorUrlCallback(MediaSelectorUrlCallback mediaSelectorUrlCallback, Handler handler) {
            this.mediaSelectorUrlCallback = mediaSelectorUrlCallback;
            this.handler = handler;
        }

        /**
         * The url parameter is final so the anonymous Runnable can capture it; post only queues
         * the call, so the caller's onSuccess runs later on the handler thread rather than on the
         * thread that produced the result.
         */
        public void onSuccess(final String url) {
            handler.post(new Runnable() {
                public void run() {
                    mediaSelectorUrlCallback.onSuccess(url);
                }
            });
        }

        @Override
        public void onError(final MediaSelectorError mediaSelectorError) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mediaSelectorUrlCallback.onError(mediaSelectorError);
                }
            });
        }
    }


    /**
     * Does the same hand-off as the URL wrapper, but for full MediaSelectorResponse results.
     */
    private static class HandlerMediaSelectorResponseCallback implements MediaSelectorResponseCallback {
        private final MediaSelectorResponseCallback mediaSelectorResponseCallback;
        private Handler handler;

        public HandlerMediaSelectorResponseCallback(MediaSelectorResponseCallback mediaSelectorResponseCallback, Handler handler) {
            this.mediaSelectorResponseCallback = mediaSelectorResponseCallback;
            this.handler = handler;
        }

        /**
         * The response object is passed as is, so the handler thread receives the same instance
         * the wrapped client produced.
         */
        @Override
        public void onSuccess(final MediaSelectorResponse mediaSelectorResponse) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mediaSelectorResponseCallback.onSuccess(mediaSelectorResponse);
                }
            });
        }

        @Override
        public void onError(final MediaSelectorError mediaSelectorError) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mediaSelectorResponseCallback.onError(mediaSelectorError);
                }
            });
        }
    }
}
