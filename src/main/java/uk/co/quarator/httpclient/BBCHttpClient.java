/*
 * Declares only the two callback shapes that carry a request's outcome back to the caller, one for
 * success and one for error.
 */
package uk.co.quarator.httpclient;

/**
 * An HTTP client; a request's outcome reaches the caller through one of these callbacks.
 */
public interface BBCHttpClient {

    interface SuccessCallback<RESPONSE_TYPE> {
        void success(BBCHttpResponse<RESPONSE_TYPE> response);
    }

    interface ErrorCallback {
        void error(BBCHttpClientError error);
    }
}
