/*
 * Wraps an error callback so that each error goes to a Worker's performTask as a Runnable, instead
 * of reaching the callback directly. When the wrapped callback runs, and on which thread, is up to
 * that worker.
 */
package uk.co.quarator.httpclient.bbchttpclient.okclient;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.BBCHttpClientError;
import uk.co.quarator.httpclient.threading.Worker;

class WorkerBoundErrorCallback implements BBCHttpClient.ErrorCallback {

    private final BBCHttpClient.ErrorCallback targetCallback;
    private final Worker targetWorker;

    WorkerBoundErrorCallback(BBCHttpClient.ErrorCallback targetCallback, Worker targetWorker) {
        this.targetCallback = targetCallback;
        this.targetWorker = targetWorker;
    }

    @Override
    public void error(final BBCHttpClientError error) {
        targetWorker.performTask(new Runnable() {
            @Override
            public void run() {
                targetCallback.error(error);
            }
        });
    }
}
