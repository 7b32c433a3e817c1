/*
 * Wraps a success callback so that each response goes to a Worker's performTask as a Runnable,
 * instead of reaching the callback directly. When the wrapped callback runs, and on which thread,
 * is up to that worker.
 */
package uk.co.quarator.httpclient.bbchttpclient.okclient;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.BBCHttpResponse;
import uk.co.quarator.httpclient.threading.Worker;

class WorkerBoundSuccessCallback<T> implements BBCHttpClient.SuccessCallback<T> {

    private final BBCHttpClient.SuccessCallback<T> successCallback;
    private final Worker worker;

    WorkerBoundSuccessCallback(BBCHttpClient.SuccessCallback<T> successCallback, Worker worker) {
        this.successCallback = successCallback;
        this.worker = worker;
    }

    @Override
    public void success(final BBCHttpResponse<T> response) {
        worker.performTask(new Runnable() {
            @Override
            public void run() {
                successCallback.success(response);
            }
        });
    }
}
